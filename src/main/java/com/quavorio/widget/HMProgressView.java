/*
 * Draws a horizontal brightness slider that the user can drag: a pill-shaped dark track, a
 * gradient fill from the left edge to the current value, and a small thumb near the fill's end.
 * The value runs from 60 to 3600 and maps linearly onto a fill width between 18% and 100% of the
 * view width, both scaled from a 250-unit design width. onMeasure sets the width, the minimum fill
 * and both gradients, which drawing and touch handling then read. Drags report to an
 * OnSeekBarChangeListener, and setProgress sets the value from code and redraws after a short
 * delay.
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

import com.quavorio.utils.ViewUtils;

/**
 * 亮度调节进度条，mFlag为true时显示橙色渐变的进度条，否则显示灰色渐变的进度条
 */
public class HMProgressView extends View {
    /**
     * mDownX is the fill width in pixels that the next drag starts from; preX is the finger's x at
     * touch down; mMinX is the fill width at the minimum value of 60.
     */
    private float mViewWidth, mDownX, preX, x1, y1, mMinX;


    String TAG = "HMProgressView";
    private float mProgress = 1500f;
    /**
     * The ancestor ScrollView found on a touch down, kept so later touches can stop it from taking
     * over the gesture.
     */
    private ViewParent mScrollView;
    /**
     * 整个矩形框的颜色
     */
    private static final int WHOLE_BG_COLOR = Color.parseColor("#0F0F13");
    /**
     * 滑块的颜色
     */
    private static final int SLIDER_COLOR = Color.parseColor("#212736");

    /**
     * 灰色渐变色起始色
     */
    private static final int GRAY_START_COLOR = Color.parseColor("#FEFEFF");
    /**
     * 灰色渐变色结束色
     */
    private static final int GRAY_END_COLOR = Color.parseColor("#CCC4C7FC");

    /**
     * 橙色渐变色起始色
     */
    private static final int ORANGE_START_COLOR = Color.parseColor("#ff7900");
    /**
     * 橙色渐变色结束色
     */
    private static final int ORANGE_END_COLOR = Color.parseColor("#ff5201");

    /**
     * 灰色框的宽度
     */
    private static final float GRAY_BORDER_W = 250;
    /**
     * 灰色框的高度
     */
    private static final float GRAY_BORDER_H = 45;

    /**
     * 橙色渐变方向的角度（单位：度）
     */
    private static final double ANGLE = 73.23f;


    /**
     * 滑块的宽度
     */
    private static final float SLIDER_W = 3;
    /**
     * 滑块的高度
     */
    private static final float SLIDER_H = 14.08f;
    /**
     * 灰色进度条的圆角
     */
    private static final float GRAY_BORDER_RADIUS = 7;
    /**
     * 滑块距离顶部的距离
     */
    private static final float SLIDER_MARGIN_TOP = 14.96f;
    /**
     * 滑块距离右方的距离
     */
    private static final float SLIDER_MARGIN_RIGHT = 9.77f;

    /**
     * 滑块的圆角
     */
    private static final float SLIDER_RADIUS = 2;

    private static final float MIN_PROGRESS_FOR_UI = 648;

    public static final float MAX_PROGRESS = 3600f;
    private static final float MIN_PROGRESS = 60f;

    private static final float DEFAULT_PROGRESS = 1500f;

    /**
     * 进度条的渐变色设置
     */
    private LinearGradient linearGradientGray, linearGradientOrange;

    /**
     * mPaint draws the track and the fill, switching between a solid color and a gradient; mPaint2
     * draws the thumb in one fixed color.
     */
    private Paint mPaint = new Paint(), mPaint2 = new Paint();

    public HMProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HMProgressView(Context context) {
        this(context, null);
    }

    public HMProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        Log.e(TAG + " init", "--");

