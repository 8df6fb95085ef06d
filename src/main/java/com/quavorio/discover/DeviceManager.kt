package com.quavorio.discover

import com.quavorio.discover.bean.BaseDevice

/**
 * A discovery observer under the names the V5 flows use: a device coming online or changing is
 * reported as found and online, a Bluetooth service failure as a scan failure and error. All
 * callbacks default to no-op.
 */
interface DeviceManager : IHmDeviceObserver {

    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        onDeviceFound(device)
        onDeviceOnline(device)
    }

    override fun onBluetoothServiceFailed(errorCode: Int) {
        onScanFailed(errorCode)
        onScanError(errorCode)
    }

    fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {}

    fun onDeviceOnline(device: BaseDevice<*, *, *, *, *, *>) {}

    fun onScanFailed(errorCode: Int) {}

    fun onScanError(errorCode: Int) {}
}
