/*
 * Tests the grid screen under Robolectric: thumbnails arrive through BitmapCache and
 * ImageViewCallback, and a tap starts the photo screen at the tapped position. A long press sets
 * that photo as the wallpaper, and the flag stays set until the broadcast clears it. JUnit makes a
 * new instance for every test method, so the field initialisers give each test its own freshly
 * set-up activity and grid.
 */
package com.mivorio.dev593483.app576512;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grid screen: the start, a tap, and a wallpaper set from a thumbnail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest
{

    private Gallery82700 gallery = Robolectric.buildActivity(Gallery82700.class).setup().get();

    private GridView grid = (GridView) gallery.findViewById(R.id.grid);


    @Test
    public void startShowsASquareCellWithItsThumbnailPerIndexFile() throws Exception
    {
        TestScreens.loadThumbnails(grid);
        // One cell per entry of the photo list, three here.
        assertEquals(3, grid.getChildCount());
        char[] colours = {'r', 'g', 'b'};
        for (int i = 0; i < colours.length; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Cells are square, thumbnailSize on each side.
            assertEquals(gallery.thumbnailSize, thumbnail.getWidth());
            assertEquals(gallery.thumbnailSize, thumbnail.getHeight());
            assertEquals(colours[i], TestScreens.centreColour(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
        }
    }


    @Test
    public void tapOpensThePhotoScreenAtThatPosition()
    {
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Robolectric records the intent instead of starting the activity.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery82700_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }


    @Test
    public void longPressSetsThatPhotoAsWallpaperAndTheBroadcastConfirmsIt()
    {
        // Nothing pending: the broadcast is ignored.
        assertNull(TestScreens.wallpaperChanged(gallery));

        // The long click opens the grid's context menu, as registerForContextMenu arranged.
        grid.getChildAt(1).performLongClick();
        TestScreens.chooseSetAsWallpaper();
        assertEquals('g', TestScreens.wallpaperColour(gallery));
        assertTrue(gallery.wallpaperPending);

        assertEquals("Wallpaper set successfully", TestScreens.wallpaperChanged(gallery));
        assertFalse(gallery.wallpaperPending);
    }


    @Test
    public void cachedThumbnailsReturnAtOnceAndALateOneForAReassignedCellIsDropped() throws Exception
    {
        TestScreens.loadThumbnails(grid);
        String spec = "Gallery82700/gallery_576512_593483_82700/thumb_red.png";
        // loadThumbnails filled the cache, so this call hits and returns at once without touching
        // the null callback.
        BitmapDrawable cached = BitmapCache.getInstance(gallery).loadBitmap(spec, null);
        assertNotNull(cached);

        ImageView cell = new ImageView(gallery);
        cell.setTag("Gallery82700/gallery_576512_593483_82700/thumb_blue.png");
        new ImageViewCallback(cell, spec).onBitmapLoaded(cached);
        // The cell now belongs to another asset, so the late drawable is dropped.
        assertNull(cell.getDrawable());
        cell.setTag(spec.toUpperCase());
        new ImageViewCallback(cell, spec).onBitmapLoaded(cached);
        // A tag that differs only in case still matches, and the callback clears the tag once it
        // has set the drawable.
        assertSame(cached, cell.getDrawable());
        assertNull(cell.getTag());
    }

}
