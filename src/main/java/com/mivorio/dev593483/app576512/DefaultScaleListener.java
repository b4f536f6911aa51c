/*
 * Accepts every scale event, so ScaleDetector rebases startEvent on each move.
 */
package com.mivorio.dev593483.app576512;

public class DefaultScaleListener implements ScaleListener
{

    @Override
    public boolean onScale(ScaleDetector scaleDetector)
    {
        return true;
    }
}
