/*
 * Sets the wrapped view to GONE when the animation it listens to ends; starts and repeats are
 * ignored.
 */
package com.mivorio.dev593483.app576512;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view when its slide-out ends, so it stays out of sight.
 */
final class ViewAnimationListener implements Animation.AnimationListener
{

    final View view;


    ViewAnimationListener(View view)
    {
        this.view = view;
    }


    @Override
    public final void onAnimationStart(Animation animation)
    {
    }


    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // A view animation does not move the view itself, so without this the view would show
        // again in place once the animation ends.
        view.setVisibility(View.GONE);
    }


    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

}
