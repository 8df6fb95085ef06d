/*
 * Draws one line of underlined hint text, centred horizontally at the top of the view, using a
 * size and colour read from resources until the setters change them; each setter triggers a
 * redraw.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.bar.app.R;

public class EndReleaseView  extends View {
    private Paint paint = new Paint();
    private String hintText = "";
    /**
     * Field initialisers run after the View constructor, so getResources is available here.
     */
    private int textSize = getResources().getDimensionPixelSize(R.dimen.font_16);
    /**
     * Holds the resolved text colour, applied on every draw.
     */
    private int textColor = getResources().getColor(R.color.fg_primary);
    public EndReleaseView(Context context) {
        super(context);
    }
    public EndReleaseView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }
    public EndReleaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        int w = getWidth();

        // Every draw reapplies textColor, which setTextColor updates.
        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setDither(true);

        Rect bounds = new Rect();
        // setFlags replaces all paint flags, leaving anti-aliasing and underline.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        paint.getTextBounds(hintText, 0, hintText.length(), bounds);
        // Centres by measured text width; (w - bounds.width()) / 2 is integer division, so odd
        // differences are truncated.
        float x = (w - bounds.width()) / 2;
        // Putting the baseline at the measured text height places the glyphs above it near the top
        // edge.
        float y = bounds.height();
        canvas.drawText(hintText, x, y, paint);

        // Clears the shared paint so no state carries over; the next draw sets everything again.
        paint.reset();
    }
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setHintText(String hint) {
        this.hintText = hint;
        invalidate();
    }

    public void setTextSize(int size) {
        this.textSize = size;
        invalidate();
    }
}
