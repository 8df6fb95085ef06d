/*
 * Builds an HBBluetoothDevice from manufacturer data: the first two bytes give the pid and the
 * third the color id, each converted by BLEUtil.byteToInt.
 */
package com.raltator.ble.inner;

import android.bluetooth.BluetoothDevice;

import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.utils.BLEUtil;

public class VMParser {

    public static HBBluetoothDevice parse(byte[] bytes, BluetoothDevice device) {
        int pid = BLEUtil.byteToInt(BLEUtil.extractBytes(bytes, 0, 2));
        int cID = BLEUtil.byteToInt(BLEUtil.extractBytes(bytes, 2, 1));
        HBBluetoothDevice btDevice = new HBBluetoothDevice();
        btDevice.setPid(pid);
        btDevice.setColorID(cID);
        btDevice.setBluetoothDevice(device);
        return btDevice;
    }
	
}
