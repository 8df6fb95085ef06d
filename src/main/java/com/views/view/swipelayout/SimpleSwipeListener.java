package com.views.view.swipelayout;

/**
 * A SwipeListener whose callbacks do nothing, for listeners that need only some of them.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
