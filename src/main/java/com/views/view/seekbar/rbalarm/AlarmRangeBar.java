/*
 * Draws a grey track with a white thumb placed by a fraction 0..1 of the track, and each touch
 * event sets that fraction from the touch x and redraws.
 */
package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with one thumb that is dragged along it.
 */
public class AlarmRangeBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction = 0f;

    public AlarmRangeBar(Context context) {
        this(context, null);
    }

    public AlarmRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // The track runs between 20 px margins, so its length is width - 40, the same length
        // onTouchEvent maps onto.
        float left = 20f;
        float right = getWidth() - 20f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + (right - left) * fraction, y, 16f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. width 240 and touch x 120 give (120-20)/200 = 0.5. Touches past either end clamp to
        // 0 or 1, and the max with 1 keeps views 40 px wide or narrower from dividing by zero or a
        // negative length.
        fraction = Math.max(0f, Math.min(1f, (event.getX() - 20f) / Math.max(1f, getWidth() - 40f)));
        invalidate();
        return true;
    }
}
