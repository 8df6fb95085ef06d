/*
 * Hooks called on search start, each result, a failure, and stop.
 */
package com.calvato.searchdevice;

public interface ISSDPSearchCallback {

	public void onStart();

	public void onSuccess(SSDPResultItem item);

	public void onFailure(Throwable t);

	public void onStop();
}
