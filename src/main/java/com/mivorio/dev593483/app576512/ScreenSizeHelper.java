/*
 * Decides whether a screen is small by its height in pixels. It reads the display metrics from the
 * activity's default display when the context is an Activity, and from the context's resources
 * otherwise.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenSizeHelper {
    // True only when the metrics are known and the height is at most 500 pixels.
    public static boolean isSmallScreen(final Context context) {
        final DisplayMetrics metrics = getDisplayMetrics(context);

        // A null context yields new, empty metrics with a height of zero, so only this context
        // check stops a null context from counting as small.
        return context != null && metrics != null && !isLargeScreen(metrics);
    }

    private static boolean isLargeScreen(final DisplayMetrics metrics) {
        // The comparison is strict: a display exactly 500 pixels high is not large, so it counts
        // as small.
        return metrics != null
                && metrics.heightPixels > 500;

    }

    private static DisplayMetrics getDisplayMetrics(final Context context) {
        DisplayMetrics result = new DisplayMetrics();
        if (context != null) {
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(result);
            } else {
                final Resources resources = context.getResources();
                result = new DisplayMetrics();
                if (resources != null) {
                    // When resources are null, the result stays a new instance with zero height,
                    // which isSmallScreen then reports as small.
                    result = resources.getDisplayMetrics();
                }
            }
        }
        return result;
    }
}
