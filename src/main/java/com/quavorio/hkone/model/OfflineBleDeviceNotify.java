/*
 * Wraps one HBBluetoothDevice in a Serializable object; the public field is set and read directly.
 */
package com.quavorio.hkone.model;

import com.raltator.ble.entity.HBBluetoothDevice;

import java.io.Serializable;

public class OfflineBleDeviceNotify implements Serializable {
    private static final long serialVersionUID = 4185435447579690089L;
    public HBBluetoothDevice bleDevice;
}
