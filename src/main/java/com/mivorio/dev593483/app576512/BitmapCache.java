/*
 * Keeps one process-wide LruCache of decoded asset drawables, keyed by asset path, and fills it
 * from a single background thread. loadBitmap answers a hit at once; on a miss it queues a read
 * and returns null. The worker then decodes the asset, stores the drawable and posts the callback
 * to the main thread. Because the worker runs one task at a time, loads finish in the order they
 * were asked for.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one cache of decoded asset bitmaps. Misses are read in the background and handed to
 * their callback on the main thread.
 */
public final class BitmapCache
{

    private static BitmapCache instance;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    /**
     * Sized in bytes: an eighth of the memory the VM may use.
     */
    private final LruCache<String, BitmapDrawable> bitmaps =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                // Counting each entry's bytes turns the constructor's limit into a byte budget.
                // With 256 MiB available the cache holds 32 MiB, and a 750×500 ARGB_8888 bitmap
                // weighs 750 × 500 × 4 = 1,500,000 bytes.
                @Override
                protected int sizeOf(String key, BitmapDrawable value)
                {
                    return value.getBitmap().getByteCount();
                }
            };


    private BitmapCache(Context context)
    {
        this.context = context;
    }


    public static synchronized BitmapCache getInstance(Context context)
    {
        if (instance == null) {
            // The application context keeps the singleton from holding on to the first activity
            // that asked for it.
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Returns the cached drawable for the asset, or null after starting to load it; the callback
     * then receives it on the main thread, unless the asset cannot be read.
     */
    public final BitmapDrawable loadBitmap(final String assetSpec, final BitmapCallback callback)
    {
        // Two requests for the same asset made before its load ends both miss, and each queues its
        // own read.
        BitmapDrawable cached = bitmaps.get(assetSpec);
        if (cached != null) {
            return cached;
        }
        loader.execute(new Runnable() {
            @Override
            public void run()
            {
                try (InputStream stream = context.getAssets().open(assetSpec)) {
                    Bitmap bitmap = ImageUtils.decodeSampled(stream);
                    // An asset that cannot be decoded is neither cached nor reported, so the
                    // callback never runs.
                    if (bitmap == null) {
                        return;
                    }
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Stored before the callback is posted, so a request made from inside the
                    // callback already hits.
                    bitmaps.put(assetSpec, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run()
                        {
                            callback.onBitmapLoaded(drawable);
                        }
                    });
                }
                catch (IOException exc) {
                    Log.w("BitmapCache", "Cannot read " + assetSpec + ": " + exc);
                }
            }
        });
        return null;
    }

}
