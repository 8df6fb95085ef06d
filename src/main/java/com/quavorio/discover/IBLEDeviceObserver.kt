/*
 * Callbacks for BaseBTDevice list updates, online and offline changes, and service failure codes.
 * Every method has an empty default body, so implementers override only what they need.
 */
package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

interface IBLEDeviceObserver {
    fun onDevicesUpdate(devices: List<BaseBTDevice<*, *>>) {

    }

    fun onDeviceOnline(device: BaseBTDevice<*, *>) {

    }

    fun onDeviceOffline(device: BaseBTDevice<*, *>) {

    }

    fun onBluetoothServiceFailed(errorCode: Int) {

    }

}
