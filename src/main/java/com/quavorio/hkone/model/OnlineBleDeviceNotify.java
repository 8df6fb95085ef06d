/*
 * Wraps one HBBluetoothDevice in a Serializable object; the public field is set and read directly.
 */
package com.quavorio.hkone.model;

import com.raltator.ble.entity.HBBluetoothDevice;

import java.io.Serializable;

public class OnlineBleDeviceNotify implements Serializable {
    private static final long serialVersionUID = 1824049875769425238L;
    public HBBluetoothDevice bleDevice;
}
