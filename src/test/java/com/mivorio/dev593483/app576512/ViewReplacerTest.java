/*
 * Places a placeholder between two siblings and checks that replaceWithLayout inflates the layout
 * into index 1, keeps the child count at 3 and detaches the placeholder.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewReplacerTest
{

    @Test
    public void replacesThePlaceholderInPlaceAndNeedsAParent()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        View placeholder = new View(activity);
        parent.addView(new View(activity));
        parent.addView(placeholder);
        parent.addView(new View(activity));

        View result = ViewReplacer.replaceWithLayout(placeholder, R.layout.index_grid_entry);
        assertEquals(3, parent.getChildCount());
        assertSame(result, parent.getChildAt(1));
        assertNotNull(result.findViewById(R.id.thumbnail));
        assertNull(placeholder.getParent());

        // The detached placeholder has no parent now, so a second replacement gives null, and so
        // does a null view.
        assertNull(ViewReplacer.replaceWithLayout(placeholder, R.layout.index_grid_entry));
        assertNull(ViewReplacer.replaceWithLayout(null, R.layout.index_grid_entry));
    }

}
