/*
 * A circular hue picker: onDraw lays a ring painted with a sweep gradient over mCircleColors on a
 * grey disk and places a white cursor dot, and onTouchEvent moves that cursor while the finger
 * stays inside the ring band. onDraw also records the centre and radii that onTouchEvent reads, so
 * touches only work after the first draw. When the finger lifts, the touch angle is mapped back to
 * a colour interpolated from mCircleColors, which getColor returns.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色盘
 *
 */
public class ColorDiskView extends View {

    /**
     * Last committed colour; stays 0 until a finger lifts inside the ring band.
     */
    private int mColor;
    /**
     * Cursor position relative to the disk centre; (0, 0) means not placed yet, and onDraw then
     * puts it on the ring at the three o'clock side.
     */
    private float markPointX;
    private float markPointY;
    private Paint bgPaint;
    private float r_bgPaint;
    /**
     * Gradient stops in sweep order; the first and last are equal so the ring closes without a
     * seam, and calculateColor interpolates between neighbouring entries.
     */
    private int[] mCircleColors = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    private Paint mDiskPaint;
    private Paint mPointPaint;
    /**
     * Disk centre in view coordinates, written by onDraw and read by onTouchEvent and
     * calculateAngle.
     */
    private float centerX;
    private float centerY;
    private float mDiskPaintWidth;
    private float mDiskPoint;
    private Shader shader;
    private float r_shaderPaint;
    private float[] colorPotXY = new float[2];

    public ColorDiskView(Context context) {
        super(context);
        init();
    }

    public ColorDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorDiskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //画笔
        mDiskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDiskPaint.setStyle(Paint.Style.STROKE);


        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader mShaderBg = new LinearGradient(0, 0, 700, 700, 0xFF222222, 0xFF909090, Shader.TileMode.CLAMP);
        bgPaint.setShader(mShaderBg);
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST side gets 500 px; when neither side is AT_MOST, the size set by
        // super.onMeasure stands.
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
        int dx = width / 2;
        int dy = height / 2;
        // Moves the origin to the middle of the padded area, so every circle below is drawn around
        // (0, 0).
        canvas.translate(paddingLeft + dx, paddingTop + dy);
        //半径
        int r = Math.min(width, height) / 2;

        centerX = paddingLeft + dx;
        centerY = paddingTop + dy;
        r_bgPaint = r;
        // Ring width is 5/12 of the radius; with a 500 px square and no padding, r = 250, the
        // width is about 104.2, the cursor radius about 20.8 and the stroke centre r_shaderPaint
        // about 197.9, so the ring covers radii 145.8 to 250.
        mDiskPaintWidth = r / 12.0F * 5.0F;//宽度

        mDiskPoint = mDiskPaintWidth / 5;//游标半径
        r_shaderPaint = r - (mDiskPaintWidth / 2);

        mDiskPaint.setStrokeWidth(mDiskPaintWidth);

        // Default cursor spot: the ring's mid-radius on the positive x axis.
        colorPotXY[0] = r - mDiskPaintWidth / 2;
        colorPotXY[1] = 0;
        shader = new SweepGradient(0, 0, mCircleColors, null);
        mDiskPaint.setShader(shader);


        //底部背景
        canvas.drawCircle(0, 0, r_bgPaint, bgPaint);
        //画磁盘
        canvas.drawCircle(0, 0, r_shaderPaint, mDiskPaint);


        // Only the (0, 0) starting state is replaced; after a touch the stored point is kept
        // across redraws.
        if (markPointX == 0 && markPointY == 0) {
            markPointX = colorPotXY[0];
            markPointY = colorPotXY[1];
        }
        //画游标
        canvas.drawCircle(markPointX, markPointY, mDiskPoint, mPointPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the band from r - ring width + 2/3 cursor radius to r - 2/3 cursor
        // radius are consumed but ignored; with r = 250 the band runs from about 159.7 to 236.1 px
        // from the centre. Before the first draw r_bgPaint is 0, so every touch except one at
        // exactly (0, 0) falls outside.
        float x = event.getX();
        float y = event.getY();

        //防止外环抖动
        if ((Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2)) > (Math.pow(r_bgPaint - mDiskPoint * 2 / 3, 2)))
            return true;
        //防止内环抖动
        if ((Math.pow((x - centerX), 2) + Math.pow((y - centerY), 2)) < (Math.pow((r_bgPaint - mDiskPaintWidth + mDiskPoint * 2 / 3), 2)))
            return true;


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved(x, y);
                break;
            case MotionEvent.ACTION_MOVE: // 触屏后移动状态下
                moved(x, y);
                break;
            // Only the lift commits a colour; down and move just move the cursor.
            case MotionEvent.ACTION_UP: // 触屏后释放
                moved(x, y);
                //选中的颜色
                mColor = calculateColor(calculateAngle(x, y));

                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Angle in radians in [-π, π] from the positive x axis; with y growing downward it increases
     * clockwise, the same direction the sweep gradient runs.
     */
    private float calculateAngle(float x, float y) {
        x -= centerX;
        y -= centerY;
        return (float) Math.atan2(y, x);
    }

    private int calculateColor(float angle) {
        // Turns the angle into a fraction of a turn and wraps negatives into [0, 1); a touch
        // straight left of the centre gives π, unit 0.5, p = 3.0, i = 3 and fraction 0, so the
        // result is exactly mCircleColors[3].
        float unit = (float) (angle / (2 * Math.PI));
        if (unit < 0) {
            unit += 1;
        }

        if (unit <= 0) {
            mColor = mCircleColors[0];
            return mCircleColors[0];
        }
        // Clamps the top end so i + 1 below stays inside the array.
        if (unit >= 1) {
            mColor = mCircleColors[mCircleColors.length - 1];
            return mCircleColors[mCircleColors.length - 1];
        }

        // Spreads the fraction over the 6 gaps between the 7 stops; i picks the lower stop and p
        // becomes the position between it and the next.
        float p = unit * (mCircleColors.length - 1);
        int i = (int) p;
        p -= i;

        //计算实际颜色
        int c0 = mCircleColors[i];
        int c1 = mCircleColors[i + 1];
        int a = ave(Color.alpha(c0), Color.alpha(c1), p);
        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);

        mColor = Color.argb(a, r, g, b);

        return Color.argb(a, r, g, b);
    }

    /**
     * Linear interpolation of one channel; p = 0.5 between 255 and 0 gives 255 + round(-127.5) =
     * 128.
     */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    /**
     * Stores the cursor relative to the disk centre, which matches the translated canvas in
     * onDraw.
     */
    private void moved(float x, float y) {
        markPointX = x - centerX;
        markPointY = y - centerY;
        invalidate();
    }

    /**
     * Returns 0 until a colour has been committed.
     */
    public int getColor() {
        return mColor;
    }
}
