package com.quavorio.discover.bean.bt

/**
 * Holds a device's BLE sessions for as long as the device exists.
 */
class BleSessionHolder
