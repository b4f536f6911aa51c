/*
 * Builds the gallery activity through its whole lifecycle under Robolectric and waits until every
 * visible grid cell has its thumbnail. It then prints one line per cell and draws the window's
 * decor view into a bitmap saved as a PNG. Native graphics mode lets the draw produce real pixels.
 */
package com.mivorio.dev593483.app576512;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the gallery as Android does, in Robolectric as the host, prints what the
 * grid shows and writes a screenshot to target/gallery.png. Run with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGallery
{

    @Test
    public void start() throws Exception
    {
        Gallery82700 gallery = Robolectric.buildActivity(Gallery82700.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid);
        TestScreens.loadThumbnails(grid);
        // Child i is matched to files[i], which holds only while the grid is unscrolled and the
        // array has at least as many entries as there are visible cells.
        String[] files = gallery.getResources().getStringArray(R.array.Gallery82700_photo_index_files);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println("cell " + i + ": " + files[i] + ", " + thumbnail.getWidth() + "x" + thumbnail.getHeight()
                    + (thumbnail.getDrawable() != null ? ", loaded" : ", not loaded"));
        }
        View screen = gallery.getWindow().getDecorView();
        // setup() has laid the window out, so the decor view has a size; a zero width or height
        // would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws.
        File file = new File("target/gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

}
