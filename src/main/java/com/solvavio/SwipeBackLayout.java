/*
 * Turns a press in the left edge strip followed by a rightward drag into sliding the first child,
 * and finishes the activity given to attachToActivity when the finger lifts far enough along. The
 * dragging flag is set when the finger goes down and links the interception step to the touch
 * handling that follows.
 */
package com.solvavio;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an activity's content; a drag that starts at the left edge moves the content to the right,
 * and letting go past a third of the width finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Width of the edge strip in dp; at a density of 2.0 the press must land within 48 px of the
     * left side.
     */
    private static final int EDGE_DP = 24;
    private Activity activity;
    private boolean enabled = true;
    private boolean dragging = false;
    private float downX;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Set again on every press, so a gesture that begins outside the strip is left to the
            // children.
            dragging = downX < EDGE_DP * getResources().getDisplayMetrics().density;
        }
        // Takes over only on a move to the right of the press point; until then the children still
        // get the events.
        return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() > downX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (!dragging || content == null) {
            return super.onTouchEvent(event);
        }
        // Leftward motion is clamped to 0, so the content never moves past its resting place.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a width of 1080 px the release must be beyond 360 px; with no activity
                // attached the content always springs back.
                if (dx > getWidth() / 3f && activity != null) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
