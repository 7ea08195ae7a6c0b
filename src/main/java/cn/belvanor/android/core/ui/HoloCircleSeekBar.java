/*
 * Draws a ring, a highlighted arc and a round pointer for an integer position out of 24, and turns
 * each touch point into a new position. setPointerPosition and touches both store the position and
 * redraw. Only touches notify the listener, and always with fromUser true.
 */
package cn.belvanor.android.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar with positions 0..24 clockwise from the top: a ring, the arc up to the
 * position and a pointer at its end. Touching or dragging moves the pointer.
 */
public class HoloCircleSeekBar extends View {
    private static final int MAX = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int position;
    private OnCircleSeekBarChangeListener listener;

    public HoloCircleSeekBar(Context context) {
        super(context);
    }

    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointerPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 20 px inset keeps the 10 px stroke and the 16 px pointer disc inside the view; for a
        // 200 by 300 view, cx is 100, cy is 150 and r is 80.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 20;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(0xFFDDDDDD);
        canvas.drawArc(oval, 0, 360, false, paint);
        // Each step is 15 degrees, drawn clockwise from -90 (the top): position 6 gives a 90
        // degree sweep that ends at the right.
        float sweep = 360f * position / MAX;
        paint.setColor(0xFF33B5E5);
        canvas.drawArc(oval, -90, sweep, false, paint);
        // The same end angle in radians places the pointer; for position 6, a is 0, so the disc
        // sits at (cx + r, cy).
        double a = Math.toRadians(sweep - 90);
        // The style switches to FILL only after both arcs, because the shared paint would
        // otherwise fill the arcs too.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), 16, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Angle clockwise from the top, 0..360.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            if (angle < 0) {
                angle += 360;
            }
            // Example: a touch straight right of the centre gives 90 degrees and position 6;
            // angles from 352.5 up round to 24, which is drawn at the top like 0.
            position = (int) Math.round(angle * MAX / 360);
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, position, true);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture's
        // move events coming to this view.
        return true;
    }
}
