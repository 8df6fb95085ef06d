/*
 * An image view that spins its drawable as a loading indicator. A runnable that reposts itself
 * adds to the rotation angle and invalidates the view, and onDraw rotates the canvas about the
 * view centre before drawing the image. The loop runs only while the view is attached to a window.
 */
package com.zentalia.view.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentalia.lpmsrecyclerview.R;

public class SpinView extends AppCompatImageView implements ILoading {
    private float mRotateDegrees;
    private boolean mNeedToUpdateView;
    private int mFrameTime;

    /**
     * -1 means no resource has been set yet, and setLoadingResource ignores -1 as input.
     */
    private int mLoadingResId = -1;

    private Runnable mUpdateViewRunnable;

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoadingResource(R.mipmap.lpms_loadingview_spinner);
    }

    @Override
    public void setLoadingResource(int resId) {
        if (resId == -1 || resId == mLoadingResId) {
            return;
        }
        removeCallbacks(mUpdateViewRunnable);
        setImageResource(mLoadingResId = resId);
        // 5000 / 60 in integer arithmetic gives an 83 ms frame delay, so twelve 30-degree steps
        // make one turn in about one second.
        mFrameTime = 5 * 1000 / 60;

        mUpdateViewRunnable = new Runnable() {
            @Override
            public void run() {
                // Advance one 30-degree step per frame, wrapping at a full turn
                mRotateDegrees += 30;
                // For example, 330 + 30 = 360 is not below 360, so the angle wraps to 0.
                mRotateDegrees = mRotateDegrees < 360 ? mRotateDegrees : mRotateDegrees - 360;
                invalidate();
                if (mNeedToUpdateView) {
                    postDelayed(this, mFrameTime);
                }
            }
        };
        // The loop restarts here only if the view is already attached; otherwise
        // onAttachedToWindow starts it.
        if (mNeedToUpdateView) {
            post(mUpdateViewRunnable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        removeCallbacks(mUpdateViewRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public void setAnimationSpeed(float animationSpeed) {
        // The 83 ms delay is divided by the speed factor and truncated, so a speed of 2 gives 41
        // ms frames.
        mFrameTime = (int) (83f / animationSpeed);
    }
}
