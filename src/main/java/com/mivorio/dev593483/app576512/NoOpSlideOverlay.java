/*
 * SlideOverlay that never shows anything: show returns false without touching the parent view, and
 * because shouldInflate is false the zero layout id is never inflated.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpSlideOverlay extends SlideOverlay
{

    @Override
    protected final int getLayoutId() {
        return 0;
    }


    @Override
    protected final boolean shouldInflate()
    {
        return false;
    }


    @Override
    protected final boolean onViewInflated(Activity activity, View view)
    {
        return false;
    }


    @Override
    public final boolean show(Activity activity, ViewGroup parentView, SwipeDirection direction)
    {
        return false;
    }

}
