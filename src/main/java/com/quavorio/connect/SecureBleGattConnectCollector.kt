/*
 * Reacts to connection status values from a secure GATT connect by reporting the auth result and
 * calling the caller's optional callbacks. The two atomic flags are shared with the caller.
 * isReported lets CONNECTED be handled once. reportedAuthSuccess keeps the success report from
 * repeating and stops failure reports once success was sent.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Since15")
internal class SecureBleGattConnectCollector(
    private val onPairing: (() -> Unit)?,
    private val iConnectReporter: IConnectReport?,
    private val authStartTs: Long,
    private val logTag: String,
    private val thisSecureBleGattConnect: OneDevice,
    private val onDisconnected: (() -> Unit)?,
    private val isReported: AtomicBoolean,
    private val reportedAuthSuccess: AtomicBoolean,
    private val onConnected: (() -> Unit)?
) : FlowCollector<EnumConnectionStatus> {
    override suspend fun emit(value: EnumConnectionStatus) {
        when (value) {
            EnumConnectionStatus.CONNECTED -> {
                // getAndSet lets only the first CONNECTED through; any later CONNECTED returns at
                // once without logging or callbacks.
                if (isReported.getAndSet(true)) {
                    return
                }
                if (!reportedAuthSuccess.getAndSet(true)) {
                    iConnectReporter?.onAuthResultReport(true, authStartTs)
                }

                Logger.d(
                    logTag,
                    "[${thisSecureBleGattConnect.bleAddress}] secureBleGattConnect() >>> pairStatus in flow[${value}]"
                )
                onConnected?.invoke()
            }

            EnumConnectionStatus.DISCONNECTED -> {
                // The flag is only read here, so each DISCONNECTED that arrives before success was
                // reported sends another failure report.
                if (!reportedAuthSuccess.get()) {
                    iConnectReporter?.onAuthResultReport(false, authStartTs)
                }
                Logger.d(
                    logTag,
                    "[${thisSecureBleGattConnect.bleAddress}] secureBleGattConnect() >>> disconnectReason: ${thisSecureBleGattConnect.bleDevice?.disconnectReason}"
                )
                onDisconnected?.invoke()
            }

            EnumConnectionStatus.PAIRING -> {
                onPairing?.invoke()
            }

            else -> Unit
        }
    }
}
