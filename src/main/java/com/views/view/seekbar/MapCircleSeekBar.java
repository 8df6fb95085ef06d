/*
 * Draws a grey circle with a white knob on it at the current angle; every touch event sets that
 * angle from the touch point's direction from the centre and redraws.
 */
package com.views.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round control: touching it moves a knob around the circle; the angle gives a value 0..359.
 */
public class MapCircleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle = 0f;

    public MapCircleSeekBar(Context context) {
        this(context, null);
    }

    public MapCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is inset 16 px from the shorter half-side so the 14 px knob stays inside the
        // view.
        float r = Math.min(cx, cy) - 16f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        double rad = Math.toRadians(angle);
        // Angle 0 puts the knob at 3 o'clock; because screen y points down, growing angles move it
        // clockwise.
        canvas.drawCircle(cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), 14f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // atan2 gives -180..180 degrees; adding 360 and taking the remainder maps this to [0,
        // 360), e.g. a touch straight above the centre gives -90, then 270.
        angle = (float) ((Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f)) + 360) % 360);
        invalidate();
        // Returning true for every event, ACTION_DOWN included, is what makes the following move
        // events reach this view.
        return true;
    }
}
