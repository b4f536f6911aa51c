package com.mivorio.dev593483.app576512;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
    /**
     * Zero or negative means unset, and 1024 is used.
     */
    static int maxTextureWidth;
    static int maxTextureHeight;

    /**
     * Computes a power-of-two sample size that fits the image within the requested
     * size, limited by the maximum texture size.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int requestedWidth,
                                           int requestedHeight) {
        // Raw height and width of image
        final int rawHeight = options.outHeight;
        final int rawWidth = options.outWidth;

        // Setup any texture size constraints
        int textureWidth = 1024;
        int textureHeight = 1024;
        if (ImageUtils.maxTextureWidth > 0) {
            textureWidth = ImageUtils.maxTextureWidth;
        }
        if (ImageUtils.maxTextureHeight > 0) {
            textureHeight = ImageUtils.maxTextureHeight;
        }

        // Never request more than the maximum texture size
        if (requestedWidth > textureWidth) {
            requestedWidth = textureWidth;
        }
        if (requestedHeight > textureHeight) {
            requestedHeight = textureHeight;  
        }

        // Double the sample size until the image fits
        int sampleSize = 1;
        // Example: 3000x2000 into 1024x1024 tries 1, then 2 (1500 is still too wide), then stops
        // at 4 (750x500).
        while (rawHeight / sampleSize > requestedHeight || rawWidth / sampleSize > requestedWidth) {
            sampleSize = sampleSize * 2;
        }

        return sampleSize;
    }

    /**
     * Decodes the stream, downsampled to fit within the maximum texture size.
     */
    public static Bitmap decodeSampled(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        options.inSampleSize = calculateSampleSize(options, 1024, 1024);

        options.inJustDecodeBounds = false;

        try {
            // Rewind the stream after reading the bounds
            inputStream.reset();
        }
        catch (IOException exc) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + exc);
        }
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
