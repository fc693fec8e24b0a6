/*
 * Draws freehand strokes: touches add segments to one Path, onDraw strokes the whole path with one
 * black, round-jointed, round-capped 6-pixel Paint, and every handled touch calls invalidate so
 * the new segment shows on the next frame.
 */
package com.priletia.tnpscquiz.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawing surface of DrawActivity: a finger drag draws a line, and clear() empties it.
 */
public class CanvasView extends View {

    /**
     * Only ever grows: each ACTION_DOWN starts a new subpath inside it rather than replacing it,
     * so earlier strokes stay visible until clear() resets it.
     */
    private Path path = new Path();
    private Paint paint = new Paint();

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The lift adds the final point as well, so a drag ends exactly where the finger
                // left the screen.
                path.lineTo(x, y);
                break;
            default:
                // Any other action returns false, so the view declines the event and skips the
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        invalidate();
    }
}
