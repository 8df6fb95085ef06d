/*
 * Lists the connection states that a BLE device can be in.
 */
package com.raltator.ble.inner;

public enum BleConnectStatus {
    IDLE, Connecting, Connected, ConnectFail, Disconnected
}
