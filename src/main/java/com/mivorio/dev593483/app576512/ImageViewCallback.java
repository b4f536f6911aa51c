/*
 * Delivers a loaded thumbnail to an ImageView, holding the view only by SoftReference. It applies
 * the bitmap only while the view's tag still equals this callback's key, ignoring case, and then
 * clears the tag.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements BitmapCallback
{

    private final SoftReference<ImageView> viewRef;

    private final String key;


    public ImageViewCallback(ImageView view, String key)
    {
        this.viewRef = new SoftReference<ImageView>(view);
        this.key = key;
    }


    @Override
    public final void onBitmapLoaded(BitmapDrawable bitmap)
    {
        ImageView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            // A view that was cleared, reassigned or already filled has a different or null tag
            // and is skipped.
            if (tag != null && tag instanceof String) {
                String currentAssetSpec = (String) tag;
                if (currentAssetSpec != null ? currentAssetSpec.equalsIgnoreCase(key) : true) {
                    view.setImageDrawable(bitmap);
                    view.setTag(null);
                }
            }
        }
    }

}
