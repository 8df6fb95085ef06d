/*
 * Runs an action once a counter reaches zero, posting it to the given Handler or running it inline
 * when none is given; a starting count of zero fires at construction.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.os.Handler;

public class CountDownSynchronizer {
	private int count;
	private Runnable action;
	private Handler mHandler;

	public CountDownSynchronizer(int count, Runnable action, Handler mHandler) {
		this.count = count;
		this.action = action;
		this.mHandler = mHandler;
		if(count == 0) {
			if(mHandler != null)
				mHandler.post(action);
			else
				action.run();
		}
	}
	
	public void countDown() {
		count--;
		// Fires only on the exact step to zero; further countDown calls go below zero and never
		// fire again.
		if(count == 0) {
			if(mHandler != null)
				mHandler.post(action);
			else
				action.run();
		}
	}
}
