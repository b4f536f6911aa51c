/*
 * Feeds every touch event first to a ScaleDetector, whose steps go to the ZoomCallback built on
 * this view, and then to a GestureDetector driven by GestureListener. The pinch listener passes
 * the ratio of the fingers' current span to their previous one, so each step is relative: spans of
 * 200 then 220 pixels give 1.1. currentScaleFactor, scaling and zoomMode are the state those
 * listeners share with this view.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The photo's view: a double tap zooms in steps, a pinch zooms, a drag pans while zoomed and a
 * fling scrolls. Single taps and long presses reach the view's click and long click listeners.
 */
public class ImageViewTouch extends ImageViewTouchBase
{

    /**
     * The scale that the next pinch step multiplies.
     */
    float currentScaleFactor = 1.0f;

    /**
     * True while a pinch zooms; cleared when the fingers lift.
     */
    boolean scaling = false;

    /**
     * 1 once a pinch has zoomed.
     */
    int zoomMode = 0;

    final ScaleDetector scaleDetector;

    private final GestureDetector gestureDetector;


    public ImageViewTouch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final ZoomCallback zoomCallback = new ViewZoomCallback(this);
        scaleDetector = new ScaleDetector(context, new DefaultScaleListener() {
            @Override
            public boolean onScale(ScaleDetector detector)
            {
                return zoomCallback.onZoom(detector.getCurrentSpan() / detector.getPrevSpan(),
                        detector.focusX, detector.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            // A pinch is the photo's, not a page swipe of the pager around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Cleared here rather than in the detectors so that a lifted or cancelled gesture always
        // ends a pinch.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
        }
        // Consuming every event, including the first down, keeps the rest of the gesture coming to
        // this view.
        return true;
    }


    /**
     * The next step of a double tap: twice the scale, and back to 1 from the largest.
     */
    float nextDoubleTapScale(float scale, float maxZoom)
    {
        // The 0.01 margin lets a scale that rounding left just below the maximum count as the
        // maximum: against 3, a scale of 2.995 returns 1, while 1 returns 2.
        if (scale >= maxZoom - 0.01f) {
            return 1.0f;
        }
        return scale * 2.0f;
    }


    /**
     * Called after a long press has fired the long click; for subclasses, nothing more here.
     */
    protected void onLongPressed()
    {
    }


    @Override
    public void restoreZoom(float scale, PointF position, boolean animate)
    {
        super.restoreZoom(scale, position, animate);
        // Keeps the pinch's base in step with the restored scale, even while an animated restore
        // is still on its way there.
        currentScaleFactor = scale;
    }

}
