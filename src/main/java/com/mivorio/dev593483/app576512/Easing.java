package com.mivorio.dev593483.app576512;

public final class Easing
{
    /**
     * Cubic ease-out of the change c over the duration d, evaluated at time t.
     */
    public static float easeOut(float t, float c, float d) {
        // t is reassigned before use. Example: t = d/2 gives t' = -0.5 and c*(1 - 0.125) = 0.875c;
        // t = d gives c.
        return c * ((t = t / d - 1) * t * t + 1);
    }
}
