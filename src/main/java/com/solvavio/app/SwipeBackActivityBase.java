package com.solvavio.app;

import com.solvavio.SwipeBackLayout;

/**
 * Contract for activities that host a SwipeBackLayout.
 */
public interface SwipeBackActivityBase {
	/*** Method to handle scroll while activity finish. ***/
	void scrollToFinishActivity();

	/**
	 * Set SwipeBack is enable.
	 * **/
	void setSwipeBackEnable(boolean enabled);

	SwipeBackLayout getSwipeBackLayout();
}
