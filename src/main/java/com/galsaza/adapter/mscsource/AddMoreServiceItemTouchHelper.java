/*
 * Drag-reorder rules for the service list, built on RecyclerItemTouchHelper over MainItem. Most
 * overrides only delegate to the base class. onMove rejects drops on an unresolved target, a group
 * header or a service that is not enabled, and passes every other drop to the base move.
 * isLongPressDragEnabled returns false, so the built-in long-press detection never starts a drag
 * and drags have to be started from code.
 */
package com.galsaza.adapter.mscsource;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.local_music.MainItem;
import com.galsaza.utils.RecyclerItemTouchHelper;

import java.util.ArrayList;

public class AddMoreServiceItemTouchHelper extends RecyclerItemTouchHelper<MainItem> {

    @Override
    public void setSwipe(boolean swipe) {
        super.setSwipe(swipe);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int targetPosition = target.getAdapterPosition();
        // A target whose position is not resolved yet (-1) is no drop target; the default move
        // would index the list at -1.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        ArrayList<MainItem> currList = getCurrList();
        // The checks run only when the target lies inside the list. For example, with five items
        // and target 5 they are skipped and the base class decides.
        if(currList != null && currList.size() > 0 && targetPosition < currList.size()) {
            MainItem item = currList.get(targetPosition);
            if(item.isGroupOptionType || !item.bOpen) {
                // group headers and disabled services can't be drop targets
                return false;
            }
        }

        // The base class performs the actual move for every drop not rejected above.
        return super.onMove(recyclerView, source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Turns off the built-in long-press start so it can't race the adapter's own long-press
        // handling of enabled rows.
        return false;
    }
}
