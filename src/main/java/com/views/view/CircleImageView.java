/*
 * Spins the round image with a single ObjectAnimator on the view's rotation, built on first use,
 * making a full turn every 25 seconds and repeating forever. The start, pause, cancel and reset
 * methods all act on that one animator.
 */
package com.views.view;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.views.view.images.roundimage.RoundImageView;

/**
 * A circular ImageView that can turn like a record while music plays: roatateStart starts or
 * resumes, roatatePause holds the angle, roatateCancel stops, resetRoatate goes back to 0 degrees.
 */
public class CircleImageView extends RoundImageView {

    private static final long TURN_MILLIS = 25000;
    private ObjectAnimator rotation;
    private int smoothness = 0;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Frames per turn step; 0 turns smoothly, a larger value turns in that many steps a second.
     */
    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    /**
     * setSmoothness must be called before the first roatateStart, because smoothness is read only
     * here, when the animator is built.
     */
    private ObjectAnimator animator() {
        if (rotation == null) {
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotation.setDuration(TURN_MILLIS);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            if (smoothness > 0) {
                final float steps = smoothness * TURN_MILLIS / 1000f;
                rotation.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // Time is rounded down to whole steps: smoothness 2 gives 50 steps of 7.2
                        // degrees, so an input of 0.03 maps to 0.02, which is 7.2 degrees.
                        return (float) Math.floor(input * steps) / steps;
                    }
                });
            }
        }
        return rotation;
    }

    public void roatateStart() {
        ObjectAnimator anim = animator();
        // A paused animator resumes at its held angle and a running one is left alone; a cancelled
        // or new one starts again from 0 degrees.
        if (anim.isPaused()) {
            anim.resume();
        } else if (!anim.isStarted()) {
            anim.start();
        }
    }

    public void roatatePause() {
        if (rotation != null && rotation.isRunning()) {
            rotation.pause();
        }
    }

    public void roatateCancel() {
        if (rotation != null) {
            rotation.cancel();
        }
    }

    public void resetRoatate() {
        // Cancel leaves the view at its current angle, so the rotation is set back to 0 here.
        roatateCancel();
        setRotation(0f);
    }
}
