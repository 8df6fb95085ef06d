/*
 * Callback contract for a characteristic change on a device, carrying the parsed response.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import com.raltator.ble.entity.BLEResponse;
import com.raltator.clj.fastble.data.BleDevice;

public interface BleNotifyCB {
	void onCharacteristicChanged(BleDevice device, BLEResponse response);
}
