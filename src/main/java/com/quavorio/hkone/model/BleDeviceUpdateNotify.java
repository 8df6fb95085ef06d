/*
 * Serializable carrier for one HBBluetoothDevice, held in a public field with no accessors.
 */
package com.quavorio.hkone.model;

import com.raltator.ble.entity.HBBluetoothDevice;

import java.io.Serializable;

public class BleDeviceUpdateNotify implements Serializable {
    private static final long serialVersionUID = 7590614554284354912L;
    public HBBluetoothDevice bleDevice;
}
