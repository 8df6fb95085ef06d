/*
 * Delays per-row image loading in an AbsListView until scrolling stops. onScroll records the
 * visible range and forwards to onScrolling. On each scroll-state change prepareDisplayImage runs
 * first, then an idle state calls makeDisplayImage once per recorded position.
 */
package com.galsaza.adapter;

import android.widget.AbsListView;

public abstract class ScrollImageAdapterListener implements AbsListView.OnScrollListener {
    private int start = 0;
    private int end = 0;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        prepareDisplayImage(absListView, scrollState);
        displayImageWhenIdle(absListView, scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.start = firstVisibleItem;
        // The end is exclusive: first 3 with 5 visible gives positions 3 through 7.
        this.end = firstVisibleItem + visibleItemCount;
        onScrolling(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void displayImageWhenIdle(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Advances start up to end, so a second idle change with no onScroll in between loads
            // nothing again.
            while (start < end) {
                makeDisplayImage(absListView, start);
                start++;
            }
        }
    }

    public abstract void prepareDisplayImage(AbsListView absListView, int scrollState);

    public abstract void onScrolling(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void makeDisplayImage(AbsListView absListView, int position);
}
