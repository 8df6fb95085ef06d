/*
 * Ties a suspended coroutine to a PartyBoxDevice's connection events, so the waiting caller gets
 * errorResult instead of hanging when the link drops or fails. Constructing an instance registers
 * it as a device listener, and cancelling the continuation unregisters it. Status callbacks are
 * filtered by protocol, while exception callbacks from either transport all go to matcher. Both
 * resume paths unregister first, so later events no longer reach this instance.
 */
package com.quavorio.connect

import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with [errorResult] once the device disconnects on the watched
 * [protocol] (1 = BR/EDR, 2 = GATT) or reports an exception accepted by [matcher].
 */
open class PartyBoxContinuationDeviceListener<Result>(
    private val logTag: String = "PartyBoxExts",
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<in Result>,
    private val errorResult: Result,
    private val matcher: (Exception) -> Boolean,
    private val protocol: Int
) : IPartyBoxDeviceListener {

    init {
        register()
    }

    private fun register() {
        // Removes the listener when the awaiting coroutine is cancelled, so a cancelled wait does
        // not keep receiving device events.
        continuation.invokeOnCancellation {
            partyBoxDevice.unregisterDeviceListener(this)
        }
        partyBoxDevice.registerDeviceListener(this)
    }

    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        // 2: GATT
        if (2 == protocol) {
            Logger.e(logTag, "onGattStatusChanged() >>> UUID[${partyBoxDevice.UUID}] status[$status]")
            onStatusChanged(status)
        }
    }

    override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
        // 1: BR/EDR
        if (1 == protocol) {
            Logger.e(logTag, "onBrEdrStatusChanged() >>> UUID[${partyBoxDevice.UUID}] status[$status]")
            onStatusChanged(status)
        }
    }

    fun onStatusChanged(status: EnumConnectionStatus) {
        // Only DISCONNECTED ends the wait; any other status is ignored and the listener stays
        // registered.
        when(status) {
            EnumConnectionStatus.DISCONNECTED -> {
                partyBoxDevice.unregisterDeviceListener(this)
                continuation.safeResume(errorResult)
            }
            else -> {

            }
        }
    }

    override fun onGattException(
        e: Exception,
        session: BaseGattSession<*, *, *>
    ) {
        Logger.e(logTag, "onGattException() >>> gatt exception[${partyBoxDevice.UUID}] $e")
        onException(e)
    }

    override fun onBrEdrException(
        e: Exception,
        session: BaseBrEdrSession<*, *, *>
    ) {
        Logger.e(logTag, "onBrEdrException() >>> brEdr exception[${partyBoxDevice.UUID}] $e")
        onException(e)
    }

    fun onException(e: Exception) {
        // Exceptions are not filtered by protocol: with protocol 2, a BR/EDR exception accepted by
        // matcher still resumes the continuation.
        if (matcher(e)) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(errorResult)
        }
    }
}
