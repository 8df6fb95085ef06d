/*
 * Watches DeviceScanner updates for the PartyBox device with a given UUID. It resumes the waiting
 * coroutine with true once that device passes the matcher, or with false when the Bluetooth
 * service fails. It unregisters itself in both cases, and WaitAdvMatchCancelHandler covers
 * cancellation.
 */
package com.quavorio.connect

import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

/**
 * 等待广播匹配的观察者：监听广播更新，一旦 [targetUUID] 的设备通过 [matcher] 校验，
 * 立即 resume(true) 并自注销；收到 [onBluetoothServiceFailed] 自注销并 resume(false)。
 */
internal class WaitAdvMatchObserver(
    private val targetUUID: String,
    private val matcher: (PartyBoxDevice) -> Boolean,
    private val logTag: String,
    private val continuation: CancellableContinuation<Boolean>,
): IHmDeviceObserver {

    override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is PartyBoxDevice && device.uuid == targetUUID) {
            Logger.d("PartyBoxExts", "syncWaitAdvMatchWithTimeout.onDeviceOnlineOrUpdate() >>> $device")
            // An update that does not match is only logged, so the observer stays registered and
            // checks the next update.
            if (matcher(device)) {
                Logger.i(logTag, "syncWaitAdvMatchWithTimeout.onDeviceOnlineOrUpdate() >>> [${device.uuid}] match after waiting")
                DeviceScanner.unregisterObserver(this)
                continuation.safeResume(true)
            }
        }
    }

    override fun onBluetoothServiceFailed(errorCode: Int) {
        // The failure is not filtered by errorCode.
        DeviceScanner.unregisterObserver(this)
        continuation.safeResume(false)
    }
}
