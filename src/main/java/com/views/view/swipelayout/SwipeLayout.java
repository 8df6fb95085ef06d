/*
 * Slides the second child over the first by translationX, between 0 (closed) and minus the back
 * child's width (open). The open flag changes only in open() and close(), and listeners hear only
 * real changes. Touches become a horizontal drag in onInterceptTouchEvent; onTouchEvent then moves
 * the surface with the finger and on release settles on open or closed.
 */
package com.views.view.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of two children: the first lies behind (e.g. a delete button at the right edge), the
 * second is the surface. Dragging the surface to the left opens the row and shows the back child;
 * dragging it back, or close(), closes it.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Listeners are kept in the order they were added, and the same one can be added more than
     * once.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging = false;
    private boolean open = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    private View surface() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * The back child's width sets how far the surface slides, e.g. a 96 px button gives -96;
     * without children the distance is 0.
     */
    private int openDistance() {
        View back = getChildAt(0);
        return back == null ? 0 : back.getWidth();
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        // The animation runs even when the state does not change, bringing a half-dragged surface
        // back into place.
        surface.animate().translationX(-openDistance()).setDuration(150).start();
        if (!open) {
            open = true;
            // The list is iterated over a copy, so a callback that adds a listener does not
            // disturb the loop.
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onOpen(this);
            }
        }
    }

    public void close() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surface.animate().translationX(0).setDuration(150).start();
        if (open) {
            open = false;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onClose(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag takes over only when the horizontal move passes the touch slop and is
                // larger than the vertical one, so vertical scrolls still reach the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Asks the parent, e.g. a list, not to take the rest of this gesture for
                    // scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (surface == null) {
            return super.onTouchEvent(event);
        }
        // Dragging starts from where the surface rests, so an open row is dragged relative to
        // -openDistance().
        float base = open ? -openDistance() : 0;
        // Clamped to [-openDistance(), 0], e.g. with distance 96 and the row closed: a move of -40
        // gives -40, and +30 gives 0.
        float x = Math.max(-openDistance(), Math.min(0, base + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down keeps later events of this gesture coming here when
                // no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Releasing past halfway opens the row, e.g. beyond 48 px for a 96 px back child;
                // anything less closes it, and a cancel is handled the same way.
                if (-x > openDistance() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }
}
