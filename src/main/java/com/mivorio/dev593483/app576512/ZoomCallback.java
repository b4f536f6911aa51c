/*
 * Declares the single per-step zoom call that the pinch listener forwards to.
 */
package com.mivorio.dev593483.app576512;

/**
 * Receives each accepted step of a pinch: the scale since the previous step, about the focus point.
 */
interface ZoomCallback
{
    boolean onZoom(float scale, float focusX, float focusY);
}
