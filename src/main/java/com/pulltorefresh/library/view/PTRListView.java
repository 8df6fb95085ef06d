/*
 * Wraps a ListView for pull-to-refresh. The pull header sits inside the list as its first header
 * row, while the footer stays below the list in the base layout. Scroll events go first to
 * onViewScrolled, which may start a load-more, and then to any listener set with
 * setOnScrollListener. The static edge helpers here also serve the grid.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView.
 */
public class PTRListView extends PullToRefreshBase<ListView> {

    /**
     * The caller's scroll listener is held here because the list's own listener slot is taken by
     * the forwarding listener. Null means nothing is forwarded.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public PTRListView(Context context) {
        super(context);
    }

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Created while the base constructor runs, before this class's fields are initialized. The
        // listener reads onScrollListener only when an event arrives, so a listener set later is
        // still seen.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onViewScrolled();
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    /**
     * The pull header is the list's header row (position 0, as the click listeners count it); its holder
     * is 0 px tall while the header is hidden.
     */
    @Override
    protected void addHeaderRow(View headerRow) {
        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(headerRow, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header carries no data and cannot be selected, and it shifts every item position by
        // one.
        getRefreshableView().addHeaderView(holder, null, false);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return AbsListViews.atStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return AbsListViews.atEnd(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * Edge checks shared by the list and the grid.
     */
    static class AbsListViews {
        static boolean atStart(AbsListView view) {
            if (view.getCount() == 0) {
                return true;
            }
            // Ready only when position 0 is shown and its top is not above the top padding. With
            // paddingTop 0 and a first child top of -5, the row is scrolled up by 5 px, so this
            // returns false.
            View first = view.getChildAt(0);
            return view.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= view.getPaddingTop();
        }

        static boolean atEnd(AbsListView view) {
            int count = view.getCount();
            if (count == 0) {
                return true;
            }
            // The last child on screen must be the adapter's last item and must end at or above
            // the bottom padding edge. With height 1000 and paddingBottom 20, a last child ending
            // at 990 gives false.
            View last = view.getChildAt(view.getChildCount() - 1);
            return view.getLastVisiblePosition() == count - 1 && last != null
                    && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
    }
}
