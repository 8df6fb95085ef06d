/*
 * Draws a white-outlined battery body with a small terminal on the right, and fills it in
 * proportion to level: green, or red below 20.
 */
package com.views.view.bulbview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small battery: an outlined body filled to the charge level 0..100.
 */
public class ElectricityBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level = 100;

    public ElectricityBarView(Context context) {
        this(context, null);
    }

    public ElectricityBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The right 4 px are left for the terminal, which runs from h/3 to 2h/3.
        float w = getWidth() - 4f;
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(1f, 1f, w, h - 1f, paint);
        canvas.drawRect(w, h / 3f, getWidth(), h * 2f / 3f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(level < 20 ? Color.RED : Color.GREEN);
        // On a 40 px wide view the fill runs from 3 px to 3 + 30 * level / 100, so to 33 px when
        // level is 100.
        canvas.drawRect(3f, 3f, 3f + (w - 6f) * level / 100f, h - 3f, paint);
    }
}
