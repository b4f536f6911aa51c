/*
 * Declares the main-thread hand-off that BitmapCache uses for a freshly loaded drawable.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a bitmap that BitmapCache has loaded, on the main thread.
 */
public interface BitmapCallback
{
    void onBitmapLoaded(BitmapDrawable bitmap);
}
