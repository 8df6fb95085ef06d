package com.quavorio;

/**
 * How a device is reached: over Wi-Fi or Bluetooth.
 */
public enum  ConnectionType {

    /**
     * wifi通信
     */
    Connection_Wifi,

    /**
     * BT通信 (蓝牙通信)
     */
    Connection_BT
}
