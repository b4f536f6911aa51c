/*
 * A SlideOverlay variant that does nothing: it asks for no inflation, reports a zero layout id,
 * and refuses both the inflated-view callback and show by returning false.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledSwipeBehavior extends SlideOverlay {
    @Override
    protected final int getLayoutId() {
        // No layout resource
        return 0;
    }

    @Override
    protected final boolean shouldInflate() {
        return false;
    }

    @Override
    protected final boolean onViewInflated(final Activity hostActivity, final View placeholderView) {
        return false;
    }

    @Override
    public final boolean show(final Activity hostActivity, final ViewGroup parentLayout, final SwipeDirection direction) {
        // Returns false for every direction, NONE included, and never adds anything to
        // parentLayout.
        return false;
    }
}
