package com.zentalia.lpmsrecyclerview.listener;

/**
 * Called when the list was scrolled to its end while loading more is enabled.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
