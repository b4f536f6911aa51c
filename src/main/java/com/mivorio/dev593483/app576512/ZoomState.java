/*
 * Pairs a scale with the point it was reached about, in the form getZoomState makes and
 * restoreZoom takes back.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.PointF;

/**
 * A photo's zoom: its scale, and the point in the view about which the fitted photo was zoomed to
 * reach it.
 */
final class ZoomState
{

    final float scale;

    private final PointF position;


    ZoomState(float scale, PointF position)
    {
        this.scale = scale;
        this.position = position;
    }


    final PointF getPosition()
    {
        return position;
    }

}
