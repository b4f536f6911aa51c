package com.mivorio.dev593483.app576512;

final class ViewZoomCallback implements ZoomCallback
{

    final ImageViewTouch view;


    ViewZoomCallback(ImageViewTouch view)
    {
        this.view = view;
    }


    @Override
    public final boolean onZoom(float scale, float focusX, float focusY)
    {
        // Flag that a pinch zoom is in progress
        view.scaling = true;
        // The pinch scale multiplies the stored factor. Example: 2.0 * 1.5 = 3.0, then clamped to
        // [0.9, max zoom].
        float adjustedScale = view.currentScaleFactor * scale;
        float targetScale = Math.min(view.getMaxZoom(), Math.max(adjustedScale, 0.9f));
        view.zoomTo(targetScale, focusX, focusY);
        view.currentScaleFactor = Math.min(view.getMaxZoom(), Math.max(targetScale, 0.9f));
        view.zoomMode = 1;
        view.invalidate();
        // Return true to allow for continued pinch movements
        return true;
    }

}
