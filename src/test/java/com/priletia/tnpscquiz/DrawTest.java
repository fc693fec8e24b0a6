/*
 * Drives DrawActivity the way a user reaches it: a maths quiz from QuizTest is paused, its draw
 * icon tapped, and the intent it sent is launched with Robolectric. inkIn renders the drawing view
 * into a bitmap and counts dark pixels, so the test can compare the empty canvas, the canvas after
 * a three-event drag, and the canvas after Clear.
 */
package com.priletia.tnpscquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.priletia.tnpscquiz.tamilquize.DrawActivity;
import com.priletia.tnpscquiz.tamilquize.QuestionActivityNoShuffle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes view.draw rasterize real pixels into the bitmap that inkIn counts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest extends ScreenTestBase {

    @Test
    public void dragDrawsClearEmptiesAndCloseFinishes() {
        QuestionActivityNoShuffle quiz = QuizTest.mathsQuiz(R.id.btn_lesson1);
        click(quiz, R.id.btn_pause);
        click(quiz, R.id.img_draw);
        DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, sent(quiz, DrawActivity.class)).setup().get();
        View canvas = draw.getCanvas();
        assertEquals(0, inkIn(canvas));

        long now = SystemClock.uptimeMillis();
        // All events share one timestamp and use view coordinates: the down starts at (20,20), and
        // the move and the up add segments to (120,80) and (200,150).
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 150, 0));
        // The two segments are about 117 and 106 pixels long at 6 pixels wide, roughly 1300 dark
        // pixels, well above this threshold of 100.
        assertTrue(inkIn(canvas) > 100);

        click(draw, R.id.lin_clear);
        assertEquals(0, inkIn(canvas));
        click(draw, R.id.iv_close);
        assertTrue(draw.isFinishing());
    }

    /** The number of dark pixels that the view draws. */
    private static int inkIn(View view) {
        // Needs a laid-out view; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int ink = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only the red channel is tested: the black stroke has red 0, so anything under
                // 128 counts as ink, and the initial count of 0 means the background draws light.
                if (Color.red(bitmap.getPixel(x, y)) < 128) {
                    ink++;
                }
            }
        }
        return ink;
    }
}
