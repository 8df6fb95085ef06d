/*
 * Adapter over the connection callbacks that leaves start, internal-failure and disconnect events
 * as no-ops, and routes connect success and connect failure to two abstract methods that
 * subclasses must supply.
 */
package com.raltator.ble.listener;

import android.bluetooth.BluetoothGatt;

public abstract class SimpleBLEGattListener implements HBConnectBLEListener {

    public SimpleBLEGattListener() {
    }

    @Override
    public void onStartConnect(){

    }

    @Override
    public void onFailed(int errorCode, String msg){}

    @Override
    public void onConnectFail(Exception exception){
        // The exception is passed on unchanged.
        onConnectError(exception);
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status){
        // The gatt and status are dropped here, so a subclass that needs them must override this
        // method.
        onConnected();
    }

    @Override
    public void onDisConnected(boolean isActive, BluetoothGatt gatt, int status){}

    public abstract void onConnected();

    public abstract void onConnectError(Exception exception);
}
