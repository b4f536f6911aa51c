package com.mivorio.dev593483.app576512;

/**
 * Simple interface used to establish callbacks indicative of a scaling operation.
 */
public interface ScaleListener
{
    /**
     * Receives the detector, so listeners read spans, focus and pressures from it.
     */
    public boolean onScale(ScaleDetector scaleDetector);
}