        mPaint2.setColor(SLIDER_COLOR);
    }

    /**
     * Rebuilds each gray color from its own four channels, so the alpha stays as parsed.
     */
    public int[] getColorGray() {
        int[] color = new int[2];
        color[0] = Color.argb(Color.alpha(GRAY_START_COLOR), Color.red(GRAY_START_COLOR), Color.green(GRAY_START_COLOR), Color.blue(GRAY_START_COLOR));
        color[1] = Color.argb(Color.alpha(GRAY_END_COLOR), Color.red(GRAY_END_COLOR), Color.green(GRAY_END_COLOR), Color.blue(GRAY_END_COLOR));
        return color;
    }


    public int[] getColorOrange() {
        int[] color = new int[2];
        //这里通过Color.argb把透明度固定为不透明
        color[0] = Color.argb(255, Color.red(ORANGE_START_COLOR), Color.green(ORANGE_START_COLOR), Color.blue(ORANGE_START_COLOR));
        color[1] = Color.argb(255, Color.red(ORANGE_END_COLOR), Color.green(ORANGE_END_COLOR), Color.blue(ORANGE_END_COLOR));
        return color;
    }

    private boolean mFlag = false;

    /**
     * Invalidating makes the next onDraw use the orange or the gray gradient.
     */
    public void setFlag(boolean flag) {
        this.mFlag = flag;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //整个矩形框（进度框）
        mPaint.setShader(null);
        mPaint.setColor(WHOLE_BG_COLOR);
        // A corner radius of half the height gives fully rounded ends.
        float border_radius = getMeasuredHeight() / 2f;
        canvas.drawRoundRect(0, 0, mViewWidth, getMeasuredHeight(), border_radius, border_radius, mPaint);


        if (mFlag) {
            mPaint.setShader(null);
            mPaint.setShader(linearGradientOrange);
            Log.d(TAG, "onDraw progress =  " + mProgress + " getWidthByProgress(progress) = " + getWidthByProgress(mProgress));
            canvas.drawRoundRect(0, 0, getWidthByProgress(mProgress), getMeasuredHeight(), border_radius, border_radius, mPaint);
        } else {
            mPaint.setShader(null);
            mPaint.setShader(linearGradientGray);
            Log.d(TAG, "onDraw progress =  " + mProgress + " getWidthByProgress(progress) = " + getWidthByProgress(mProgress));
            canvas.drawRoundRect(0, 0, getWidthByProgress(mProgress), getMeasuredHeight(), border_radius, border_radius, mPaint);
        }
        //滑块
        canvas.drawRoundRect(getWidthByProgress(mProgress) - dip2px(SLIDER_W + SLIDER_MARGIN_RIGHT), dip2px(SLIDER_MARGIN_TOP), getWidthByProgress(mProgress) - dip2px(SLIDER_MARGIN_RIGHT), dip2px(SLIDER_MARGIN_TOP + SLIDER_H), dip2px(SLIDER_RADIUS), dip2px(SLIDER_RADIUS), mPaint2);
    }

    /**
     * 根据亮度大小获取进度条的长度
     *
     * @param progress 亮度大小
     * @return getWidthByProgress
     */
    private float getWidthByProgress(float progress) {
        // Linear map from value to fill width. In a 500px view, mMinX is 90 and the left width is
        // 410, so 1500 gives 410 * 1440 / 3540 + 90 ≈ 256.8px, 60 gives 90, and 3600 gives 500.
        return getLeftWidth() * (progress - MIN_PROGRESS) / (MAX_PROGRESS - MIN_PROGRESS) + mMinX;
    }

    /**
     * Inverse of getWidthByProgress. Widths below mMinX or past the view's edge give values
     * outside 60–3600, which the move handling clamps.
     */
    private float getProgressByWidth(float width) {
        return (width - mMinX) * (MAX_PROGRESS - MIN_PROGRESS) / getLeftWidth() + MIN_PROGRESS;
    }

    private OnSeekBarChangeListener mListener;


    private ViewUtils viewUtils = new ViewUtils();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On touch down, walks up the parents to the first ScrollView and asks it not to
                // intercept, so a vertical scroll does not cut off the drag. A ScrollView found
                // this way is kept for later touches.
                if (mScrollView == null) {
                    ViewParent parent = getParent();
                    do {
                        if (parent instanceof ScrollView) {
                            mScrollView = parent;
                            parent.requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                    } while ((parent = parent.getParent()) != null);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
                Log.d(TAG, " preX = " + preX);
                // Drag distance is measured from this x, not from the previous move event.
                preX = event.getX();
                if (mListener != null) {
                    mListener.onBrightnessChangedStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The new fill width is the drag's start width plus the finger's total travel,
                // turned back into a value and clamped to 60–3600. In a 500px view, starting at
                // 256.8px and moving 100px gives 356.8px, which is about 2363.
                float diss = event.getX() - preX;
                Log.d(TAG, " mDownX + diss = " + (mDownX + diss));
                Log.d(TAG, " mViewWidth = " + mViewWidth);

                mProgress = getProgressByWidth(mDownX + diss);
                if (mProgress < MIN_PROGRESS) {
                    mProgress = MIN_PROGRESS;
                } else if (mProgress > MAX_PROGRESS) {
                    mProgress = MAX_PROGRESS;
                }
                Log.d(TAG, " mDownX progress " + mProgress);

                if (mListener != null)
                    mListener.onBrightnessChanged(mProgress, true);

                // Haptic feedback fires on every move event, whether or not the value changed.
                viewUtils.performHapticFeedback(this);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Storing the clamped fill width makes the next drag start where the thumb is
                // shown, not where the finger lifted.
                mDownX = getWidthByProgress(mProgress);
                if (mListener != null) {
                    mListener.onBrightnessChangedStop(mProgress);
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * The value is stored as given, without clamping; the handler then updates the drag start and
     * redraws.
     */
    public void setProgress(float progress) {
        this.mProgress = progress;
        Log.d(TAG, "brightness = " + progress);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Built without a looper argument, the handler runs on the looper of the thread that created
     * the view. Any message recomputes mDownX from the current value and redraws.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mDownX = getWidthByProgress(mProgress);
            invalidate();
        }
    };

    public interface OnSeekBarChangeListener {
        void onBrightnessChanged(float progress, boolean fromUser);

        void onBrightnessChangedStart();

        void onBrightnessChangedStop(float progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the offered spec size before setMeasuredDimension, so every value
        // derived here follows the parent's offer.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The minimum fill equals the scaled track height, 45/250 of the width, which is 90px in a
        // 500px view.
        mMinX = getReal(GRAY_BORDER_H);

        // mDownX is refreshed so that a drag after a size change starts from the fill shown.
        mDownX = getWidthByProgress(mProgress);
        /**
         * 弧度=角度*2π/360
         */
        x1 = (float) (mViewWidth * Math.sin(Math.PI - ANGLE * 2 * Math.PI / 360));
        y1 = (float) (mViewWidth * Math.cos(Math.PI - ANGLE * 2 * Math.PI / 360));

        // The gray gradient runs from the right edge to the left. The orange one runs from the
        // origin to width·sin(73.23°) right and width·cos(73.23°) up, about (478.7, −144.3) in a
        // 500px view, and its colors change only between 45.85% and 94.96% of that line.
        linearGradientGray = new LinearGradient(mViewWidth, 0, 0, 0, getColorGray(), getGrayPositions(), Shader.TileMode.CLAMP);
        linearGradientOrange = new LinearGradient(0, 0, x1, y1, getColorOrange(), getOrangePositions(), Shader.TileMode.CLAMP);


        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        Log.e(TAG + "YView", "---minimumWidth = " + minimumWidth);
        Log.e(TAG + "YView", "---minimumHeight = " + minimumHeight);
        setMeasuredDimension(measureWidth(minimumWidth, widthMeasureSpec), measureHeight(minimumHeight, heightMeasureSpec));
    }

    /**
     * EXACTLY and AT_MOST both take the offered size; only UNSPECIFIED uses at least the suggested
     * minimum.
     */
    private int measureWidth(int defaultWidth, int widthMeasureSpec) {
        int finalWidth = defaultWidth;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        Log.e(TAG + "YViewWidth", "---speSize = " + specSize);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                Log.e(TAG + "YViewWidth", "---speMode = EXACTLY");
                finalWidth = specSize;
                break;
            case MeasureSpec.AT_MOST:
                Log.e(TAG + "YViewWidth", "---speMode = AT_MOST");
                finalWidth = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                Log.e(TAG + "YViewWidth", "---speMode = UNSPECIFIED");
                finalWidth = Math.max(defaultWidth, specSize);
        }

        return finalWidth;
    }

    private int measureHeight(int defaultHeight, int heightMeasureSpec) {
        int finalHeight = defaultHeight;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        Log.e(TAG + "YViewHeight", "---speSize = " + specSize);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                Log.e(TAG + "YViewHeight", "---speSize = EXACTLY");
                finalHeight = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // When the height is not fixed, it follows the width at 45/250, so a slider 500px
                // wide is 90px tall.
                finalHeight = (int) (getReal(GRAY_BORDER_H));
                Log.e(TAG + "YViewHeight", "---speMode = AT_MOST");
                break;
            case MeasureSpec.UNSPECIFIED:
                finalHeight = (int) (getReal(GRAY_BORDER_H));
                Log.e(TAG + "YViewHeight", "---speSize = UNSPECIFIED");
                break;

        }
        return finalHeight;
    }

    /**
     * Scales a length from the 250-unit design width to the current view width.
     */
    private float getReal(float size) {
        return (float) (mViewWidth * size / GRAY_BORDER_W);
    }

    private float getLeftWidth() {
        // 205 of the 250 design units, or 82% of the width, is the span the fill covers between
        // the minimum and maximum values.
        return getReal(GRAY_BORDER_W * 205 / 250);
    }

    private float dip2px(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    private float[] getGrayPositions() {
        return new float[]{0, 1};
    }

    private float[] getOrangePositions() {
        return new float[]{0.4585f, 0.9496f};
    }


    public void setListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }
}
