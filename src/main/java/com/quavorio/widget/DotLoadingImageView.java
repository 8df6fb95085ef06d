/*
 * Shows a loading icon that spins without end: a linear animator that restarts forever feeds 0 to
 * 360 degrees into the view's rotation once every 1.5 seconds. Callers drive it with start and
 * stop. A window detach pauses the spin, and the next attach brings it back only if it was running
 * at detach and stop was not called in between.
 */
package com.quavorio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavorio.bar.app.R;

public class DotLoadingImageView extends AppCompatImageView
        implements ValueAnimator.AnimatorUpdateListener{

    private ValueAnimator rotationAnimator;

    /**
     * Set when a detach cancels a running spin so the next attach restarts it; cleared by stop and
     * by the attach that uses it.
     */
    private boolean resumeOnAttach;

    public DotLoadingImageView(Context context) {
        this(context, null);
    }

    public DotLoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rotationAnimator = ValueAnimator.ofFloat(0, 360);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setDuration(1500);
        rotationAnimator.addUpdateListener(this);

        setImageResource(R.drawable.svg_icon_vector_loading);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setRotation((float)animation.getAnimatedValue());
    }

    public void start(int id) {
        setImageResource(id);
        start();
    }

    /**
     * A running spin is cancelled and started again, so each call begins the turn from 0 degrees.
     */
    public void start() {
        if (rotationAnimator != null) {
            if (rotationAnimator.isRunning()) {
                rotationAnimator.cancel();
            }
            rotationAnimator.start();
        }
    }

    public void stop() {
        resumeOnAttach = false;
        if (rotationAnimator != null) {
            if (rotationAnimator.isRunning()) {
                rotationAnimator.cancel();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops rotation updates while the view is off the window; the flag
        // records that the spin should resume.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

}
