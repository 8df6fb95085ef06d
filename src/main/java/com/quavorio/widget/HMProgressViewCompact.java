/*
 * Draws a horizontal slider whose bar height, handle and corner radius all scale with the measured
 * width on a 250-unit design grid. A gradient fill runs from the left edge to a point set by a
 * progress value in 60..3600. onMeasure must run before drawing or touch handling, because it
 * stores the width, derives the fill's offset and span, and builds the gray and orange shaders. A
 * drag moves the fill relative to where the last gesture ended, clamps the value, redraws and
 * notifies an optional listener, while setProgress sets the value from code and refreshes the drag
 * origin 100 ms later.
 */
package com.quavorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

public class HMProgressViewCompact extends View {

    String TAG = "HMProgressView";
    /**
     * Nearest ScrollView ancestor, found on the first touch-down and reused after that.
     */
    private ViewParent mScrollView;
    public static final float MAX_PROGRESS = 3600;
    private static final float DEFAULT_PROGRESS = 1500;

    private static final double ANGLE = 73.23f;

    private static final int WHOLE_BG_COLOR = Color.parseColor("#0F0F13");   // 背景色
    private static final int GRAY_START_COLOR = Color.parseColor("#FEFEFF"); // 灰色起始色
    /**
     * Written with eight hex digits, so this end color carries its own alpha, which getColorGray
     * keeps.
     */
    private static final int GRAY_END_COLOR = Color.parseColor("#CCC4C7FC");   // 灰色结束色
    private static final int ORANGE_START_COLOR = Color.parseColor("#ff7900");   // 橙色起始色
    private static final int ORANGE_END_COLOR = Color.parseColor("#ff5201");     // 橙色结束色

    private static final int SLIDER_COLOR = Color.parseColor("#212736");  // 滑块颜色
    private static final float SLIDER_W = 5.f;                               // 滑块的宽度
    private static final float SLIDER_H = 14.08f;                            // 滑块的高度
    private static final float SLIDER_RADIUS = 2;                            // 滑块的圆角
    private static final float GRAY_BORDER_W = 250;                             // 进度条的宽度
    private static final float GRAY_BORDER_H = 44;                          // 进度条的高度
    private static final float GRAY_BORDER_RADIUS = 7;                          // 进度条的圆角
    private static final float SLIDER_MARGIN_TOP = 14.96f;                   // 滑块距离顶部的距离
    private static final float SLIDER_MARGIN_RIGHT = 9.77f;                  // 滑块距离右侧的距离

    private float mViewWidth;
    private Paint mPaint;
    private Paint mPaint2;

    /**
     * Fill end x at MIN_PROGRESS, set in onMeasure to 44/250 of the width.
     */
    private float mMinX;
    /**
     * Fill end x when a drag starts, rebuilt from mProgress after measure, at gesture end and
     * after setProgress's delayed message.
     */
    private float mDownX;

    /**
     * Touch x at ACTION_DOWN, from which each move's travel is measured.
     */
    private float preX;

    private static final float MIN_PROGRESS = 60;
    private static final float MIN_PROGRESS_FOR_UI = 633.6f;
    /**
     * Drags keep this within MIN_PROGRESS..MAX_PROGRESS, while setProgress stores it as given.
     */
    private float mProgress = DEFAULT_PROGRESS;

    private LinearGradient linearGradientGray;
    private LinearGradient linearGradientOrange;

    private float x1;
    private float y1;

    public HMProgressViewCompact(Context context) {
        this(context, null);
    }

    public HMProgressViewCompact(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HMProgressViewCompact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        mPaint = new Paint();
        mPaint2 = new Paint();

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        Log.e(TAG + " init", "--");

        mPaint2.setColor(SLIDER_COLOR);
    }

    /**
     * Keeps each gray color's own alpha, whereas getColorOrange forces both of its colors to full
     * opacity.
     */
    public int[] getColorGray() {//设置渐变色
        int[] c = new int[2];
        c[0] = Color.argb(Color.alpha(GRAY_START_COLOR), Color.red(GRAY_START_COLOR),
                Color.green(GRAY_START_COLOR), Color.blue(GRAY_START_COLOR));
        c[1] = Color.argb(Color.alpha(GRAY_END_COLOR), Color.red(GRAY_END_COLOR),
                Color.green(GRAY_END_COLOR), Color.blue(GRAY_END_COLOR));
        return c;
    }

    public int[] getColorOrange() {//设置渐变色
        int[] c = new int[2];
        c[0] = Color.argb(255, Color.red(ORANGE_START_COLOR),
                Color.green(ORANGE_START_COLOR), Color.blue(ORANGE_START_COLOR));
        c[1] = Color.argb(255, Color.red(ORANGE_END_COLOR),
                Color.green(ORANGE_END_COLOR), Color.blue(ORANGE_END_COLOR));
        return c;
    }

