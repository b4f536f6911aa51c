/*
 * Supplies grid thumbnails for Gallery82700. File names come from the
 * Gallery82700_photo_index_files string array, which also fixes the item count, and each cell's
 * image is requested from the shared BitmapCache with an ImageViewCallback. The asset path is
 * stored as the thumbnail's tag while a load is outstanding; that tag is how the callback tells
 * whether the view has since been recycled to another item.
 */
package com.mivorio.dev593483.app576512;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GridAdapter extends BaseAdapter
{
    private Context context;

    final Gallery82700 gallery;

    private final LayoutInflater inflater;

    private BitmapCache imageCache = null;

    int indexArrayId = R.array.Gallery82700_photo_index_files;
    Resources resources;
    String[] indexFiles;

    public GridAdapter(Gallery82700 gallery, Context context)
    {
        super();
        this.gallery = gallery;
        resources = gallery.getResources();
        indexFiles = resources.getStringArray(indexArrayId);
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageCache = BitmapCache.getInstance(context);
    }


    public final int getCount()
    {
        return indexFiles.length;
    }


    @Override
    public final Object getItem(int position)
    {
        // No item object is exposed; callers work by position, which also serves as the id.
        return null;
    }


    @Override
    public final long getItemId(int position)
    {
        return position;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View newView = null;
        if (position < 0) {
            return newView; 
        }
        if (convertView == null) {
            if (inflater != null) {
                newView = inflater.inflate(R.layout.index_grid_entry, parent, false);
                if (newView != null) {
                    ViewHolder holder = new ViewHolder();
                    holder.thumbnail = (ImageView) newView.findViewById(R.id.thumbnail);
                    // Each new cell's thumbnail is sized as a square of the gallery's
                    // thumbnailSize.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gallery.thumbnailSize, gallery.thumbnailSize);
                    holder.thumbnail.setLayoutParams(params);
                    newView.setTag(holder);
                }
            }
        }
        else {
            newView = convertView;
        }

        if (newView != null) {
            ViewHolder holder = (ViewHolder) newView.getTag();
            if (holder != null) {
                if (holder.thumbnail != null) {
                    // The tag is set before loadBitmap, so a pending callback for an earlier item
                    // on this recycled view no longer matches and leaves it alone.
                    String assetSpec = "Gallery82700/gallery_576512_593483_82700/" + indexFiles[position];
                    ImageViewCallback callback = new ImageViewCallback(holder.thumbnail, assetSpec);
                    holder.thumbnail.setTag(assetSpec);
                    BitmapDrawable cachedBitmap = imageCache.loadBitmap(assetSpec, callback);
                    // A non-null result means the bitmap was available at once. Clearing the tag
                    // then stops any pending callback for this view from replacing it.
                    if (cachedBitmap != null) {
                        holder.thumbnail.setImageDrawable(cachedBitmap);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }
        return newView;
    }


}
