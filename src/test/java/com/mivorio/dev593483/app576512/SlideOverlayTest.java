/*
 * Tests SlideOverlay.show with a subclass that inflates the grid cell's layout into a FrameLayout
 * set as the activity's content. showAndWait idles 19 s and then 2 s more, so each test sees
 * whether the overlay is hidden once 20 s have passed. On the default small screen an UP or DOWN
 * overlay slides out and a NONE one stays; on a 480×800 dp screen it stays. Without an activity,
 * or for the inert overlays, show returns false and adds nothing.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * SlideOverlay.show for a subclass that inflates a layout, and the inert overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideOverlayTest
{

    /**
     * An overlay that inflates the grid cell's layout.
     */
    static final class CellOverlay extends SlideOverlay
    {
        @Override
        protected boolean shouldInflate()
        {
            // Asks show to inflate getLayoutId's layout into the parent.
            return true;
        }

        @Override
        protected int getLayoutId()
        {
            return R.layout.index_grid_entry;
        }

        @Override
        protected boolean onViewInflated(Activity activity, View view)
        {
            return true;
        }
    }


    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final FrameLayout parent = new FrameLayout(activity);


    /**
     * Shows the overlay, checks that it is still visible 19 s later, and returns it 21 s later.
     */
    private View showAndWait(SlideOverlay overlay, SwipeDirection direction)
    {
        activity.setContentView(parent);
        assertTrue(overlay.show(activity, parent, direction));
        // show adds exactly one child, the inflated view.
        assertEquals(1, parent.getChildCount());
        View view = parent.getChildAt(0);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // Still visible at 19 s, so any slide-out happens between 19 s and 21 s.
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return view;
    }


    @Test
    public void onASmallScreenUpAndDownSlideOutAfter20sAndNoneStays()
    {
        assertEquals(View.GONE, showAndWait(new CellOverlay(), SwipeDirection.DOWN).getVisibility());
        // Cleared between runs so that the next overlay is child 0.
        parent.removeAllViews();
        assertEquals(View.GONE, showAndWait(new CellOverlay(), SwipeDirection.UP).getVisibility());
        parent.removeAllViews();
        assertEquals(View.VISIBLE, showAndWait(new CellOverlay(), SwipeDirection.NONE).getVisibility());
    }


    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void onALargeScreenItStays()
    {
        assertEquals(View.VISIBLE, showAndWait(new CellOverlay(), SwipeDirection.DOWN).getVisibility());
    }


    @Test
    public void withoutAnActivityOrAsAnInertOverlayNothingIsShown()
    {
        // A null activity alone is enough to make show fail.
        assertFalse(new CellOverlay().show(null, parent, SwipeDirection.DOWN));
        assertFalse(new NoOpSlideOverlay().show(activity, parent, SwipeDirection.DOWN));
        assertFalse(new DisabledSwipeBehavior().show(activity, parent, SwipeDirection.DOWN));
        assertEquals(0, parent.getChildCount());
    }

}