    private float[] getGrayPositions() {
        float[] position = new float[2];
        position[0] = 0f;
        position[1] = 1f;
        return position;
    }

    /**
     * With CLAMP, the start color holds up to 45.85% of the gradient line and the end color from
     * 94.96% on.
     */
    private float[] getOrangePositions() {
        float[] position = new float[2];
        position[0] = 0.4585f;
        position[1] = 0.9496f;
        return position;
    }

    /**
     * This is 206/250 of the width; with mMinX at 44/250, the fill reaches the right edge at
     * MAX_PROGRESS, and width 1000 px gives 824.
     */
    private float getLeftWidth() {
        return mViewWidth * 206 / 250;
    }

    /**
     * 使用橙色渐变的flag
     */
    private boolean mFlag = false;

    /**
     * Uses the orange gradient when true and the gray one otherwise, then redraws.
     */
    public void setFlag(boolean flag) {
        mFlag = flag;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the previous frame's shader so the background is drawn in the flat color.
        mPaint.setShader(null);

        // 绘制背景
        mPaint.setColor(WHOLE_BG_COLOR);
        // The radius is half the measured height, so the ends are fully round at the default
        // height; at width 1000 the bar is 176 px high with radius 88.
        float radius1 = getMeasuredHeight() / 2f;
        canvas.drawRoundRect(0, 0, mViewWidth, getReal(GRAY_BORDER_H), radius1, radius1, mPaint);

        // 设置渐变色
        if (mFlag) {
            mPaint.setShader(null);
            mPaint.setShader(linearGradientOrange);

            Log.d(TAG, "onDraw progress =  " + mProgress + " getWidthByProgress(progress) = " + getWidthByProgress(mProgress));
            canvas.drawRoundRect(0, 0, getWidthByProgress(mProgress), getReal(GRAY_BORDER_H), radius1, radius1, mPaint);
        } else {
            mPaint.setShader(null);
            mPaint.setShader(linearGradientGray);
            Log.d(TAG, "onDraw progress =  " + mProgress + " getWidthByProgress(progress) = " + getWidthByProgress(mProgress));
            canvas.drawRoundRect(0, 0, getWidthByProgress(mProgress), getReal(GRAY_BORDER_H), radius1, radius1, mPaint);
        }

        // The handle uses the same 250-unit grid: at width 1000 it is 20 px wide, with its right
        // side 39.08 px left of the fill end, spanning 59.84 to 116.16 px down, with radius 8.
        canvas.drawRoundRect(getWidthByProgress(mProgress) - getReal(SLIDER_W + SLIDER_MARGIN_RIGHT), getReal(SLIDER_MARGIN_TOP),
                getWidthByProgress(mProgress) - getReal(SLIDER_MARGIN_RIGHT), getReal(SLIDER_MARGIN_TOP + SLIDER_H), getReal(SLIDER_RADIUS),
                getReal(SLIDER_RADIUS), mPaint2);

        canvas.rotate(-90);
    }


    /**
     * Linear map from progress to fill end x; at width 1000, mMinX is 176 and the span is 824, so
     * 1500 gives 1440*824/3540+176 ≈ 511.2, 60 gives 176 and 3600 gives 1000.
     */
    private float getWidthByProgress(float progress) {
        return (progress - MIN_PROGRESS) * getLeftWidth() / (MAX_PROGRESS - MIN_PROGRESS) + mMinX;
    }

