/*
 * Wraps a platform BluetoothDevice, which may be null, and reads its name and address; a null
 * device gives null for both.
 */
package com.raltator.clj.fastble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * A remote BLE device as the library keys it (by name and MAC address).
 */
public class BleDevice {

    private final BluetoothDevice mDevice;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Reading the name can throw SecurityException when the Bluetooth permission is missing; that
     * case gives null, the same as a missing device.
     */
    @SuppressLint("MissingPermission")
    public String getName() {
        try {
            return mDevice == null ? null : mDevice.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    /**
     * Concatenation turns a null name into the text "null", so a device without a readable name
     * still gets a key: "null" followed by its MAC.
     */
    public String getKey() {
        return getName() + getMac();
    }
}
