/*
 * Animates a pan of targetX by targetY over a fixed 500 ms with a cubic ease-out. Each frame moves
 * the view by the change since the previous frame and reposts itself on the view's handler. On the
 * final frame it pans by the view's getCenter offset if that is non-zero.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.RectF;

final class ZoomAnimationRunnable implements Runnable
{

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;

    float lastX;
    float lastY;


    ZoomAnimationRunnable(ImageViewTouchBase view,
                          long startTime, float targetX, float targetY)
    {
        this.view = view;
        this.duration = 500F;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
    }


    @Override
    public final void run()
    {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - startTime;
        float elapsed = Math.min(duration, interval);
        float shiftX = Easing.easeOut(elapsed, targetX, duration);
        float shiftY = Easing.easeOut(elapsed, targetY, duration);
        // Only the difference from lastX and lastY is applied; for example, targetX 100 gives 87.5
        // at 250 ms and then 100 at 500 ms, a further 12.5.
        view.translateBy(shiftX - lastX, shiftY - lastY);
        lastX = shiftX;
        lastY = shiftY;

        if (elapsed < duration) {
            view.handler.post(this);
        } else {
            RectF centered = view.getCenter();
            if (centered.left != 0.0F || centered.top != 0.0F) {
                view.panBy(centered.left, centered.top);
            }
        }
    }

}
