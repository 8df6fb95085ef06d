/*
 * Wraps a GridView so the base class can pull it from its top or bottom edge. Every scroll of the
 * grid calls onViewScrolled, which may start a load-more when scroll loading is on. The edge tests
 * come from the list view's shared helper, so the grid and the list judge their edges the same
 * way.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.GridView;

/**
 * Pull-to-refresh around a GridView.
 */
public class PTRGridView extends PullToRefreshBase<GridView> {

    public PTRGridView(Context context) {
        super(context);
    }

    public PTRGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Runs from the base constructor, before this class's own fields are set. The attrs go to
        // the grid, so layout attributes given for this view also apply to it.
        GridView gridView = new GridView(context, attrs);
        gridView.setId(android.R.id.list);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onViewScrolled();
            }
        });
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PTRListView.AbsListViews.atStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PTRListView.AbsListViews.atEnd(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
