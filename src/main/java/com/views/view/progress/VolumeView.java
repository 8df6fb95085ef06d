/*
 * Draws a rounded card, then either a ring with an icon in the middle or a horizontal bar, then a
 * line of text with the label and the volume. Every setter stores its value and invalidates, and
 * onDraw reads all of them fresh each time. The card's size comes from onMeasure's 150dp default,
 * unless the parent's measure spec rules otherwise.
 */
package com.views.view.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows a volume 0..100 on a dark card: as a ring around an icon (style 1) or as a bar (style 0),
 * with a label, e.g. the speaker name, underneath.
 */
public class VolumeView extends View {

    public static final int STYLE_BAR = 0;
    public static final int STYLE_RING = 1;

    private int volumeStyle = STYLE_RING;
    private int bgColor = Color.parseColor("#BC000000");
    private int hintTextColor = Color.WHITE;
    private int progressBGColor = Color.GRAY;
    private int progressColor = Color.WHITE;
    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 starts the filled arc at 12 o'clock.
     */
    private int startAngle = 270;
    private int volume = 0;
    private String textLing = "";
    private Bitmap icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dp;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setVolumeStyle(int style) {
        volumeStyle = style;
        invalidate();
    }

    public void setBGColor(int color) {
        bgColor = color;
        invalidate();
    }

    public void setHintTextColor(int color) {
        hintTextColor = color;
        invalidate();
    }

    public void setProgressBGColor(int color) {
        progressBGColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setTextLing(String text) {
        textLing = text == null ? "" : text;
        invalidate();
    }

    /**
     * The angle is in canvas degrees and is not normalized.
     */
    public void setStartAngel(int angle) {
        startAngle = angle;
        invalidate();
    }

    public void setImageResource(int resId) {
        // The icon is decoded at once and is drawn only in the ring style.
        icon = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setVolume(int volume) {
        // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    public int getVolume() {
        return volume;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 150dp unless an exact spec or a smaller at-most spec applies.
        int size = (int) (150 * dp);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, 12 * dp, 12 * dp, paint);

        float textSize = 14 * dp;
        float cx = w / 2f;
        // Two text heights at the bottom are kept for the label, so the centre of the ring or bar
        // moves up by one text height.
        float cy = (h - textSize * 2) / 2f;
        // E.g. a 300x300 px view at 2 px per dp: textSize 28, cy (300-56)/2 = 122, radius min(300,
        // 244)/2 - 32 = 90.
        float radius = Math.min(w, h - textSize * 2) / 2f - 16 * dp;
        paint.setStrokeWidth(6 * dp);
        if (volumeStyle == STYLE_RING) {
            paint.setStyle(Paint.Style.STROKE);
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(progressBGColor);
            canvas.drawArc(rect, 0, 360, false, paint);
            paint.setColor(progressColor);
            // The sweep grows clockwise from startAngle, e.g. volume 25 fills 90 degrees.
            canvas.drawArc(rect, startAngle, 360f * volume / 100f, false, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            float left = 16 * dp;
            float right = w - 16 * dp;
            rect.set(left, cy - 3 * dp, right, cy + 3 * dp);
            paint.setColor(progressBGColor);
            canvas.drawRect(rect, paint);
            // Only the right edge changes for the filled part, e.g. volume 50 fills half the
            // track.
            rect.right = left + (right - left) * volume / 100f;
            paint.setColor(progressColor);
            canvas.drawRect(rect, paint);
        }
        if (icon != null && volumeStyle == STYLE_RING) {
            // The icon is scaled into a square as wide as the radius, centred in the ring.
            float half = radius / 2f;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawBitmap(icon, null, rect, null);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(hintTextColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits one text size above the bottom; an empty label still draws a space
        // before the number.
        canvas.drawText(textLing + " " + volume, cx, h - textSize, paint);
    }
}
