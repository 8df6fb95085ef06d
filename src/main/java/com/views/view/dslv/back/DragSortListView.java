/*
 * A long click starts the drag, and onTouchEvent then moves the pressed row with the finger by
 * translation only; it reorders nothing itself. On release it resets the row and reports a removal
 * if the finger moved sideways more than half the width, or otherwise a drop with a target clamped
 * to the adapter's rows.
 */
package com.views.view.dslv.back;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows can be moved: long-press a row, drag it and let go over the new place;
 * the DropListener gets both positions. A row flung sideways past half the width is handed to the
 * RemoveListener. Positions are those of the adapter, header rows left out.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled = true;
    /**
     * Raw list position of the dragged row, headers included; reset to INVALID_POSITION on
     * release.
     */
    private int dragFrom = INVALID_POSITION;
    private View dragView;
    private float downX;
    private float downY;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A header row or a disabled drag returns false, so no drag starts.
                if (!dragEnabled || position < getHeaderViewsCount()) {
                    return false;
                }
                dragFrom = position;
                dragView = view;
                view.setAlpha(0.6f);
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The press point is the origin for both the drag offset and the removal test.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    // The row follows the finger by translation; the list does not scroll during a
                    // drag because the move is not passed on.
                    dragView.setTranslationY(ev.getY() - downY);
                    dragView.setTranslationX(ev.getX() - downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView != null) {
                    View view = dragView;
                    int from = dragFrom - getHeaderViewsCount();
                    // The drag is cleared and the row restored before any listener runs, so
                    // listeners see the view at rest.
                    dragView = null;
                    dragFrom = INVALID_POSITION;
                    view.setAlpha(1f);
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                    // A cancel only restores the row; neither listener is told.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (Math.abs(ev.getX() - downX) > getWidth() / 2f) {
                            if (removeListener != null) {
                                removeListener.remove(from);
                            }
                        } else {
                            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                            if (to == INVALID_POSITION) {
                                // A release outside every row drops at the first visible row when
                                // it is above the list, and at the last visible row otherwise.
                                to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                            }
                            // Clamps to the adapter's rows: with 1 header, 1 footer and getCount
                            // 12, a release on the footer at position 11 gives 11 - 1 = 10, which
                            // is clamped to 12 - 1 - 1 - 1 = 9.
                            to = Math.max(0, Math.min(to - getHeaderViewsCount(), getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1));
                            if (dropListener != null) {
                                dropListener.drop(from, to);
                            }
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
