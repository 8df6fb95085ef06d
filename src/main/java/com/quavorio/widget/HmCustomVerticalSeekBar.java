/*
 * Makes a seek bar that is drawn and dragged vertically. It swaps width and height when it
 * measures and sizes, so the base class lays out a horizontal bar whose length is the view's
 * height. It rotates the canvas before the base draw runs. Touch input is mapped to progress here,
 * and this class calls its own stored listener instead of the base one.
 */
package com.quavorio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class HmCustomVerticalSeekBar extends AppCompatSeekBar {
    private int tempProgress = 0;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public HmCustomVerticalSeekBar(Context context) {
        super(context);
    }

    public HmCustomVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HmCustomVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping the size arguments makes the base class place the track and thumb along a
        // horizontal bar that is h long.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back so the parent sees the
        // vertical shape.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 and then shifting by the height maps drawing x = 0 to the bottom edge
        // and x = height to the top, so progress grows upward.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touch for the parent views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The Y value is inverted so that the top means max. For example, with max 100,
                // height 400 and y 100, the value is 25 and the progress becomes 75.
                tempProgress = (int) (getMax() * event.getY() / getHeight());
                tempProgress = getMax() - tempProgress;
                setProgress(tempProgress);
                // Runs the swapped sizing path again with the current size, so the base class
                // updates its drawing for the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
                }
                break;
        }
        // Every other action is consumed without a callback.
        return true;
    }


    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        // The listener is not passed to super, so callbacks come only from onTouchEvent and never
        // from setProgress called in code.
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }
}
