package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.util.BluetoothHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Connects over GATT, pairs when the device asks for it, and reports the outcome once through the
 * callbacks and iConnectReporter. If the device is already securely connected, no connect or auth
 * result is reported.
 */
suspend fun OneDevice.secureBleGattConnect(
    context: Context,
    logTag: String,
    onPairing: (() -> Unit)? = null,
    onDisconnected: (() -> Unit)? = null,
    onPairFailed: (() -> Unit)? = null,
    onConnected: (() -> Unit)? = null,
    iConnectReporter: IConnectReport?,
) {
    Logger.d(logTag, "secureBleGattConnect() >>> isGattConnected: $isGattConnected, $bleAddress")
    var connectStatus: EnumConnectionStatus
    // A connect result is reported only when this call made a new connection attempt.
    var needToReportConnectResult = false
    if (isGattConnected && this.isSecureConnect) {
        Logger.d(logTag, "secureBleGattConnect() >>> already in secure gatt connect state")
        connectStatus = EnumConnectionStatus.CONNECTED
    } else {
        Logger.d(logTag, "secureBleGattConnect() >>> disconnect last gatt connect if exists")
        connectStatus = syncSecureBleGattConnectWithTimeout(this, context, 2, logTag = logTag)
        needToReportConnectResult = true
    }
    Logger.d(logTag, "secureBleGattConnect() >>> connect result: $connectStatus, $bleAddress")
    // Shared between the pair status collector and the final pair result so each outcome is reported once
    val isReported = java.util.concurrent.atomic.AtomicBoolean(false)
    // Keeps the auth success report to at most once, whether the collector or the final pair
    // result sees success first.
    val reportedAuthSuccess = java.util.concurrent.atomic.AtomicBoolean(false)

    val authStartTs = System.currentTimeMillis()

    if (connectStatus.isPrePair()) {
        if (needToReportConnectResult) {
            iConnectReporter?.onConnectResultReport(true)
        }
        iConnectReporter?.onStartAuthReport()
        Logger.d(logTag, "secureBleGattConnect() >>> isPrePair [$bleAddress]")
        val flow = MutableStateFlow(EnumConnectionStatus.NONE)
        // Runs in its own scope so status changes are handled while this function waits in
        // syncGattPairResultWithTimeout on the same flow.
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            flow.collect(object : FlowCollector<EnumConnectionStatus> {
                override suspend fun emit(value: EnumConnectionStatus) {
                    var pairStatus = value
                    Logger.d(logTag, "[${bleAddress}] secureBleGattConnect ${this.hashCode()} >>> pairStatus: $pairStatus")
                    when {
                        pairStatus.isPairing() -> {
                            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                                // PAIRING itself does not fire onPairing; only the other pairing
                                // states do.
                                if (pairStatus != EnumConnectionStatus.PAIRING) {
                                    onPairing?.invoke()
                                }
                            }
                        }
                        pairStatus.isDisconnected() -> {
                            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                                iConnectReporter?.onStartAuthReport()
                                iConnectReporter?.onAuthResultReport(false, authStartTs)
                                //通知已断开, 且pairStatus一定是确定的断开, 不用在延迟等待同步gattManager的状态了, 直接就清
                                val wasConnected = isGattConnected
                                if (isActivelyDisconnected()) {
                                    Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> keep actively state for 5000ms")
                                    Pandora.setGattDeviceActivelyDisconnected(this@secureBleGattConnect)
                                } else {
                                    Pandora.resetGattDevice(this@secureBleGattConnect, true)
                                }
                                if (wasConnected)
                                    onDisconnected?.invoke()
                            }
                        }
                        pairStatus.isConnected() && !isReported.get() -> {
                            if (isReported.get()) {
                                Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> during Paired, ignore this status[$pairStatus]")
                                return
                            }
                            if (!reportedAuthSuccess.getAndSet(true))
                                iConnectReporter?.onAuthResultReport(true, authStartTs)
                            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                                onConnected?.invoke()
                            }
                            // Set after success is handled, so the final pair result below reports
                            // nothing more.
                            isReported.set(true)
                        }
                    }
                }
            })
        }
        connectStatus = syncGattPairResultWithTimeout(logTag, flow)
        // getAndSet claims the single report. If the collector already handled a connection, the
        // timed result is only logged.
        if (isReported.getAndSet(true).not()) {
            Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> pairStatus[$connectStatus]")
            if (connectStatus.isConnected()) {
                if (!reportedAuthSuccess.getAndSet(true))
                    iConnectReporter?.onAuthResultReport(true, authStartTs)
                CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                    onConnected?.invoke()
                }
            } else {
                // A system-level bond still counts as success even when the pair result was not
                // connected. A null address counts as not paired.
                val isPaired = this.bleAddress?.let { BluetoothHelper.isPaired(context.applicationContext, it) } ?: false
                Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> pairStatus[$connectStatus] isPaired:[$isPaired]")
                if (isPaired) {
                    if (!reportedAuthSuccess.getAndSet(true))
                        iConnectReporter?.onAuthResultReport(true, authStartTs)
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        onConnected?.invoke()
                    }
                } else {
                    // The GATT link is dropped before the failure is reported and onPairFailed
                    // runs.
                    disconnectGatt(this)
                    iConnectReporter?.onAuthResultReport(false, authStartTs)
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        onPairFailed?.invoke()
                    }
                }
            }
        } else {
            Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> get pairStatus after Paired, ignore this status[$connectStatus]")
        }
    } else if (connectStatus.isConnected()) {
        if (needToReportConnectResult) {
            iConnectReporter?.onConnectResultReport(true)
            iConnectReporter?.onAuthResultReport(true, authStartTs)
        }
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            onConnected?.invoke()
        }
    } else if (connectStatus.isDisconnected()) {
        iConnectReporter?.onConnectResultReport(false)
        Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> disconnectReason: ${bleDevice?.disconnectReason}")
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            onDisconnected?.invoke()
        }
    }
}
