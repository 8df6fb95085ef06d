/*
 * Positions the panel only through its translationY: 0 when expanded, collapsedOffset() when
 * collapsed. expandPanel and collapsePanel set the flag and animate to that value, and onLayout
 * reapplies it without animation. Touch handling watches vertical drags that start on or below the
 * panel's top edge. On release it expands or collapses depending on the direction of the whole
 * gesture, with no following of the finger in between.
 */
package com.views.view.slideuplayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: the main content fills the layout, the panel slides up over it from the bottom.
 * Collapsed, only panelHeight of the panel shows; expanded, the panel covers the layout. While
 * enabled, a vertical drag on the panel opens or closes it.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * panelHeight is the visible strip of the collapsed panel, in px; it also shrinks the main
     * content in onMeasure.
     */
    private int panelHeight = 0;
    private boolean expanded = false;
    private final int touchSlop;
    private float downY;
    private boolean dragging = false;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public boolean expandPanel() {
        expanded = true;
        // The flag is set before the animation starts, so a layout pass during the animation
        // already applies the new position.
        slideTo(0);
        return true;
    }

    public boolean collapsePanel() {
        expanded = false;
        slideTo(collapsedOffset());
        return true;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int collapsedOffset() {
        // E.g. a layout 800 px tall with panelHeight 120 gives 680; a panel taller than the layout
        // gives 0, which is the same as expanded.
        return Math.max(0, getMeasuredHeight() - panelHeight);
    }

    private void slideTo(int top) {
        View panel = panel();
        if (panel != null) {
            // Each call starts a new 250 ms animation from the current translation.
            panel.animate().translationY(top).setDuration(250).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child leaves room for the collapsed strip; every other child is measured
            // to the full height.
            int h = i == 0 ? Math.max(0, height - panelHeight) : height;
            child.measure(wSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child sits at the top-left corner; the panel is moved down only by its
            // translation.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            // The translation is set again after each layout because the measured height, and so
            // collapsedOffset(), can change.
            panel.setTranslationY(expanded ? 0 : collapsedOffset());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Expanded, the panel covers the main content whole: the content is not drawn under it.
        View panel = panel();
        // The content is skipped only at a translation of exactly 0, so it is still drawn while
        // the panel is moving.
        if (panel != null && child != panel && panel.getTranslationY() == 0) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || panel() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY is recorded here because ACTION_DOWN always passes through this method;
                // onTouchEvent measures the gesture from it.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only below the panel's top edge and after vertical movement beyond
                // the touch slop, up or down.
                dragging = ev.getY() >= panel().getTranslationY() && Math.abs(ev.getY() - downY) > touchSlop;
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent and the children get a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging && isEnabled() && panel() != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Reached when no child took the down; claiming it only when it lands on the panel
                // keeps the later moves coming here.
                return event.getY() >= panel().getTranslationY();
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                dragging = event.getY() >= panel().getTranslationY() && Math.abs(event.getY() - downY) > touchSlop;
            }
        }
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            dragging = false;
            // The whole gesture decides: e.g. down at 700 and up at 500 expands, and down at 500
            // and up at 700 collapses.
            if (event.getY() < downY) {
                expandPanel();
            } else {
                collapsePanel();
            }
        }
        return true;
    }
}
