/*
 * A colour picker over a bitmap: init loads a disk image and a cursor image through
 * SkinResourcesUtils and scales both by 1.5, onDraw centres the scaled disk and draws the cursor
 * at markPointX/markPointY, and onTouchEvent converts touches into the scaled disk's coordinates.
 * Each accepted touch moves the cursor, samples the source pixel under it and hands the colour to
 * the registered ImageTouchInterface listener. Cursor positions and touch coordinates share one
 * space whose origin is the scaled disk's top-left corner.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalsabex.SkinResourcesUtils;

/**
 * 颜色盘
 */
public class ColorFullDiskView extends View {

    /**
     * Scale from bitmap pixels to drawn pixels; calculateColor divides by it to map a drawn
     * position back to a source pixel.
     */
    private static final float DSTMULTIPLE = 1.5f;
    Bitmap bitmapBG;
    Bitmap thumb;
    Rect bgRectSrc;
    Rect thumbRectSrc;
    RectF bgRectDst;
    RectF thumbRectDst;
    private int mColor;
    int bgW;
    int bgH = 0;
    int thumbW = 0;
    int thumbH = 0;
    private float markPointX;
    private float markPointY;
    private Paint mPointPaint;
    private ImageTouchInterface mListener;
    private Paint mTestPaint;
    private float centerX;
    private float centerY;

    //---------------------------------------------------------------------------------------------//

    public ColorFullDiskView(Context context) {
        super(context);
        init();
    }

    public ColorFullDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorFullDiskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.WHITE);
        mTestPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The cast requires the skin drawable to be a BitmapDrawable.
        Bitmap bmpBg = ((BitmapDrawable) SkinResourcesUtils.getDrawable("light_adjustment_color")).getBitmap();
        this.bitmapBG = bmpBg;
        if (bmpBg != null) {
            // Scaled size; a 200 x 200 image gives bgW = bgH = 300.
            bgW = (int) (bmpBg.getWidth() * DSTMULTIPLE);
            bgH = (int) (bmpBg.getHeight() * DSTMULTIPLE);
            bgRectSrc = new Rect(0, 0, bmpBg.getWidth(), bmpBg.getHeight());
            bgRectDst = new RectF(0, 0, bgW, bgH);
        }

        Bitmap bmpThumb = ((BitmapDrawable) SkinResourcesUtils.getDrawable("light_adjustment_choosecolor")).getBitmap();
        thumb = bmpThumb;
        if (thumb != null) {
            thumbW = (int) (bmpThumb.getWidth() * DSTMULTIPLE);
            thumbH = (int) (bmpThumb.getHeight() * DSTMULTIPLE);
            thumbRectSrc = new Rect(0, 0, bmpThumb.getWidth(), bmpThumb.getHeight());
            thumbRectDst = new RectF(0, 0, thumbW, thumbH);
            // The cursor starts at the centre of the scaled disk; this reads bgRectDst, so it
            // relies on the background having loaded.
            markPointX = bgRectDst.right / 2;
            markPointY = bgRectDst.bottom / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == android.view.View.MeasureSpec.AT_MOST && heightMode == android.view.View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(500, 500);
        } else if (widthMode == android.view.View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(500, heightSize);
        } else if (heightMode == android.view.View.MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 500);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;

        // Offsets that centre the scaled disk in the size left after padding; onTouchEvent
        // subtracts the same offsets.
        int dx = (width - bgW) / 2;
        int dy = (height - bgH) / 2;
        canvas.translate(dx, dy);
        //半径
        int r = Math.min(width, height) / 2;
        centerX = r;
        centerY = height / 2;

        // Both bitmaps must have loaded, as this draw and the cursor draw below use them directly.
        canvas.drawBitmap(bitmapBG, bgRectSrc, bgRectDst, mPointPaint);

        // Centres the cursor image on the mark point; thumbW / 2 is integer division.
        thumbRectDst.left = markPointX - (thumbW / 2);
        thumbRectDst.right = thumbRectDst.left + thumbW;
        thumbRectDst.top = markPointY - (thumbH / 2);
        thumbRectDst.bottom = thumbRectDst.top + thumbH;
        canvas.drawBitmap(thumb, thumbRectSrc, thumbRectDst, mPointPaint);
    }

    /**
     * True when (x, y) lies strictly within r of (centerX, centerY); the branches take absolute
     * differences before the Euclidean distance, so (150, 90) against (150, 150) gives 60.
     */
    public boolean isValidColor(double x, double y, int centerX, int centerY, int r) {
        if (x > centerX) {
            x = x - (centerX);
        } else {
            x = centerX - (x);
        }
        if (y > centerY) {
            y = y - (centerY);
        } else {
            y = centerY - (y);
        }

        if (Math.sqrt((x * x) + (y * y)) < r) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Converts to disk coordinates by removing the centring offset used in onDraw.
        float x = event.getX() - (getWidth() - getPaddingLeft() - getPaddingRight() - bgW) / 2;
        float y = event.getY() - (getHeight() - getPaddingTop() - getPaddingBottom() - bgH) / 2;

        // Keeps the cursor centre half a cursor width inside the disk edge; with bgW = 300 and
        // thumbW = 60 the limit is radius 120 around (150, 150). Returning false leaves the event
        // unconsumed, so a gesture that starts outside gets no further events here.
        if (!isValidColor(x, y, bgW / 2, bgH / 2, bgW / 2 - thumbW / 2))
            return false;

        // Down, move and lift all do the same thing: move the cursor and sample a colour.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved(x, y);
                break;
            case MotionEvent.ACTION_MOVE: // 触屏后移动状态下
                moved(x, y);
                break;
            case MotionEvent.ACTION_UP: // 触屏后释放
                moved(x, y);
                break;
        }
        return true;
    }

    /**
     * Finds the point by scanning rows i and columns j of the scaled size until j == x and i == y,
     * so a point with x outside [0, bgW) or y outside [0, bgH) leaves mColor unchanged; the point
     * must also lie within bgW / 2 of the disk centre.
     */
    private void calculateColor(int x, int y) {
        if (bitmapBG == null) {
            return;
        }

        boolean hasFind = false;
        int pixel = 0;
        for (int i = 0; i < bgW; i++) {
            for (int j = 0; j < bgH; j++) {
                if (j == x && i == y) {
                    if (isValidColor(x, y, bgW / 2, bgH / 2, bgW / 2)) {
                        hasFind = true;
                        // Dividing by DSTMULTIPLE reaches the source pixel, so drawn (150, 90)
                        // reads bitmap pixel (100, 60); the break leaves only the inner loop.
                        pixel = bitmapBG.getPixel(((int) (j / DSTMULTIPLE)), (int) (i / DSTMULTIPLE));
                        break;
                    }
                }
            }
        }

        if (!hasFind)
            return;

        // A pixel value of 0, fully transparent, is reported as white.
        mColor = pixel == 0 ? Color.WHITE : pixel;
        // The listener hears every sampled colour, so it is called on each down, move and lift
        // inside the disk.
        if (mListener != null) {
            mListener.onImageTouchListener(mColor);
        }
    }

    private void moved(float x, float y) {
        markPointX = x;
        markPointY = y;
        // The float position is truncated to whole pixels for the lookup.
        calculateColor((int) x, (int) y);
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    public void setCurrColorPos(int color) {
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setImageTouchListener(ImageTouchInterface listener) {
        mListener = listener;
    }

    public interface ImageTouchInterface {
        public void onImageTouchListener(int color);
    }
}
