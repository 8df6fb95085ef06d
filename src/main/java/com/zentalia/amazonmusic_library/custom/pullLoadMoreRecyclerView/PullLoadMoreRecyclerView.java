/*
 * The view builds its own children in code: a SwipeRefreshLayout wrapping a RecyclerView, with no
 * layout file. One flag, mLoading, guards both directions, so a refresh and a load-more can't run
 * together. Each request must be ended by setPullLoadMoreCompleted before another can fire. A
 * layout manager must be set with setLinearLayout or setGridLayout before the RecyclerView can lay
 * out any items.
 */
package com.zentalia.amazonmusic_library.custom.pullLoadMoreRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list (or grid) that refreshes when pulled down and asks for the next page when scrolled to
 * its end; each request is answered with setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean mPushRefreshEnable = true;
    /**
     * Both this flag and mPushRefreshEnable must be true for onLoadMore to fire; setIsLoadMore and
     * setPushRefreshEnable set them.
     */
    private boolean mIsLoadMore = true;
    /**
     * This is true from the moment either callback fires until setPullLoadMoreCompleted. While it
     * is true, pulls are cancelled and reaching the end asks for nothing.
     */
    private boolean mLoading;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull with no listener, or while a request runs, just stops the spinner, so the
        // listener never sees overlapping requests.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mListener != null && !mLoading) {
                mLoading = true;
                mListener.onRefresh();
            } else {
                mRefreshLayout.setRefreshing(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) that leave the list unable to scroll further down
                // count. A list too short to scroll never produces such an event, so it never asks
                // for more.
                if (dy > 0 && mPushRefreshEnable && mIsLoadMore && !mLoading && mListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    mLoading = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * This turns only the pull gesture on or off; load-more is unaffected.
     */
    public void setPullRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
    }

    /**
     * Call this after each onRefresh or onLoadMore, whether it succeeded or failed. Otherwise
     * mLoading stays true and both gestures stay blocked.
     */
    public void setPullLoadMoreCompleted() {
        mLoading = false;
        mRefreshLayout.setRefreshing(false);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    public interface PullLoadMoreListener {

        void onRefresh();

        void onLoadMore();
    }
}
