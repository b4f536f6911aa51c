/*
 * Hosts a ViewPager of PhotoViewerFragment pages and holds the state they share: overlayVisible,
 * which a tap on any page flips, and overlayMode. A long press on a page's photo opens this
 * activity's context menu. That menu sets the photo on the current page as the wallpaper through
 * Gallery82700.setWallpaper, using the same pending flag and broadcast receiver as the grid
 * screen.
 */
package com.mivorio.dev593483.app576512;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

/**
 * Photo screen: pages through the photos, each with its title and caption, starting at the
 * grid's "index_position".
 */
public class Gallery82700_Content extends FragmentActivity
{

    /**
     * Whether the title and caption show; pages created later start the same way.
     */
    boolean overlayVisible = true;

    /**
     * Handed to each page as it is created.
     */
    int overlayMode = 0;

    /**
     * True from a wallpaper request until the system reports the change.
     */
    boolean wallpaperPending = false;

    ViewPager pager;

    private ContentWallpaperReceiver wallpaperReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
        // Only on a fresh start: after recreation the pager restores its own page, and jumping to
        // the intent's position would undo the user's paging. A missing extra opens the first
        // photo.
        if (savedInstanceState == null) {
            pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
        }

        wallpaperReceiver = new ContentWallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }


    @Override
    protected void onDestroy()
    {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.add(R.string.set_as_wallpaper);
    }


    /**
     * Sets the photo shown as the wallpaper.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery82700_photo_files);
        // The pager's current item stands for the long-pressed photo, since only the page on
        // screen can be pressed; the menu info is not used.
        wallpaperPending = Gallery82700.setWallpaper(this, photoFiles[pager.getCurrentItem()]);
        return true;
    }


    /**
     * Called by ContentWallpaperReceiver once the system reports the new wallpaper.
     */
    void onWallpaperSet()
    {
        wallpaperPending = false;
    }

}
