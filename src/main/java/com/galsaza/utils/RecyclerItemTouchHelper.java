/*
 * Drag-and-drop and swipe callback for a RecyclerView that mirrors drags onto a caller-supplied
 * list and reports moves and release to an optional listener. Grid layouts allow dragging in four
 * directions with no swipe. Other layouts allow vertical drag and, unless swiping is turned off,
 * swipes toward start and end. A selected item is drawn half transparent until clearView restores
 * it and fires onRelease.
 */
package com.galsaza.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

public class RecyclerItemTouchHelper<T>
        extends ItemTouchHelper.Callback {

    /**
     * Replaced through setCurrList by a shared reference, so onMove reorders the caller's own
     * list.
     */
    private ArrayList<T> currList = new ArrayList<>();
    private boolean bSwipe = true;


    public interface ITouchHelperListener {
        void onMove(int srcPosition, int targetPosition);
        void onRelease();
    }

    private ITouchHelperListener touchHelperListener;


    @Override
    public boolean isLongPressDragEnabled() {
        return super.isLongPressDragEnabled();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = bSwipe ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        final int fromPos = source.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        // Move item in `fromPos` to `toPos` in the current list.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(currList, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(currList, i, i - 1);
            }
        }
        if (touchHelperListener != null) {
            touchHelperListener.onMove(fromPos, toPos);
        }

        // Returning true tells ItemTouchHelper that the move was accepted.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public void setTouchHelperListener(ITouchHelperListener touchHelperListener) {
        this.touchHelperListener = touchHelperListener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The start of any drag or swipe dims the picked item; the idle state can pass a null
        // holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            final View itemView = viewHolder.itemView;
            itemView.setAlpha(0.5f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs after the drag or swipe ends and restores full opacity before onRelease, so the
        // listener sees the item at rest.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder != null) {
            final View itemView = viewHolder.itemView;
            itemView.setAlpha(1.0f);
        }
        if (touchHelperListener != null) {
            touchHelperListener.onRelease();
        }
    }

    public ArrayList<T> getCurrList() {
        return currList;
    }

    public void setCurrList(ArrayList<T> currList) {
        this.currList = currList;
    }

    /**
     * Read on each getMovementFlags call, so a change applies to the next gesture, and only on
     * list layouts.
     */
    public void setSwipe(boolean swipe) {
        bSwipe = swipe;
    }
}
