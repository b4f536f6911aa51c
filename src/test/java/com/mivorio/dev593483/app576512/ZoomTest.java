/*
 * Each test opens the content screen at index position 1 and finds the ImageViewTouch on the page
 * shown. Touches go to the pager, so they take the path real ones take, and results are read from
 * the image matrix's scale and x translation. The field initialisers run in order: the controller
 * is set up before shownPhoto and the pager are read. With the main looper paused, helpers idle it
 * so that posted animation frames and timeouts run.
 */
package com.mivorio.dev593483.app576512;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Zoom and pan on the photo screen (a 320x240 photo fitted into a 320x414 view), and the zoom
 * kept when the screen is recreated.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomTest
{

    private final ActivityController<Gallery82700_Content> controller = Robolectric.buildActivity(
            Gallery82700_Content.class, new Intent().putExtra("index_position", 1)).setup();

    /**
     * This is reassigned after recreate, because the old view belongs to the destroyed activity.
     */
    private ImageViewTouch photo = shownPhoto();

    /**
     * Touches go to the pager, which passes them to the page shown.
     */
    private final View screen = controller.get().pager;

    /**
     * The listener counts long clicks here, and the count must stay 0 while a pinch is under way.
     */
    private int longClicks = 0;


    private ImageViewTouch shownPhoto()
    {
        return (ImageViewTouch) ContentTest.page(controller.get()).findViewById(R.id.photo);
    }


    private static float[] matrix(ImageViewTouch view)
    {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }


    /**
     * idleFor moves the looper's clock forward by millis and runs whatever falls due in that time,
     * which plain idle does not.
     */
    private static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }


    private void doubleTap(float x, float y)
    {
        // The two taps are 100 ms apart, which is within the double-tap timeout. Each tap reads
        // uptime afresh, and that uptime was advanced by idle(100).
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            TestScreens.touch(screen, ACTION_DOWN, now, x, y);
            TestScreens.touch(screen, ACTION_UP, now + 10, x, y);
            idle(100);
        }
        // The animation reposts itself until 200 ms have passed by the wall clock.
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void doubleTapZoomsAboutTheTapPointInStepsUpToTheMaxThenBackToFit()
    {
        doubleTap(100, 200);
        assertEquals(2f, photo.getScale(), 0.01f);
        // The photo's point under the tap stays there: x' = 100 + (x - 100) * 2.
        assertEquals(-100f, matrix(photo)[Matrix.MTRANS_X], 0.5f);
        doubleTap(100, 200);
        // Repeated double taps step the scale 1, then 2, then the maximum, then back to 1.
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
        doubleTap(100, 200);
        assertEquals(1f, photo.getScale(), 0.01f);
    }


    @Test
    public void pinchZoomsBySpanRatioWithinItsBoundsAndFiresNoLongClick()
    {
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view)
            {
                longClicks++;
                return true;
            }
        });
        long t = SystemClock.uptimeMillis();
        TestScreens.touch(screen, ACTION_DOWN, t, 110, 200);
        TestScreens.touch(screen, TestScreens.second(ACTION_POINTER_DOWN), t + 10, 110, 200, 210, 200);
        // The span grows from 100 (110 to 210) to 150 (85 to 235), so the scale becomes 1 × 150 /
        // 100 = 1.5.
        TestScreens.touch(screen, ACTION_MOVE, t + 20, 85, 200, 235, 200);
        assertEquals(1.5f, photo.getScale(), 0.01f);
        assertTrue(photo.scaling);

        idle(1000);
        // Waiting 1000 ms passes the long-press timeout. onLongPress is then called directly while
        // scaling is still true, and it must not reach the listener.
        new GestureListener(photo).onLongPress(obtain(t, t, ACTION_DOWN, 110, 200, 0));
        assertEquals(0, longClicks);

        // Each step multiplies by the span ratio since the step before: 225 / 150.
        TestScreens.touch(screen, ACTION_MOVE, t + 25, 47.5f, 200, 272.5f, 200);
        assertEquals(2.25f, photo.getScale(), 0.01f);
        // The span ratio 400 / 225 would take 2.25 to 4, but the scale is expected to stop at
        // getMaxZoom.
        TestScreens.touch(screen, ACTION_MOVE, t + 30, -40, 200, 360, 200);
        assertEquals(photo.getMaxZoom(), photo.getScale(), 0.01f);
        // A span of 30 after 400 would multiply the maximum by 0.075, but the scale is expected to
        // stop at 0.9.
        TestScreens.touch(screen, ACTION_MOVE, t + 40, 145, 200, 175, 200);
        assertEquals(0.9f, photo.getScale(), 0.01f);
        TestScreens.touch(screen, TestScreens.second(ACTION_POINTER_UP), t + 50, 145, 200, 175, 200);
        TestScreens.touch(screen, ACTION_UP, t + 60, 145, 200);
        // Lifting both pointers ends the pinch.
        assertFalse(photo.scaling);
    }


    /**
     * Moves every pointer's x by dx in two equal steps 50 ms apart; with dx -80, that is -40 and
     * then -80. The change in x translation is measured before the pointers lift, so anything the
     * release starts is not counted.
     */
    private float dragBy(View target, float dx, float... from)
    {
        float before = matrix(photo)[Matrix.MTRANS_X];
        long t = SystemClock.uptimeMillis();
        int pointers = from.length / 2;
        TestScreens.touch(target, ACTION_DOWN, t, from[0], from[1]);
        if (pointers == 2) {
            // The second pointer's down event carries both starting positions.
            TestScreens.touch(target, TestScreens.second(ACTION_POINTER_DOWN), t, from);
        }
        float[] to = from.clone();
        for (int step = 1; step <= 2; step++) {
            for (int i = 0; i < to.length; i += 2) {
                to[i] = from[i] + dx * step / 2;
            }
            TestScreens.touch(target, ACTION_MOVE, t + 50 * step, to);
        }
        float moved = matrix(photo)[Matrix.MTRANS_X] - before;
        if (pointers == 2) {
            TestScreens.touch(target, TestScreens.second(ACTION_POINTER_UP), t + 500, to);
        }
        TestScreens.touch(target, ACTION_UP, t + 500, to[0], to[1]);
        return moved;
    }


    @Test
    public void oneFingerDragPansOnlyWhileZoomedAndTwoFingersLeaveItToThePinch()
    {
        // At scale 1 the pager takes a drag as a swipe; the photo itself would not pan.
        assertEquals(0f, dragBy(photo, -80, 200, 200), 0.01f);
        // (160, 207) is the centre of the 320x414 view, so zooming to 2 leaves the photo centred.
        doubleTap(160, 207);
        // One finger, once zoomed, pans by the full -80.
        assertEquals(-80f, dragBy(screen, -80, 200, 200), 0.5f);
        // Two fingers moving together keep their span, so the pinch leaves the translation where
        // it was.
        assertEquals(0f, dragBy(screen, -80, 150, 200, 250, 200), 0.01f);
        // None of the drags turned the page.
        assertEquals(1, controller.get().pager.getCurrentItem());
    }


    @Test
    public void flingScrollsThenSettlesAtTheEdge()
    {
        doubleTap(160, 207);
        long t = SystemClock.uptimeMillis();
        // At scale 2 the photo is 640 wide. The fast leftward moves end in a fling, and idle runs
        // it until it settles.
        TestScreens.touch(screen, ACTION_DOWN, t, 250, 200);
        TestScreens.touch(screen, ACTION_MOVE, t + 10, 200, 200);
        TestScreens.touch(screen, ACTION_MOVE, t + 20, 150, 200);
        TestScreens.touch(screen, ACTION_UP, t + 20, 150, 200);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolled left past the edge, then brought back: the photo's right edge is the view's.
        assertEquals(320f - 640f, matrix(photo)[Matrix.MTRANS_X], 0.5f);
        assertEquals(0f, photo.getCenter().left, 0.01f);
        assertEquals(0f, photo.getCenter().top, 0.01f);
        // A fling whose down event the detector never saw still scrolls: 900 / 3 to the right.
        long u = SystemClock.uptimeMillis();
        // The fling is built from a velocity of 900 with no down event: -640 + 320 = -320, and a
        // 300 px scroll right gives -20.
        new GestureListener(photo).onFling(null, obtain(u, u, ACTION_UP, 150, 200, 0), 900, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-20f, matrix(photo)[Matrix.MTRANS_X], 0.5f);
    }


    @Test
    public void recreatingTheScreenKeepsTheZoomAndPosition()
    {
        doubleTap(100, 200);
        float[] zoomed = matrix(photo);
        // After recreate, the new screen is expected to restore the saved matrix and a scale
        // factor of 2.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        photo = shownPhoto();
        assertArrayEquals(zoomed, matrix(photo), 0.5f);
        assertEquals(2f, photo.currentScaleFactor, 0.01f);
    }

}
