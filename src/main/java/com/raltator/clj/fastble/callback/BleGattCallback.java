/*
 * Abstract listener a caller subclasses to hear of a connection's start, its failure as a
 * BleException, its success with the GATT handle and status, and its loss, flagged as asked for or
 * not.
 */
package com.raltator.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.raltator.clj.fastble.data.BleDevice;
import com.raltator.clj.fastble.exception.BleException;

public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** The link is up and the services are discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
