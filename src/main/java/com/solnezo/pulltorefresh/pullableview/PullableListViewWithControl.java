/*
 * Wraps the pullable list's own pull checks with two switches. A caller can turn pulling down or
 * pulling up off at run time, while the base class still decides when a pull is possible.
 */
package com.solnezo.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新的ListView-可控制是否能上下拉动
 * 
 */
public class PullableListViewWithControl extends PullableListView implements
		Pullable {

	/**
	 * Both switches start on, so until a setter is called the view behaves exactly like its
	 * parent.
	 */
	private boolean canPullDown = true;
	private boolean canPullUp = true;

	public PullableListViewWithControl(Context context) {
		super(context);
	}

	public PullableListViewWithControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListViewWithControl(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		return canPullDown ? super.canPullDown() : false;
	}

	@Override
	public boolean canPullUp() {
		return canPullUp ? super.canPullUp() : false;
	}

	@Override
	public void setCanPullDown(boolean b) {
		canPullDown = b;
	}

	@Override
	public void setCanPullUp(boolean b) {
		canPullUp = b;
	}

}
