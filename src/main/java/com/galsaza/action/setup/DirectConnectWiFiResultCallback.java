/*
 * Callback receiving a DeviceItem on success or an Exception otherwise.
 */
package com.galsaza.action.setup;

import com.galsaza.model.DeviceItem;

public interface DirectConnectWiFiResultCallback 
{
	public void success( DeviceItem deviceItem );
	
	public void failure( Exception e );
}
