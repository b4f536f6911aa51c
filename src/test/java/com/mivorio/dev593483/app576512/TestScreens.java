package com.mivorio.dev593483.app576512;

import android.widget.GridView;
import android.widget.ImageView;

/**
 * What the tests and the start share.
 */
final class TestScreens
{

    static boolean thumbnailsLoaded(GridView grid)
    {
        if (grid.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

}
