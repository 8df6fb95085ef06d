/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe, not served): a row whose last child (the
 * surface) can be dragged from the right edge to pull out the first child (the bottom view, e.g. a
 * delete button).
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        PullOut
    }

    public enum DragEdge {
        Right
    }

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private int offset;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Ignored: this stub always pulls the bottom view out from the right edge, while the library
     * lays it out by the mode and edge set here.
     */
    public void setShowMode(ShowMode mode) {
    }

    public void setDragEdge(DragEdge dragEdge) {
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Snaps shut at once, unlike the library, whose close() slides the surface back with an
     * animation.
     */
    public void close() {
        offset = 0;
        requestLayout();
    }

    private View bottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View surfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = surfaceView();
        View bottomView = bottomView();
        int width = right - left;
        if (surface != null) {
            surface.layout(offset, 0, offset + width, surface.getMeasuredHeight());
        }
        if (bottomView != null) {
            bottomView.layout(width + offset, 0, width + offset + bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || bottomView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View bottomView = bottomView();
        if (!swipeEnabled || bottomView == null) {
            return super.onTouchEvent(ev);
        }
        int maxOffset = bottomView.getMeasuredWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(-maxOffset, Math.min(0, (int) (offset + ev.getX() - lastX)));
                lastX = ev.getX();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                offset = offset < -maxOffset / 2 ? -maxOffset : 0;
                requestLayout();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
