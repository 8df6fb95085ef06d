package com.quavorio.connect

import com.quavorio.connect.listener.DeviceEventListener
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * A listener bound to one suspended request of a portable speaker. Building it registers it on the
 * device; a dropped link on the watched protocol (1 BR/EDR, 2 GATT; the awaiters hand it in as
 * timeout) or an error that errorMapper accepts unregisters it and resumes with defaultValue.
 */
open class CommandResponseListener<T>(
    private val tag: String? = null,
    private val device: DiscoverDevice,
    private val continuation: CancellableContinuation<in T>,
    private val defaultValue: T,
    private val errorMapper: (Exception) -> Boolean,
    timeout: Int,
) : DeviceEventListener {

    private val protocol = timeout

    init {
        continuation.invokeOnCancellation { device.unregisterDeviceListener(this) }
        device.registerDeviceListener(this)
    }

    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        if (2 == protocol && EnumConnectionStatus.DISCONNECTED == status) finish("gatt disconnected")
    }

    override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
        if (1 == protocol && EnumConnectionStatus.DISCONNECTED == status) finish("BR/EDR disconnected")
    }

    override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {
        if (errorMapper(e)) finish("gatt exception $e")
    }

    override fun onBrEdrException(e: Exception, session: BaseBrEdrSession<*, *, *>) {
        if (errorMapper(e)) finish("BR/EDR exception $e")
    }

    override fun onSessionError(error: Exception, session: BaseBrEdrSession<*, *, *>) {
        if (errorMapper(error)) finish("session error $error")
    }

    open fun onGroupInfoReceived() {}

    open fun onAuthResult(success: Boolean) {}

    open fun onTimeout() {}

    private fun finish(reason: String) {
        Logger.e(tag ?: "PortableExts", "[${device.UUID}] $reason")
        device.unregisterDeviceListener(this)
        continuation.safeResume(defaultValue)
    }
}
