/*
 * Builds the launcher grid of three columns, with square cells the width of the screen divided
 * among them, and hands cell taps to GalleryItemClickListener. A long press on a cell opens a
 * context menu whose one item sets that cell's photo as the wallpaper. The request marks
 * wallpaperPending. A WallpaperReceiver, registered for the wallpaper-changed broadcast for the
 * activity's lifetime, reports back through onWallpaperSet.
 */
package com.mivorio.dev593483.app576512;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher screen: a grid of the photos' thumbnails. A tap opens the photo; a long press offers to
 * set it as the wallpaper.
 */
public class Gallery82700 extends Activity
{

    static final int COLUMNS = 3;

    /**
     * Side of a square grid cell, in pixels: the screen's width shared by the columns.
     */
    int thumbnailSize;

    /**
     * True from a wallpaper request until the system reports the change.
     */
    boolean wallpaperPending = false;

    private WallpaperReceiver wallpaperReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Integer division drops the remainder: a 1080-pixel-wide screen gives 360-pixel cells,
        // and so does a 1081-pixel one.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        setContentView(R.layout.gallery);

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new GridAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        // Without this registration a long press on a cell opens no menu and onContextItemSelected
        // never runs.
        registerForContextMenu(grid);

        wallpaperReceiver = new WallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }


    @Override
    protected void onDestroy()
    {
        // Paired with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.add(R.string.set_as_wallpaper);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The grid's menu info carries the adapter position of the long-pressed cell, which
        // indexes the photo list below.
        int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
        String[] photoFiles = getResources().getStringArray(R.array.Gallery82700_photo_files);
        // Left false when the asset could not be read or set.
        wallpaperPending = setWallpaper(this, photoFiles[position]);
        return true;
    }


    /**
     * Called by WallpaperReceiver once the system reports the new wallpaper.
     */
    void onWallpaperSet()
    {
        wallpaperPending = false;
    }


    /**
     * Sets the photo file from the gallery's assets as the wallpaper; returns whether it was set.
     */
    static boolean setWallpaper(Context context, String photoFile)
    {
        // Try-with-resources closes the stream whether or not setStream succeeds; a missing file
        // and a failed write both land in the catch.
        try (InputStream stream = context.getAssets().open("Gallery82700/gallery_576512_593483_82700/" + photoFile)) {
            WallpaperManager.getInstance(context).setStream(stream);
            return true;
        }
        catch (IOException exc) {
            Log.w("Gallery82700", "Cannot set the wallpaper: " + exc);
            return false;
        }
    }

}
