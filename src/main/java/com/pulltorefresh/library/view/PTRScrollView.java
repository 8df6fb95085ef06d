/*
 * Wraps a ScrollView for pull-to-refresh. It judges the edges by scroll offset and reports every
 * scroll change to onViewScrolled.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView.
 */
public class PTRScrollView extends PullToRefreshBase<ScrollView> {

    public PTRScrollView(Context context) {
        super(context);
    }

    public PTRScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without attrs, so layout attributes stay on the outer layout and do not reach the
        // ScrollView.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onViewScrolled();
            }
        });
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        // With no child, or with a child no taller than the view, this is always at the end. A
        // child of 2000 px in an 800 px view becomes ready from scrollY 1200.
        return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
