/*
 * Lets PullToRefreshLayout ask whether a list is scrolled to its very top or bottom: the first
 * row's top or the last row's bottom must be inside the padding, and an empty list allows both.
 */
package com.solnezo.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that PullToRefreshLayout can pull down at its top and up at its bottom.
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// With no items there is no child to measure, so pulling down is allowed at once.
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		// Only visible rows are children, so the last child is the last visible row; pulling up
		// needs it to be the final item and fully shown above the bottom padding.
		View last = getChildAt(getChildCount() - 1);
		return getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getHeight() - getPaddingBottom();
	}

	/**
	 * Always pullable here; PullableListViewWithControl keeps switches.
	 */
	@Override
	public void setCanPullDown(boolean b) {
	}

	@Override
	public void setCanPullUp(boolean b) {
	}
}
