/*
 * Keeps every SwipeLayout it inflates in a set and gives each one a listener that closes all the
 * others when it opens, so at most one row stays open. getView inflates and registers a row only
 * when there is no convertView; a recycled row is closed, then refilled.
 */
package com.views.view.swipelayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * An adapter of SwipeLayout rows: a row is made by generateView and filled by fillValues; opening
 * one row closes the others, hasItemOpened tells whether one is open, and closeAllItems closes them all.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /**
     * The set only grows: a layout is added once, when its row is inflated.
     */
    private final Set<SwipeLayout> layouts = new HashSet<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            final SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe != null) {
                layouts.add(swipe);
                // Closing the other layouts fires their onClose listeners; close() on a row that
                // is already closed only animates it back to 0.
                swipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        for (SwipeLayout other : layouts) {
                            if (other != layout) {
                                other.close();
                            }
                        }
                    }
                });
            }
        } else {
            // A recycled view may be open from its former position, so it is closed before it
            // shows another item.
            SwipeLayout swipe = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe != null) {
                swipe.close();
            }
        }
        // Called on both paths, so new and recycled rows are filled the same way.
        fillValues(position, v);
        return v;
    }

    public boolean hasItemOpened() {
        for (SwipeLayout layout : layouts) {
            if (layout.isOpen()) {
                return true;
            }
        }
        return false;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : layouts) {
            layout.close();
        }
    }
}