    /**
     * Inverse of getWidthByProgress, so 511.2 at width 1000 maps back to about 1500; it does not
     * clamp, and callers do.
     */
    private float getProgressByWidth(float progress) {
        return (progress - mMinX) * (MAX_PROGRESS - MIN_PROGRESS) / getLeftWidth() + MIN_PROGRESS;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dis = 0.f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Climbs the parents to the first ScrollView and asks it not to intercept, so the
                // horizontal drag is not turned into a scroll.
                if (mScrollView == null) {
                    ViewParent parent = getParent();
                    for (; ; ) {
                        if (parent instanceof ScrollView) {
                            mScrollView = parent;
                            mScrollView.requestDisallowInterceptTouchEvent(true);
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                        if (parent == null) {
                            break;
                        }
                    }

                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }

                Log.d(TAG, " preX = " + preX);
                preX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag is relative to the fill end at gesture start, so the fill does not jump
                // to the finger; at width 1000, mDownX 511.2 plus 100 px gives 611.2, which is
                // about 1930.
                dis = event.getX() - preX;
                Log.d(TAG, " mDownX + diss = " + (mDownX + dis));
                Log.d(TAG, " mViewWidth = " + mViewWidth);
                mProgress = getProgressByWidth(mDownX + dis);
                // Holds the value inside 60..3600 when the finger passes either end.
                if (mProgress < MIN_PROGRESS) {
                    mProgress = MIN_PROGRESS;
                } else if (mProgress > MAX_PROGRESS) {
                    mProgress = MAX_PROGRESS;
                }
                Log.d(TAG, " mDownX progress " + mProgress);
                if (mListener != null) {
                    mListener.onBrightnessChanged(mProgress, true);
                }


                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                // Stores the end x of the clamped value, so the next drag begins where the fill
                // stopped.
                mDownX = getWidthByProgress(mProgress);
                if (mListener != null) {
                    mListener.onBrightnessChangedStop(mProgress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the same way as a lift, so the listener still receives
                // the stop call and the drag origin stays in step.
                mDownX = getWidthByProgress(mProgress);
                if (mListener != null) {
                    mListener.onBrightnessChangedStop(mProgress);
                }
                break;
            default:
                break;
        }
        // Returning true for each action keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Sets the value without clamping or notifying the listener; mDownX and the redraw follow 100
     * ms later through handler, with each message reading the latest mProgress.
     */
    public void setProgress(float brightness) {
        mProgress = brightness;
        Log.d(TAG, "brightness = " + brightness);
        handler.sendEmptyMessageDelayed(1, 100);
    }


    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the view,
     * and the delayed refresh runs there.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDownX = getWidthByProgress(mProgress);
            invalidate();
        }
    };


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);

        // The offset and drag origin depend on the width, so they are recomputed on each measure
        // pass.
        mMinX = getReal(GRAY_BORDER_H);
        mDownX = getWidthByProgress(mProgress);

        // 渐变方向，弧度（约 106.77 度）
        x1 = (float) (mViewWidth * Math.sin(1.8634879837648017));
        y1 = (float) (mViewWidth * Math.cos(1.8634879837648017));

        // Runs horizontally from the right edge to the left, so the start color is at the right.
        linearGradientGray = new LinearGradient(mViewWidth, 0, 0, 0, getColorGray(),
                getGrayPositions(), Shader.TileMode.CLAMP);
        // Runs from the top-left corner along (x1, y1), a vector whose length equals the view
        // width.
        linearGradientOrange = new LinearGradient(0, 0, x1, y1, getColorOrange(),
                getOrangePositions(), Shader.TileMode.CLAMP);

        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        Log.e(TAG + "YView", "---minimumWidth = " + minimumWidth);
        Log.e(TAG + "YView", "---minimumHeight = " + minimumHeight);
        int mMeasureWidth = measureWidth(minimumWidth, widthMeasureSpec);
        int mMeasureHeight = measureHeight(minimumHeight, heightMeasureSpec);
        setMeasuredDimension(mMeasureWidth, mMeasureHeight);
    }

    /**
     * For UNSPECIFIED and AT_MOST this returns 44/250 of the width (176 px at width 1000), and for
     * EXACTLY the given size.
     */
    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        Log.e(TAG + "YViewHeight", "---speSize = " + specSize);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = (int) getReal(GRAY_BORDER_H);
                Log.e(TAG + "YViewHeight", "---speSize = " + "UNSPECIFIED");
                break;
            case MeasureSpec.AT_MOST:
                result = (int) getReal(GRAY_BORDER_H);
                Log.e(TAG + "YViewHeight", "---speMode = " + "AT_MOST");
                break;
            case MeasureSpec.EXACTLY:
                Log.e(TAG + "YViewHeight", "---speSize = " + "EXACTLY");
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * UNSPECIFIED takes the larger of the suggested minimum and the spec size, while AT_MOST and
     * EXACTLY take the spec size.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        Log.e(TAG + "YViewWidth", "---speSize = " + specSize);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                Log.e(TAG + "YViewWidth", "---speMode = " + "UNSPECIFIED");
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.AT_MOST:
                Log.e(TAG + "YViewWidth", "---speMode = " + "AT_MOST");
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
                Log.e(TAG + "YViewWidth", "---speMode = " + "EXACTLY");
                result = specSize;
                break;
        }
        return result;
    }

    private float dip2px(float dpValue) {
        return (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Scales a length on a 250-unit design width to the current width, so 44 at width 1000 gives
     * 176.
     */
    private float getReal(float v) {
        return (float) (mViewWidth * v / 250f);
    }

    private OnSeekBarChangeListener mListener;

    public void setListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * onBrightnessChanged fires on each move with the clamped value and fromUser true, and
     * onBrightnessChangedStop fires on up or cancel with the final value.
     */
    public static interface OnSeekBarChangeListener {
        public void onBrightnessChanged(float progress, boolean fromUser);

        public void onBrightnessChangedStart();

        public void onBrightnessChangedStop(float progress);
    }

}
