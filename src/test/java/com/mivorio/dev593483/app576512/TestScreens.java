/*
 * Helpers shared by the tests and the start. Robolectric's main looper is paused, so each helper
 * that causes posted work idles it before returning. touch keeps the time of the last ACTION_DOWN
 * in a static field, so every gesture must begin with a down before its moves and ups.
 */
package com.mivorio.dev593483.app576512;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the host's part, touches and what the screen shows.
 */
final class TestScreens
{

    /**
     * This is set only on ACTION_DOWN and is reused by later events of the same gesture, even
     * across tests in one JVM.
     */
    private static long downTime;


    /**
     * Lets the thumbnails that BitmapCache reads in the background reach the grid.
     */
    static void loadThumbnails(GridView grid) throws InterruptedException
    {
        // At most 300 rounds of 10 ms, about 3 seconds, and the method then returns quietly
        // whether or not the thumbnails arrived. The sleep gives the background reads time to
        // finish, and idle runs the main-thread posts that hand the results to the grid.
        for (int tries = 0; tries < 300 && !thumbnailsLoaded(grid); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }


    static boolean thumbnailsLoaded(GridView grid)
    {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        // An empty grid counts as not loaded, so the wait does not end before the adapter has made
        // any cells.
        return grid.getChildCount() > 0;
    }


    /**
     * 'r', 'g' or 'b': the strongest channel at the bitmap's centre, where each photo's shape is.
     */
    static char centreColour(Bitmap bitmap)
    {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int red = Color.red(pixel), green = Color.green(pixel), blue = Color.blue(pixel);
        // Ties go to the later channel: (200, 200, 0) gives 'g', and equal channels give 'b'.
        return red > green && red > blue ? 'r' : green > blue ? 'g' : 'b';
    }


    static char wallpaperColour(Context context)
    {
        // The shadow returns the bitmap last set through WallpaperManager for the system
        // wallpaper.
        return centreColour(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }


    /**
     * Chooses "Set as wallpaper" in the context menu that a long press showed.
     */
    static void chooseSetAsWallpaper()
    {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The label is checked first, so a change in the menu's order fails here instead of
        // clicking another action.
        assertEquals("Set as wallpaper", items.getAdapter().getItem(0).toString());
        shadowOf(items).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Sends Intent.ACTION_WALLPAPER_CHANGED in the system's place; returns the toast it shows, or null.
     */
    static String wallpaperChanged(Context context)
    {
        context.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // This is the latest toast of the whole test, so a toast shown earlier is returned if the
        // broadcast shows none.
        return ShadowToast.getTextOfLatestToast();
    }


    /**
     * Sends a touch event to the view at eventTime (uptime), with one (x, y) pair per pointer.
     */
    static void touch(View view, int action, long eventTime, float... xy)
    {
        // An odd trailing coordinate is ignored, and pointers get ids 0, 1 and so on, in the order
        // given.
        int count = xy.length / 2;
        int[] ids = new int[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = eventTime;
        }
        // The event carries the shared down time, which gesture detectors compare against
        // eventTime for taps and long presses.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can be recycled as soon as it returns.
        event.recycle();
    }


    /**
     * The second pointer going down or up.
     */
    static int second(int pointerAction)
    {
        // The pointer index goes into the bits above the action: ACTION_POINTER_DOWN (5) with
        // index 1 shifted by 8 gives 0x105.
        return pointerAction | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

}
