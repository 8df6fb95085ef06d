/*
 * A RecyclerView that shows a separate empty view in place of itself while its adapter has no
 * items. An observer on the current adapter calls showIfEmpty on change, insert and remove
 * notifications, and setAdapter and setEmptyView run it as well.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    private boolean bRecyclerViewVisible = true;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Range-changed and move notifications are not handled; they leave the item count unchanged.
     */
    final private AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            showIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showIfEmpty();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter currentAdapter = getAdapter();
        if (null != currentAdapter) {
            // Detaches the observer from the outgoing adapter so its later updates no longer
            // toggle visibility.
            currentAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (null != adapter) {
            adapter.registerAdapterDataObserver(observer);
        }
        showIfEmpty();
    }

    private void showIfEmpty() {
        // Does nothing until both an empty view and an adapter are set.
        if (null != emptyView && null != getAdapter()) {
            boolean bEmpty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(bEmpty ? View.VISIBLE : View.GONE);
            // The list shows only when setRecyclerViewVisible allows it and it has items.
            setVisibility(bRecyclerViewVisible && !bEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        showIfEmpty();
    }

    public void setEmptyViewVisible(boolean bEmptyViewVisble) {
        // Needs setEmptyView first; this sets visibility directly, and the next showIfEmpty
        // overrides it.
        emptyView.setVisibility(bEmptyViewVisble ? VISIBLE : GONE);
    }

    public void setRecyclerViewVisible(boolean bVisible) {
        // Takes effect at the next showIfEmpty, not immediately.
        this.bRecyclerViewVisible = bVisible;
    }

}
