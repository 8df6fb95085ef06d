/*
 * Callback pair for a device-setting action: a message on success, a Throwable on failure.
 */
package com.galsaza.action;

public interface DeviceSettingActionCallback {
	public void onSuccess(String msg);
	
	public void onFailure(Throwable error);
	
}
