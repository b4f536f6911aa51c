/*
 * Broadcast receiver for Gallery82700 that shows the wallpaper success toast and calls
 * onWallpaperSet, but only while the gallery's wallpaperPending flag is set; other broadcasts are
 * ignored.
 */
package com.mivorio.dev593483.app576512;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver extends BroadcastReceiver
{

    final Gallery82700 gallery;


    WallpaperReceiver(Gallery82700 gallery)
    {
        super();
        this.gallery = gallery;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (gallery.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            gallery.onWallpaperSet();
        }
    }

}
