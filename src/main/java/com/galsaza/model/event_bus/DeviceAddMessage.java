/*
 * Carries the uuid of one device as a plain event payload.
 */
package com.galsaza.model.event_bus;

public class DeviceAddMessage {
	public String uuid;
	
	public DeviceAddMessage(String uuid){
		this.uuid = uuid;
	}
}
