package com.zentalia.lpmsrecyclerview.listener;

/**
 * Called when the list is refreshed from its start.
 */
public interface OnRefreshListener {

    void onRefresh();
}
