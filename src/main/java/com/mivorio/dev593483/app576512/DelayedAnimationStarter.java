/*
 * Wraps a view and an animation so that posting this runnable, with or without a delay, starts the
 * animation when it is dequeued.
 */
package com.mivorio.dev593483.app576512;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the given animation on the given view when it runs.
 */
final class DelayedAnimationStarter implements Runnable
{

    final View view;
    final Animation animation;


    DelayedAnimationStarter(View view, Animation animation)
    {
        this.view = view;
        this.animation = animation;
    }


    @Override
    public final void run()
    {
        // The animation starts on whatever thread runs this runnable, so it must be posted to the
        // view's thread.
        view.startAnimation(animation);
    }

}
