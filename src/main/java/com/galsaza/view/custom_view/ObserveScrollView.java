/*
 * Forwards every scroll position change of a ScrollView to one listener, set through
 * setScrollListener, which gets the new and old left and top offsets.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener of each scroll.
 */
public class ObserveScrollView extends ScrollView {

	public interface ScrollListener {
		void scrollOritention(int l, int t, int oldl, int oldt);
	}

	/**
	 * Only one listener is held: a new call replaces it, and null stops the callbacks.
	 */
	private ScrollListener mScrollListener;

	public ObserveScrollView(Context context) {
		super(context);
	}

	public ObserveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObserveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setScrollListener(ScrollListener listener) {
		mScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null) {
			mScrollListener.scrollOritention(l, t, oldl, oldt);
		}
	}
}
