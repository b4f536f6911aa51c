/*
 * Detects two-finger pinches from raw touch events. A second pointer going down captures
 * startEvent and marks the gesture in progress. Each later move recomputes spans, focus, pressures
 * and elapsed time against startEvent and asks the ScaleListener to handle it. When the listener
 * returns true, the current event becomes the new startEvent, so later spans are measured from
 * there; a pointer lift, up or cancel resets. Event copies come from MotionEvent.obtain and are
 * recycled when replaced or on reset.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks two touch points and derives the spans, focus point and pressures
 * used to resolve a pinch scaling gesture.
 */
public final class ScaleDetector
{
    Context context;
    float focusX;
    float prevPressure;
    float focusY;
    float currPressure;
    private float deltaX;
    private float deltaY;
    boolean quickScale;
    private float prevSpan;
    float prevFocusX;
    float prevFocusY;
    float spanAngle;
    ScaleListener listener;
    /**
     * Scaled edge slop taken from the view configuration.
     */
    float edgeSlop;
    boolean inProgress;
    MotionEvent startEvent;
    private float spanX;
    private float spanY;

    /**
     * Milliseconds between startEvent and the latest event.
     */
    long timeDelta;

    private float currSpan;

    private MotionEvent lastEvent;

    public ScaleDetector(Context context, ScaleListener listener)
    {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    static float getTouchX(MotionEvent event) {
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float getTouchY(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * A second pointer going down starts a gesture; each move then reports the span ratio since
     * the last event the listener accepted, and a pointer lifting ends it.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (!inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                startEvent = MotionEvent.obtain(event);
                updateState(event);
                inProgress = true;
            }
            // Events outside a gesture are consumed too, since true is returned either way.
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateState(event);
                if (listener.onScale(this)) {
                    startEvent.recycle();
                    startEvent = MotionEvent.obtain(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return true;
    }

    final void reset() {
        if (this.startEvent != null) {
            this.startEvent.recycle();
            this.startEvent = null;
        }
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
            this.lastEvent = null;
        }
        this.quickScale = false;
        this.inProgress = false;
    }

    public final float getCurrentSpan() {
        // -1 marks the span as not yet computed since the last updateState; a current pointer
        // offset of 200 by 0 gives a span of 200.
        if (currSpan == -1) {
            currSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return currSpan;
    }

    public final float getPrevSpan() {
        if (prevSpan == -1) {
            // The previous span is measured between startEvent's two pointers; pointers at x 100
            // and 200 give 100, so with the current span above the ratio would be 2.
            prevSpan = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        }
        return prevSpan;
    }

    /**
     * Requires a startEvent and an event that each carry at least two pointers; only pointers 0
     * and 1 are read.
     */
    final void updateState(MotionEvent event) {
        if (this.lastEvent != null) {
            this.lastEvent.recycle();
        }
        this.lastEvent = MotionEvent.obtain(event);
        // Reset to -1 so the getters recompute lazily from the new deltas.
        this.currSpan = -1;
        this.prevSpan = -1;
        this.spanAngle = -1;

        float px0 = startEvent.getX(0);
        float py0 = startEvent.getY(0);
        float px1 = startEvent.getX(1);
        float py1 = startEvent.getY(1);
        float cX0 = event.getX(0);
        float cY0 = event.getY(0);
        float cX1 = event.getX(1);
        float cY1 = event.getY(1);

        this.deltaX = (px1 - px0);
        this.deltaY = (py1 - py0);
        this.spanX = cX1 - cX0;
        this.spanY = cY1 - cY0;

        // Midpoint between the two current pointers
        this.focusX = (0.5F * spanX + cX0);
        // For example, current pointers at x 50 and 250 give spanX 200 and focusX 150.
        this.focusY = (0.5F * spanY + cY0);

        this.timeDelta = (event.getEventTime() - startEvent.getEventTime());
        this.currPressure = (event.getPressure(0) + event.getPressure(1));
        this.prevPressure = (startEvent.getPressure(0) + startEvent.getPressure(1));
    }
}
