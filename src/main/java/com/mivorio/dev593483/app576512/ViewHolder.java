package com.mivorio.dev593483.app576512;

import android.widget.ImageView;

/**
 * ViewHolder used to optimize the supply of items to the grid adapter.
 */
final class ViewHolder
{

    /**
     * Filled once when the cell is inflated; stays null until then.
     */
    ImageView thumbnail = null;

}
