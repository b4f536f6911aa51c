/*
 * Animates a linear zoom. Each run sets the view's scale to startScale plus scaleRate times the
 * milliseconds elapsed, about a fixed focus point, and reposts itself on the view's handler until
 * duration has passed.
 */
package com.mivorio.dev593483.app576512;

final class ScaleAnimationRunnable implements Runnable
{

    final ImageViewTouchBase view;

    final float duration;
    final long startTime;
    final float startScale;
    final float scaleRate;
    final float focusX;
    final float focusY;


    ScaleAnimationRunnable(ImageViewTouchBase view, float duration, long animationStartTime,
                           float startScale, float scaleRate, float focusX, float focusY)
    {
        this.view = view;
        this.duration = duration;
        this.startTime = animationStartTime;
        this.startScale = startScale;
        this.scaleRate = scaleRate;
        this.focusX = focusX;
        this.focusY = focusY;
    }


    @Override
    public final void run()
    {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - startTime;
        // Elapsed is capped at duration so the last frame lands exactly on the end scale; for
        // example, start 1.0, rate 0.005 and duration 200 end at 2.0.
        float elapsed = Math.min(duration, interval);
        float finalScale = startScale + scaleRate * elapsed;
        view.zoomTo(finalScale, focusX, focusY);
        if (elapsed < duration) {
            view.handler.post(this);
        }
    }

}
