/*
 * Serializable event payload that pairs a device uuid with a status code. Until set, the status is
 * EVENT_DEVICE_OFFLINE and the uuid is empty.
 */
package com.galsaza.model.event_bus;

import java.io.Serializable;

public class DeviceStatusEventMessage implements Serializable {

	public static final int EVENT_DEVICE_OFFLINE = 0x0000_0001;


	private int event_dev_status = EVENT_DEVICE_OFFLINE;
	private String uuid = "";

	@Override
	public String toString() {
		// Only the uuid is printed; the status code is left out.
		return "{uuid=" + uuid + "}";
	}

	public int getEvent_dev_status() {
		return event_dev_status;
	}

	public String getUuid() {
		return uuid;
	}

	public void setEvent_dev_status(int event_dev_status) {
		this.event_dev_status = event_dev_status;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
