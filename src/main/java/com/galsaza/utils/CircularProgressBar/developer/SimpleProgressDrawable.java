/*
 * Draws a full background circle in bgColor and, over it, a round-capped arc in color each frame.
 * Both are inset by half the stroke width. The arc's length follows a cosine between sweepMin and
 * sweepMax, and its start angle turns with the time since start(). While running, draw() calls
 * invalidateSelf to request the next frame, so the motion continues until stop(). All settings
 * come through the Build class, whose builder() creates the drawable.
 */
package com.galsaza.utils.CircularProgressBar.developer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The busy ring of SimpleProgressBar: an arc on a background circle whose length swings between
 * sweepMin and sweepMax degrees while it turns. It moves while started.
 */
public class SimpleProgressDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float sweepSpeed;
    private final float rotationSpeed;
    private final int sweepMin;
    private final int sweepMax;
    private boolean running = false;
    /**
     * Time base of the animation; start() resets it, so each run begins with the arc at sweepMin.
     */
    private long startTime;

    private SimpleProgressDrawable(Build build) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(build.strokeWidth);
        paint.setColor(build.color);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(build.strokeWidth);
        bgPaint.setColor(build.bgColor);
        sweepSpeed = build.sweepSpeed;
        rotationSpeed = build.rotationSpeed;
        sweepMin = build.sweepMin;
        sweepMax = build.sweepMax;
    }

    /**
     * starthole and stophole only forward to start and stop.
     */
    public void starthole() {
        start();
    }

    public void stophole() {
        stop();
    }

    @Override
    public void start() {
        // The guard keeps a repeated start() from resetting startTime and making the arc jump.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // Only clears the flag; the next draw still renders one frame, and the loop ends because
        // draw no longer invalidates.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // bounds; the default width 7 insets 3.5 px.
        float inset = paint.getStrokeWidth() / 2f;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, 0, 360, false, bgPaint);
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        // Speeds below 0.05 are raised to it. With sweepSpeed 0.5 the cycle takes 2 s: swing is 0
        // at 0 s and 1 at 1 s, because 0.5 - 0.5·cos(π) = 1.
        float swing = (float) (0.5 - 0.5 * Math.cos(seconds * Math.PI * 2 * Math.max(sweepSpeed, 0.05f)));
        float sweep = sweepMin + (sweepMax - sweepMin) * swing;
        // With rotationSpeed 0 the arc makes one turn a second; with 1 it makes two.
        float angle = (seconds * 360f * (1 + rotationSpeed)) % 360f;
        // drawArc measures angles from three o'clock, so subtracting 90 starts the turn at the
        // top. The minimum of 1 degree keeps a dot visible when sweepMin is 0.
        canvas.drawArc(arcBounds, angle - 90, Math.max(1f, sweep), false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter reach only the arc paint; the background circle keeps its
        // own colour.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Settings of the ring.
     */
    public static class Build {
        /**
         * Defaults: a white arc on a transparent circle, swinging over the full 0 to 360 range,
         * with a stroke 7 px wide.
         */
        private int color = 0xFFFFFFFF;
        private int bgColor = 0x00000000;
        private float sweepSpeed = 0.5f;
        private float rotationSpeed = 0f;
        private int sweepMin = 0;
        private int sweepMax = 360;
        private int strokeWidth = 7;

        public Build setColor(int color) {
            this.color = color;
            return this;
        }

        public Build setBGColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Build setSweepSpeed(float sweepSpeed) {
            this.sweepSpeed = sweepSpeed;
            return this;
        }

        public Build setRotationSpeed(float rotationSpeed) {
            this.rotationSpeed = rotationSpeed;
            return this;
        }

        public Build setSweepMin(int sweepMin) {
            this.sweepMin = sweepMin;
            return this;
        }

        public Build setSweepMax(int sweepMax) {
            this.sweepMax = sweepMax;
            return this;
        }

        public Build setmStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public SimpleProgressDrawable builder() {
            return new SimpleProgressDrawable(this);
        }
    }
}
