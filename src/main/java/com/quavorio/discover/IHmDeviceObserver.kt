/*
 * Listens for BaseDevice events: whole-list updates, a single device coming online or changing,
 * going offline or being factory reset, Bluetooth service failures, and batches of SPP connects
 * and disconnects. Every method defaults to a no-op, so a listener overrides only the events it
 * handles.
 */
package com.quavorio.discover

import com.quavorio.discover.bean.BaseDevice

interface IHmDeviceObserver {

    fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {

    }

    fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {

    }

    fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {

    }

    fun onDeviceFactoryReset(device: BaseDevice<*, *, *, *, *, *>) {

    }

    fun onBluetoothServiceFailed(errorCode: Int) {

    }

    fun onDeviceSppConnect(connectedDevices: List<BaseDevice<*, *, *, *, *, *>>) {

    }

    fun onDeviceSppDisconnect(disconnectedDevices: List<BaseDevice<*, *, *, *, *, *>>) {

    }

}
