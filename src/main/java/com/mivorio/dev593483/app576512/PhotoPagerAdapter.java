/*
 * Pages the Gallery82700_Content photos as PhotoViewerFragment instances built from three parallel
 * string arrays of file names, titles and captions. Alongside the pager's own bookkeeping, it
 * keeps a map from position to a weak reference of the fragment. The map is filled in
 * instantiateItem and cleared in destroyItem, so getFragment can reach the live page without
 * keeping it alive.
 */
package com.mivorio.dev593483.app576512;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Primary paging adapter used to supply pages to the pager.
 */
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
{

    final Gallery82700_Content content;

    private Map<Integer, WeakReference<PhotoViewerFragment>> fragmentRefs =
            new HashMap<Integer, WeakReference<PhotoViewerFragment>>();


    public PhotoPagerAdapter(Gallery82700_Content content, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.content = content;
    }


    /**
     * Returns null if the position was never instantiated, was destroyed, or its fragment has been
     * garbage collected.
     */
    public final Fragment getFragment(int position)
    {
        Fragment fragment = null;
        WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(position);
        if (ref != null) {
            fragment = ref.get();
        }
        return fragment;
    }


    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(position);
        if (ref != null) {
            // The reference is cleared but the map entry stays, so getFragment returns null for
            // this position until the page is instantiated again.
            ref.clear();
        }
    }


    @Override
    public final int getCount()
    {
        Resources resources = content.getResources();
        String[] fileNames = resources.getStringArray(R.array.Gallery82700_photo_files);
        return fileNames.length;
    }


    @Override
    public final Fragment getItem(int position)
    {
        PhotoViewerFragment fragment = null;
        Resources resources = content.getResources();
        if (resources != null) {
            // Acquire the array resources
            String[] fileNames = resources.getStringArray(R.array.Gallery82700_photo_files);
            String[] photoTitles = resources.getStringArray(R.array.Gallery82700_photo_titles);
            String[] photoCaptions = resources.getStringArray(R.array.Gallery82700_photo_captions);
            // Titles and captions are read at the same index as the file name, so both arrays need
            // at least as many entries as the file array.
            if (fileNames != null && photoTitles != null && photoCaptions != null) {
                String filename = "Gallery82700/gallery_576512_593483_82700/" + fileNames[position];
                // The overlay visibility and mode are taken from the activity at the moment this
                // page is built.
                fragment = PhotoViewerFragment.newInstance(filename, photoTitles[position], photoCaptions[position],
                        content.overlayVisible, content.overlayMode);
            }
        }
        return fragment;
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        // The superclass may hand back a restored fragment without calling getItem, which is why
        // the map is refreshed here rather than in getItem.
        Object fragment = super.instantiateItem(container, position);
        if (fragment != null) {
            PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
            WeakReference<PhotoViewerFragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
            fragmentRefs.put(Integer.valueOf(position), new WeakReference<PhotoViewerFragment>(viewerFragment));
        }
        return fragment;
    }

}
