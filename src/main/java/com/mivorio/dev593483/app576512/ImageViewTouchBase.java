/*
 * Draws its image through one matrix built from two. baseMatrix fits and centres the drawable and
 * is recomputed whenever the drawable or layout changes. suppMatrix holds the user's zoom and pan,
 * changes only through zoom and translate calls, and survives relayout. Every change ends in
 * applyMatrix, which recombines them. getScale reads suppMatrix, so scales and MAX_ZOOM are
 * relative to the fitted image.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image fitted and centred, and keeps the user's zoom and pan in a second matrix
 * applied after the fit. A scale of 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView
{

    static final float MAX_ZOOM = 3.0f;

    /**
     * The zoom and scroll animations post their frames here.
     */
    final Handler handler = new Handler();

    /**
     * Fits the image into the view.
     */
    private final Matrix baseMatrix = new Matrix();

    /**
     * The user's zoom and pan, applied after the fit.
     */
    private final Matrix suppMatrix = new Matrix();

    private final Matrix displayMatrix = new Matrix();

    private final float[] matrixValues = new float[9];


    public ImageViewTouchBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // setImageMatrix has effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }


    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        fitImage();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        fitImage();
    }


    private void fitImage()
    {
        Drawable drawable = getDrawable();
        // Before the first layout the view has no size, so the previous fit is kept and applied
        // until onLayout calls again.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales uniformly to fit, then centres: a 750×500 image in a 1080×1920 view
            // scales by 1.44 to 1080×720 and sits 600 pixels down.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }


    private void applyMatrix()
    {
        displayMatrix.set(baseMatrix);
        // Post-concatenating applies the user's matrix after the fit, so its scale and translation
        // are in view pixels.
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }


    /**
     * The image's bounds on screen.
     */
    private RectF getImageRect()
    {
        Drawable drawable = getDrawable();
        // Callers must make sure a drawable is set; getCenter and canScrollHorizontally check
        // before calling.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return rect;
    }


    public float getScale()
    {
        suppMatrix.getValues(matrixValues);
        // Only the x scale is read; every scale applied here uses the same factor on both axes.
        return matrixValues[Matrix.MSCALE_X];
    }


    public float getMaxZoom()
    {
        return MAX_ZOOM;
    }


    /**
     * Zooms to the scale about the focus point, then brings the image back to centre or to the
     * view's edges.
     */
    public void zoomTo(float scale, float focusX, float focusY)
    {
        // The matrix scales relatively, so going from 2 to 3 posts a factor of 1.5.
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
        applyMatrix();
        RectF center = getCenter();
        // The recentring follows every zoom so that a zoom-out never leaves a gap at the edges.
        translateBy(center.left, center.top);
    }


    /**
     * Moves the image by the offset.
     */
    void translateBy(float dx, float dy)
    {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }


    /**
     * Pans the image by the offset, as a drag or a recentring does.
     */
    public void panBy(float dx, float dy)
    {
        translateBy(dx, dy);
    }


    /**
     * Left and top hold the shift that centres the image where it is smaller than the view, or
     * else brings its edges back to the view's.
     */
    public RectF getCenter()
    {
        if (getDrawable() == null) {
            return new RectF();
        }
        RectF rect = getImageRect();
        return new RectF(centerShift(rect.left, rect.right, getWidth()),
                centerShift(rect.top, rect.bottom, getHeight()), 0, 0);
    }


    private static float centerShift(float start, float end, int viewSize)
    {
        if (end - start < viewSize) {
            // A smaller image is centred: spanning 100 to 500 in a 1080 view, the shift is (1080 -
            // 400) / 2 - 100 = 140.
            return (viewSize - (end - start)) / 2 - start;
        }
        // A larger image with a gap before it moves back by the gap, and one with a gap after it
        // moves forward: start 50 gives -50, and end 1000 in a 1080 view gives 80.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }


    /**
     * While zoomed, claims horizontal drags that have image left to show, so a pager leaves them
     * to the pan.
     */
    @Override
    public boolean canScrollHorizontally(int direction)
    {
        if (getDrawable() == null || getScale() <= 1.0f) {
            return false;
        }
        RectF rect = getImageRect();
        // A negative direction asks about the left, which has more to show while the image's left
        // edge is off screen.
        return direction < 0 ? rect.left < 0 : rect.right > getWidth();
    }


    /**
     * Zooms over durationMs, one frame per post; ScaleAnimationRunnable takes the change per
     * millisecond.
     */
    public void animateZoomTo(float scale, float focusX, float focusY, float durationMs)
    {
        float startScale = getScale();
        // Going from 1 to 2 over 200 ms gives 0.005 per millisecond.
        float rate = (scale - startScale) / durationMs;
        handler.post(new ScaleAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale, rate,
                focusX, focusY));
    }


    /**
     * Scrolls by the offset, easing out, then recentres.
     */
    public void animateScrollBy(float dx, float dy)
    {
        handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }


    /**
     * The current zoom, as restoreZoom takes it back.
     */
    ZoomState getZoomState()
    {
        float scale = getScale();
        // At a scale of about 1 the division below would blow up, so the fitted state is saved
        // about the view's centre.
        if (Math.abs(scale - 1.0f) < 0.001f) {
            return new ZoomState(1.0f, new PointF(getWidth() / 2f, getHeight() / 2f));
        }
        // Example: a zoom of 2 about x = 300 translates by -300, and -300 / (1 - 2) gives 300
        // back.
        suppMatrix.getValues(matrixValues);
        // The zoom about (x, y) from the fitted image translates by (x, y) * (1 - scale).
        return new ZoomState(scale, new PointF(matrixValues[Matrix.MTRANS_X] / (1 - scale),
                matrixValues[Matrix.MTRANS_Y] / (1 - scale)));
    }


    /**
     * Zooms the fitted image to the scale about the position.
     */
    public void restoreZoom(float scale, PointF position, boolean animate)
    {
        if (animate) {
            // The animation starts from the current zoom without resetting it first.
            animateZoomTo(scale, position.x, position.y, 200.0f);
        }
        else {
            // Reset first so that zoomTo scales from the fitted image and the position means what
            // getZoomState saved.
            suppMatrix.reset();
            zoomTo(scale, position.x, position.y);
        }
    }

}
