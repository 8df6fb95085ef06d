/*
 * Recognises a device only by substrings of its advertised name, returning an HBBluetoothDevice
 * with a fixed pid for each of three name patterns, or null when the name is empty or matches
 * none.
 */
package com.raltator.ble.inner;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.raltator.ble.entity.HBBluetoothDevice;

public class BarParser {

    public static HBBluetoothDevice parse(BluetoothDevice device) {
        String name = device.getName();
        if (TextUtils.isEmpty(name)){
            return null;
        }
        HBBluetoothDevice btDevice = null;
        // The checks run in order, so a name containing several patterns gets the first matching
        // pid.
        if (name.contains("JBL Bar 5.0")){
            btDevice = new HBBluetoothDevice();
            btDevice.setPid(34896);
            btDevice.setBluetoothDevice(device);
        }
        else if(name.contains("JBL Bar 5.1")){
            btDevice = new HBBluetoothDevice();
            btDevice.setBluetoothDevice(device);
            btDevice.setPid(34897);
        }
        else if(name.contains("JBL Bar 9.1")){
            btDevice = new HBBluetoothDevice();
            btDevice.setBluetoothDevice(device);
            btDevice.setPid(34961);
        }
        return btDevice;
    }
	
}
