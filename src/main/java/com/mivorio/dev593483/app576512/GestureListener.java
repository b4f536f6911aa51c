/*
 * Turns single-pointer gestures into zoom and pan on an ImageViewTouch. A double tap animates to
 * the view's next zoom step, fling and scroll pan the image, and taps and long presses go to the
 * view's click handlers. Fling and scroll back off when more than one pointer is down or the
 * view's scale detector reports a pinch in progress.
 */
package com.mivorio.dev593483.app576512;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener
{

    final ImageViewTouch view;


    GestureListener(ImageViewTouch view)
    {
        super();
        this.view = view;
    }


    @Override
    public final boolean onDoubleTap(MotionEvent ev)
    {
        float scale = view.getScale();
        float maxZoom = view.getMaxZoom();
        float nextScale = view.nextDoubleTapScale(scale, maxZoom);
        // The next step is clamped to between 0.9 and the max zoom and saved as
        // currentScaleFactor, the base that ViewZoomCallback multiplies during a later pinch.
        float targetScale = Math.min(view.getMaxZoom(), Math.max(nextScale, 0.9f));
        view.currentScaleFactor = targetScale;
        view.animateZoomTo(targetScale, ev.getX(), ev.getY(), 200.0f);
        // Ensure to invalidate the view
        view.invalidate();
        return super.onDoubleTap(ev);
    }


    @Override
    public final boolean onFling(MotionEvent ev1, MotionEvent ev2, float velocityX, float velocityY)
    {
        if ((ev1 != null && ev1.getPointerCount() > 1) || ev2.getPointerCount() > 1) {
            return false;
        }
        if (view.scaleDetector.isInProgress()) {
            return false;
        }
        // Pans by a third of the fling velocity; for example, 1500 px/s on X becomes a 500 px
        // scroll animation.
        view.animateScrollBy(velocityX / 3.0f, velocityY / 3.0f);
        view.invalidate();
        return super.onFling(ev1, ev2, velocityX, velocityY);
    }


    @Override
    public final void onLongPress(MotionEvent e)
    {
        super.onLongPress(e);
        // ViewZoomCallback sets the view's scaling flag during a pinch; while it is set, a long
        // press fires no callbacks.
        if (!view.scaling) {
            // Fire onLongClick to any registered listener
            view.performLongClick();
            view.onLongPressed();
        }
    }


    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (e1 == null || e2 == null) {
            return false;
        }
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        if (view.scaleDetector.isInProgress()) {
            return false;
        }
        // At a scale of exactly 1.0 the image is not panned.
        if (view.getScale() == 1.0f) {
            return false;
        }
        // The detector's distances are the previous position minus the current one, so they are
        // negated to move the image with the finger.
        view.panBy(-distanceX, -distanceY);
        // Ensure to invalidate the view
        view.invalidate();
        return super.onScroll(e1, e2, distanceX, distanceY);
    }


    @Override
    public final boolean onSingleTapConfirmed(MotionEvent ev)
    {
        boolean rv = false;
        if (view.performClick()) {
            rv = true;
        }
        else {
            rv = super.onSingleTapConfirmed(ev);
        }
        return rv;
    }

}
