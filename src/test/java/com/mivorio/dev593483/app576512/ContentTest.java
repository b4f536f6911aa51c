/*
 * Drives Gallery82700_Content under Robolectric with native graphics, so decoded assets have real
 * pixels whose centre colour the tests compare. Each test opens the screen at a position through
 * the same extra the grid sends and reaches the current page's view through the adapter. It then
 * feeds the page synthetic touches and idles the main looper so that posted and delayed work runs.
 */
package com.mivorio.dev593483.app576512;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo screen: pages with titles and captions, the overlay, and a wallpaper set from the photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest
{

    static Gallery82700_Content open(int position)
    {
        // setup takes the activity through create, start and resume, so the pager has its pages
        // before the test looks.
        return Robolectric.buildActivity(Gallery82700_Content.class,
                new Intent().putExtra("index_position", position)).setup().get();
    }


    static View page(Gallery82700_Content content)
    {
        // A page has a view only once the pager has created it.
        return ((PhotoPagerAdapter) content.pager.getAdapter()).getFragment(content.pager.getCurrentItem()).getView();
    }


    private static void assertPage(Gallery82700_Content content, char colour, String title, String caption)
    {
        View page = page(content);
        assertEquals(colour, TestScreens.centreColour(((BitmapDrawable)
                ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap()));
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(caption, ((TextView) page.findViewById(R.id.caption)).getText().toString());
    }


    static void tap(View view)
    {
        long now = SystemClock.uptimeMillis();
        TestScreens.touch(view, MotionEvent.ACTION_DOWN, now, 100, 100);
        TestScreens.touch(view, MotionEvent.ACTION_UP, now + 50, 100, 100);
        // 400 ms of idle time lets the delayed handling of a single tap run before the assertions.
        shadowOf(view.getContext().getMainLooper()).idleFor(Duration.ofMillis(400));
    }


    @Test
    public void opensAtTheTappedPhotoAndPagesToTheNext()
    {
        Gallery82700_Content content = open(1);
        // Position 1 is the second entry of the photo list, the green one.
        assertPage(content, 'g', "Green square", "A green square on white.");
        content.pager.setCurrentItem(2);
        // Paging posts work to the main looper, and idling lets the new page be created.
        shadowOf(content.getMainLooper()).idle();
        assertPage(content, 'b', "Blue triangle", "A blue triangle on white.");
    }


    @Test
    public void aTapOnThePhotoHidesAndShowsTheOverlayAndLaterPagesFollow()
    {
        Gallery82700_Content content = open(0);
        View overlay = page(content).findViewById(R.id.overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(page(content).findViewById(R.id.photo));
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(content.overlayVisible);

        // Page 2 is created only now, after the tap.
        content.pager.setCurrentItem(2);
        shadowOf(content.getMainLooper()).idle();
        assertEquals(View.GONE, page(content).findViewById(R.id.overlay).getVisibility());

        tap(page(content).findViewById(R.id.photo));
        assertEquals(View.VISIBLE, page(content).findViewById(R.id.overlay).getVisibility());
        assertTrue(content.overlayVisible);
    }


    @Test
    public void longPressOnThePhotoSetsItAsWallpaper()
    {
        Gallery82700_Content content = open(2);
        View photo = page(content).findViewById(R.id.photo);
        TestScreens.touch(photo, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 100, 100);
        // Holding the finger down for a second passes the long-press timeout, so the context menu
        // opens before the finger lifts.
        shadowOf(content.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestScreens.touch(photo, MotionEvent.ACTION_UP, SystemClock.uptimeMillis(), 100, 100);
        TestScreens.chooseSetAsWallpaper();
        assertEquals('b', TestScreens.wallpaperColour(content));
        // Still pending after the wallpaper is set; only the broadcast clears it.
        assertTrue(content.wallpaperPending);

        // The same broadcast both answers with the confirmation text and clears the flag.
        assertEquals("Wallpaper set successfully", TestScreens.wallpaperChanged(content));
        assertFalse(content.wallpaperPending);
    }


    @Test
    public void aPhotoLargerThanTheTextureIsDecodedDownsampled() throws Exception
    {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = ImageUtils.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        // A 3000×2000 image comes back at a quarter of each side.
        assertEquals(750, decoded.getWidth());
        assertEquals(500, decoded.getHeight());
    }

}
