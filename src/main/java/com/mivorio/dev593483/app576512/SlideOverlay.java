/*
 * Base for overlays that a subclass inflates into a parent view. show inflates getLayoutId only
 * when shouldInflate is true, lets onViewInflated set up the view and adds it to the parent. On
 * small screens it then schedules a 500 ms slide off-screen, downward for DOWN and upward for UP,
 * starting 20 seconds later. Any other direction, or a larger screen, leaves the overlay in place.
 * The lifecycle hooks are empty defaults for subclasses.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideOverlay
{
    OverlayHost host;
    boolean shown = false;
    private boolean animating = false;

    public SlideOverlay() {
    }

    protected abstract boolean shouldInflate();

    protected abstract int getLayoutId();

    protected abstract boolean onViewInflated(Activity activity, View view);

    protected void onResume(Activity activity) {
    }

    protected void onDetach(Activity activity) {
    }

    protected void onAttach(Activity activity) {
    }

    public boolean show(Activity activity, ViewGroup parentView, SwipeDirection direction) {
        boolean result = false;

        // Ensure we have an activity reference before proceeding
        if (activity == null || parentView == null) {
            return result;
        }

        // Get a handle to the specified layout
        LayoutInflater inflater = activity.getLayoutInflater();
        int layout = getLayoutId();
        View view = null;

        if (shouldInflate() && inflater != null) {
            // The view is inflated with no parent and is attached to parentView below.
            view = inflater.inflate(layout, null);
            if (view != null) {
                // The boolean returned by onViewInflated is not used.
                onViewInflated(activity, view);
            }
        }

        if (view != null) {
            // Add the inflated layout to the main view
            parentView.addView(view);

            switch (direction)
            {
            case DOWN:
                // DOWN moves the view by one full height of itself downward, and UP by one height
                // upward. DelayedAnimationStarter is handed the view and the animation and is then
                // posted.
                if (ScreenSizeHelper.isSmallScreen(activity)) {
                    // Slide the overlay out of view after a delay
                    Handler handler = new Handler();
                    TranslateAnimation subsequentAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    subsequentAnimation.setDuration(500);
                    subsequentAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                    subsequentAnimation.setAnimationListener(new ViewAnimationListener(view));

                    // Now post the runnable using a delay
                    Runnable r = new DelayedAnimationStarter(view, subsequentAnimation);
                    handler.postDelayed(r, 20000);

                    // Returning here gives the same true that falling through would set.
                    return true;
                }
                break;

            case UP:
                if (ScreenSizeHelper.isSmallScreen(activity)) {
                    // Slide the overlay out of view after a delay
                    Handler handler = new Handler();
                    TranslateAnimation subsequentAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    subsequentAnimation.setDuration(500);
                    subsequentAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                    subsequentAnimation.setAnimationListener(new ViewAnimationListener(view));

                    // Now post the runnable using a delay
                    Runnable r = new DelayedAnimationStarter(view, subsequentAnimation);
                    handler.postDelayed(r, 20000);
                }
                break;

            default:
                break;
            }
            // result is true whenever a view was added, whatever the direction or screen size.
            result = true;
        }
        return result;
    }

}
