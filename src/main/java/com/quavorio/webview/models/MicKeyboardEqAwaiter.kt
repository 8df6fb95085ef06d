/*
 * Turns one mic/keyboard EQ report from a device into the value of a CompletableDeferred, so a
 * coroutine can wait for it with await. onDevFeat scans each feature map for a V5MicKeyboardEQInfo
 * payload. On a match it unregisters this listener from the device and completes the deferred with
 * that payload. All other callbacks only call the interface defaults.
 */
package com.quavorio.webview.models

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.V5ResponseCommand
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5MicKeyboardEQInfo
import kotlinx.coroutines.CompletableDeferred

/**
 * Only an EQ payload completes the deferred, and it receives the V5MicKeyboardEQInfo object
 * itself. Status changes and exceptions never touch it.
 */
class MicKeyboardEqAwaiter(private val device: V5BaseDevice<*>, private val deferred: CompletableDeferred<Any?>): IV5GattListener {
    override fun onDevFeat(
        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
        isNotify: Boolean
    ) {
        super.onDevFeat(devInfoMap, isNotify)
        // Completes once with the first mic/keyboard EQ payload and stops listening
        devInfoMap.entries.find {
            it.value is V5MicKeyboardEQInfo
        }?.let {
            // After the is check in find this cast always succeeds. The return only exits
            // onDevFeat without completing the deferred.
            val payload = it.value as? V5MicKeyboardEQInfo ?: return
            // Unregistering first stops later reports from reaching this listener. A second
            // complete call would return false and be ignored anyway.
            device.unregisterDeviceListener(this)
            deferred.complete(payload)
        }
    }

    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        super.onGattStatusChanged(status, session)
    }

    override fun onWriteSuccess(data: ByteArray) {
        super.onWriteSuccess(data)
    }

    override fun onGattException(exception: Exception, session: BaseGattSession<*, *, *>) {
        super.onGattException(exception, session)
    }

    override fun onGattMtuChanged(mtu: Int, session: BaseGattSession<*, *, *>) {
        super.onGattMtuChanged(mtu, session)
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        super.onCharacteristicChanged(data)
    }

    override fun onBrEdrStatusChanged(
        status: EnumConnectionStatus,
        session: BaseBrEdrSession<*, *, *>
    ) {
        super.onBrEdrStatusChanged(status, session)
    }

    override fun onBrEdrMtuChanged(mtu: Int, session: BaseBrEdrSession<*, *, *>) {
        super.onBrEdrMtuChanged(mtu, session)
    }

    override fun onBrEdrException(
        exception: Exception,
        session: BaseBrEdrSession<*, *, *>
    ) {
        super.onBrEdrException(exception, session)
    }

    override fun onDeviceResponse(command: V5ResponseCommand) {
        super.onDeviceResponse(command)
    }

    override fun onDeviceNotify(command: V5ResponseCommand) {
        super.onDeviceNotify(command)
    }

}
