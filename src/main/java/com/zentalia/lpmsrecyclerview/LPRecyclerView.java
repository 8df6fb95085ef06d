package com.zentalia.lpmsrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener;

/**
 * A RecyclerView that asks for the next page when it is scrolled to its last row (while loading
 * more is on and no answer is pending) and that can be refreshed from its start. The list shows
 * no header or footer of its own, so the progress styles, the arrow and the footer hints given to
 * it are not drawn.
 */
public class LPRecyclerView extends RecyclerView {

    private boolean mLoadMoreEnabled = true;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoading;
    private boolean mNoMore;
    private OnLoadMoreListener mLoadMoreListener;
    private OnRefreshListener mRefreshListener;
    private LScrollListener mLScrollListener;

    public LPRecyclerView(Context context) {
        this(context, null);
    }

    public LPRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LPRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoading = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /**
     * Starts a refresh from the first page, when refreshing is on and someone listens.
     */
    public void refresh() {
        if (mPullRefreshEnabled && mRefreshListener != null) {
            mNoMore = false;
            mLoading = true;
            scrollToPosition(0);
            mRefreshListener.onRefresh();
        }
    }

    /**
     * The answer of a refresh or a load-more arrived; the next end of the list may ask again.
     */
    public void refreshComplete(int pageSize) {
        mLoading = false;
    }

    /**
     * No further page exists: the end of the list asks for none until a refresh.
     */
    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && mLoadMoreEnabled && !mLoading && !mNoMore
                && mLoadMoreListener != null && !canScrollVertically(1) && getAdapter() != null
                && getAdapter().getItemCount() > 0) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Follows the list's scrolling: up and down moves of the content, each move and the scroll
     * state.
     */
    public interface LScrollListener {

        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
