/*
 * Keeps progress as a float clamped to 0..max and draws it as a sweep of 360 × progress / max
 * degrees. setProgress either sets the value at once or runs a 300 ms animator from the current
 * value, and each animator frame redraws. onDraw strokes a full background ring, then the progress
 * arc from the top, then the rounded percentage centred in the ring. Attributes given in XML
 * replace the density-based defaults.
 */
package com.galsaza.view.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.bar.app.R;

/**
 * A ring that fills clockwise from the top with the progress (0..max), with the percentage in
 * its middle.
 */
public class CircleProgress extends View {

    /**
     * A float, so the sweep and the percentage divide without integer truncation; a max of 0 or
     * less draws no arc and 0%, so there is no division by zero.
     */
    private float mMaxProgress = 100;
    private float mProgress = 0;
    private float mRingWidth;
    private int mRingColor = Color.LTGRAY;
    private int mRingProgressColor = Color.rgb(0xFF, 0x66, 0x00);
    private int mInnerTextColor = Color.BLACK;
    private float mInnerTextSize;
    private boolean mShowPercentText = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private ValueAnimator mAnimator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are a 6 dp ring and 16 dp text, converted to px here: on a density-2 screen
        // they are 12 and 32 px, and the XML attributes read below replace them.
        float density = getResources().getDisplayMetrics().density;
        mRingWidth = 6 * density;
        mInnerTextSize = 16 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
            mRingWidth = a.getDimension(R.styleable.CircleProgress_ringWidth, mRingWidth);
            mRingColor = a.getColor(R.styleable.CircleProgress_ringColor, mRingColor);
            mRingProgressColor = a.getColor(R.styleable.CircleProgress_ringProgressColor, mRingProgressColor);
            mInnerTextColor = a.getColor(R.styleable.CircleProgress_innerTextColor, mInnerTextColor);
            mInnerTextSize = a.getDimension(R.styleable.CircleProgress_innerTextSize, mInnerTextSize);
            mShowPercentText = a.getBoolean(R.styleable.CircleProgress_isShowPercentText, mShowPercentText);
            // Returns the TypedArray to the shared pool; it must not be used after this.
            a.recycle();
        }
    }

    public void setMaxProgress(int max) {
        mMaxProgress = max;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /** Sets the progress, moving the ring there smoothly when animate is true. */
    public void setProgress(float progress, boolean animate) {
        // Clamped both ways: with max 100, 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(progress, mMaxProgress));
        // Cancels any running animation first, so a late frame from it cannot overwrite the new
        // value.
        if (mAnimator != null) mAnimator.cancel();
        if (!animate) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starts from the value shown now, so an animation cut short continues from where it
        // stopped.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 80 dp is the wished-for size on both axes, resolved against each measure spec.
        int def = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side and is centred along the larger one.
        float size = Math.min(getWidth(), getHeight());
        float half = mRingWidth / 2;
        // Inset by half the stroke so the stroke stays inside the view: at 200 by 160 with a 12 px
        // ring the oval runs from 26,6 to 174,154.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - mRingWidth, top + size - mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mRingColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // With max 100 and progress 25 the sweep is 90 degrees, a quarter ring.
        float sweep = mMaxProgress <= 0 ? 0 : 360 * mProgress / mMaxProgress;
        mPaint.setColor(mRingProgressColor);
        // Start angle -90 is twelve o'clock because canvas angle 0 is three o'clock; a positive
        // sweep runs clockwise.
        canvas.drawArc(mOval, -90, sweep, false, mPaint);
        if (mShowPercentText) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mInnerTextColor);
            mPaint.setTextSize(mInnerTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Rounded: 33.5 out of 100 shows 34%.
            int percent = mMaxProgress <= 0 ? 0 : Math.round(100 * mProgress / mMaxProgress);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The baseline is shifted by the mean of top and bottom, so the text is centred
            // vertically in the view.
            canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (fm.top + fm.bottom) / 2, mPaint);
        }
    }
}
