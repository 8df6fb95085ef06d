/*
 * Shows a GIF resource as a Movie and redraws it each animation frame, choosing the frame from the
 * time since setMovieResource stored it; onMeasure sizes the view to the movie and onDraw scales
 * it to fit.
 */
package com.zentalia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource in a loop.
 */
public class GifView extends View {

    private Movie movie;
    private long startTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setMovieResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        // Restarting the clock makes a new GIF begin at its first frame, and requestLayout lets
        // onMeasure take the new size.
        startTime = SystemClock.uptimeMillis();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        // A zero duration would make the modulo divide by zero, so such a movie counts as one
        // second long; 2500 ms elapsed with duration 1000 shows frame time 500.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % duration));
        // Fits the whole frame and keeps its aspect: a 200x100 view and a 100x100 movie give
        // min(2, 1) = 1, and Math.max guards a zero movie size.
        float scale = Math.min(getWidth() / (float) Math.max(1, movie.width()), getHeight() / (float) Math.max(1, movie.height()));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
