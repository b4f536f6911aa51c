/*
 * Broadcast receiver that confirms a wallpaper change for Gallery82700_Content. A broadcast shows
 * the success toast and calls back onWallpaperSet only while the content's wallpaperPending flag
 * is set; otherwise it is ignored.
 */
package com.mivorio.dev593483.app576512;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ContentWallpaperReceiver extends BroadcastReceiver
{

    final Gallery82700_Content content;


    ContentWallpaperReceiver(Gallery82700_Content content)
    {
        super();
        this.content = content;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (content.wallpaperPending) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            content.onWallpaperSet();
        }
    }

}
