/*
 * Extension functions that open and close a device's insecure GATT, secure GATT and BR/EDR links.
 * Each sync variant suspends on a one-shot device listener: it registers the listener, starts the
 * session's connect where needed, and resumes true on the first MTU change or false on
 * DISCONNECTED, removing the listener in both cases or on cancellation. The timeout wrappers run
 * these through Tools.repeatWithTimeout and add their own retry loops. The async variants only
 * start a connect after state and configuration checks. selfAdaptGattConnect picks the secure or
 * insecure path and reports the outcome through callbacks.
 */
package com.quavorio.connect

import android.content.Context

import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.ralteto.one.configuration.AppConfigurationUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

const val PRIMARY_DEVICE_INDEX: Byte = 0x00

const val SECONDARY_DEVICE_INDEX: Byte = 0x01

/**
 * Default timeoutMills for both WithTimeout wrappers, 15 000 ms.
 */
const val BLE_CONNECT_TIMEOUT_MILLS = 15000L

/**
 * An existing non-secure link returns true at once. A non-secure connect already in progress is
 * only awaited, with no second connect call. Otherwise any secure link, connected or connecting,
 * is dropped first, and then a fresh connect is started and awaited.
 */
suspend fun BaseDevice<*, *, *, *, *, *>.syncInsecureGattConnect(context: Context): Boolean {
    return if (isGattConnected() && !isSecureConnect()) {
        true
    } else if (isGattConnecting() && !isSecureConnect()) {
        syncInsecureGattConnect(this, context, false)
    } else {
        if ((isGattConnected() || isGattConnecting()) && isSecureConnect()) {
            disconnectGatt()
        }
        syncInsecureGattConnect(this, context, true)
    }
}

/**
 * A null gattSession yields false at once. Success is signalled by an MTU change rather than by a
 * CONNECTED status, so the call waits until MTU negotiation ends. Any status other than
 * DISCONNECTED is ignored.
 */
private suspend fun syncInsecureGattConnect(
    device: BaseDevice<*, *, *, *, *, *>,
    context: Context,
    needConnect: Boolean
): Boolean = suspendCancellableCoroutine { con ->
    val session = device.gattSession
    if (session == null) {
        Tools.safeResume(con, false)
        return@suspendCancellableCoroutine
    }
    val listener: IGattListener = object : IGattListener {
        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            when (status) {
                EnumConnectionStatus.DISCONNECTED -> {
                    device.unregisterDeviceListener(this)
                    Tools.safeResume(con, false)
                }
                else -> {}
            }
        }

        override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
            device.unregisterDeviceListener(this)
            Tools.safeResume(con, true)
        }
    }
    // Without this, a cancelled or timed-out wait would leave the listener registered on the
    // device, still holding the continuation.
    con.invokeOnCancellation {
        device.unregisterDeviceListener(listener)
    }
    device.registerDeviceListener(listener)
    // When needConnect is false, a connect is already underway, so only its outcome is awaited.
    if (needConnect) {
        session.connect(context)
    }
}

/**
 * This follows the same listener pattern for BR/EDR. Unlike the GATT path, it calls connect even
 * when the session is already connecting. Only an existing connection returns true without
 * waiting.
 */
suspend fun BaseDevice<*, *, *, *, *, *>.syncBrEdrConnect(
    context: Context
): Boolean {
    if (isBrEdrConnected()) {
        return true
    }
    return suspendCancellableCoroutine { con ->
        val session = brEdrSession
        if (session == null) {
            Tools.safeResume(con, false)
            return@suspendCancellableCoroutine
        }
        val listener: IGattListener = object : IGattListener {
            override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
                when (status) {
                    EnumConnectionStatus.DISCONNECTED -> {
                        unregisterDeviceListener(this)
                        Tools.safeResume(con, false)
                    }
                    else -> {}
                }
            }

            // For BR/EDR, an MTU change is also the success signal.
            override fun onBrEdrMtuChanged(size: Int, session: BaseBrEdrSession<*, *, *>) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, true)
            }
        }
        con.invokeOnCancellation {
            unregisterDeviceListener(listener)
        }
        registerDeviceListener(listener)
        session.connect(context)
    }
}

/**
 * This is fire-and-forget, and nothing reports the result. It returns without connecting if the
 * GATT session is connected or connecting, if the device supports secure BLE, or if BT is not
 * connected while the configuration for pid enables BLE control on BT.
 */
fun BaseDevice<*, *, *, *, *, *>.asyncInsecureGattConnect(context: Context) {
    if (gattSession?.isConnected == true || gattSession?.isConnecting == true) {
        Logger.d(
            "ZentaliaMRM",
            "asyncInsecureGattConnect: isConnected[${gattSession?.isConnected}],isConnecting[${gattSession?.isConnecting}]"
        )
        return
    }
    run {
        if (isSecureBleSupport()) {
            Logger.d(
                "ZentaliaMRM",
                "asyncInsecureGattConnect: device.isSecureBleSupport()[${isSecureBleSupport()}]"
            )
            // This return, like the others inside run, leaves the whole function, because run is
            // inline.
            return
        } else if (!isBTConnected() && AppConfigurationUtils.isSupportBleControlOnBT(pid)) {
            Logger.d(
                "ZentaliaMRM",
                "asyncInsecureGattConnect: isBluetoothConnected[${isBTConnected()}]"
            )
            return
        }
        val session = gattSession
        if (session == null) {
            Logger.d("ZentaliaMRM", "asyncInsecureGattConnect: gattSession is null")
            return
        }
        session.connect(context)
    }
}

/**
 * The same gating as asyncInsecureGattConnect, minus the secure-BLE check.
 */
fun BaseDevice<*, *, *, *, *, *>.asyncBrEdrConnect(context: Context) {
    if(brEdrSession?.isConnected == true || brEdrSession?.isConnecting == true){
        Logger.d(
            "ZentaliaMRM",
            "asyncBrEdrConnect: connected or connecting"
        )
        return
    }
    if (!isBTConnected() && AppConfigurationUtils.isSupportBleControlOnBT(pid)) {
        Logger.d(
            "ZentaliaMRM",
            "asyncBrEdrConnect: isBluetoothConnected[${isBTConnected()}]"
        )
        return
    }
    val session = brEdrSession
    if (session == null) {
        Logger.d("ZentaliaMRM", "brEdrSession is null")
        return
    }
    session.connect(context)
}

/**
 * A null result from repeatWithTimeout becomes false. With the default repeatTimes of 2, the loop
 * makes up to three connect calls, each failure followed by a 500 ms delay: retry goes 2→1 (call),
 * 1→0 (call), 0→-1 (break). The same repeatTimes is also handed to repeatWithTimeout.
 */
suspend fun BaseDevice<*, *, *, *, *, *>.syncInsecureGattConnectWithTimeout(
    context: Context?,
    repeatTimes: Int = 2,
    timeoutMills: Long = BLE_CONNECT_TIMEOUT_MILLS
): Boolean {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        if (context == null) {
            return@repeatWithTimeout false
        }
        var retry = repeatTimes
        var result = syncInsecureGattConnect(context)
        // stop retrying once the last disconnect reason is 5
        while (!result
            && !(bleDevice?.disconnectReason == 5)
        ) {
            --retry
            delay(500)
            if (retry < 0) break // while
            result = syncInsecureGattConnect(context)
        }
        result
    } ?: false
}

/**
 * There is no delay between attempts. With the default repeatTimes of 0, a failure drops retry to
 * -1 and breaks, so only one call is made. A repeatTimes of 1 allows two calls.
 */
suspend fun BaseDevice<*, *, *, *, *, *>.syncBrEdrConnectWithTimeout(
    context: Context?,
    repeatTimes: Int = 0,
    timeoutMills: Long = BLE_CONNECT_TIMEOUT_MILLS
): Boolean {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        if (context == null) {
            return@repeatWithTimeout false
        }
        var retry = repeatTimes
        var result = syncBrEdrConnect(context)
        while (!result) {
            if (--retry < 0) break // while
            result = syncBrEdrConnect(context)
        }
        result
    } ?: false
}


/**
 * Delegates to bleDevice. When bleDevice is null, nothing is disconnected.
 */
fun BaseDevice<*, *, *, *, *, *>.disconnectGatt() = bleDevice?.disconnectGatt()

fun BaseDevice<*, *, *, *, *, *>.disconnectBrEdr() = bleDevice?.disconnectBrEdr()

/**
 * A null session makes this a no-op.
 */
fun BaseBTDevice<*, *>.disconnectGatt() {
    gattSession?.disconnect() ?: return
}

fun BaseBTDevice<*, *>.disconnectBrEdr() {
    brEdrSession?.disconnect() ?: return
}

fun BaseBTDevice<*, *>.disconnectSpp() {
    sppSession?.disconnect() ?: return
}

/**
 * The default scope is GlobalScope, so the job is not bound to the caller's lifecycle. Keep the
 * returned Job to cancel it.
 */
fun BaseDevice<*, *, *, *, *, *>.asyncSelfAdaptGattConnect(
    scope: CoroutineScope = GlobalScope,
    logTag: String,
    context: Context,
    onPairing: (() -> Unit)?,
    onConnectSuc: (() -> Unit)?,
    onConnectFail: (() -> Unit)?,
): Job =
scope.launch(DISPATCHER_DEFAULT) {
    selfAdaptGattConnect(logTag, context, onPairing, onConnectSuc, onConnectFail)
}

/**
 * The secure path is taken only when the device is a OneDevice and supports secure BLE. Every
 * other device, including a OneDevice without that support, takes the insecure path.
 */
suspend fun BaseDevice<*, *, *, *, *, *>.selfAdaptGattConnect(
    logTag: String,
    context: Context,
    onPairing: (() -> Unit)?,
    onConnectSuc: (() -> Unit)?,
    onConnectFail: (() -> Unit)?
) {
    if (this is OneDevice && isSecureBleSupport()) {
        handleSecureGattConnect(
            logTag, context,
            onPairing = onPairing,
            onConnectSuc = onConnectSuc,
            onConnectFail = onConnectFail
        )
    } else {
        handleInSecureGattConnect(logTag, context, onConnectSuc, onConnectFail)
    }
}

private suspend fun OneDevice.handleSecureGattConnect(
    logTag: String,
    context: Context,
    onPairing: (() -> Unit)? = null,
    onConnectSuc: (() -> Unit)? = null,
    onConnectFail: (() -> Unit)? = null
) {
    // An already secure connection reports success without reconnecting.
    if(isGattConnected() && isSecureConnect()){
        Logger.d(logTag, "handleSecureGattConnect() >>> [${UUID}] already connected.")
        onConnectSuc?.invoke()
    } else if (isGattConnecting() || isPairing()) {
        Logger.d(logTag, "handleSecureGattConnect() >>> [${UUID}] already connecting.")
    }else {
        // A connected but non-secure link must be dropped before the secure connect starts.
        if (isGattConnected()) {
            Logger.d(
                logTag,
                "handleSecureGattConnect() >>> [${UUID}] disconnect last gatt session cause it was not secure connect"
            )
            disconnectGatt()
        }
        Logger.d(logTag, "handleSecureGattConnect() >>> [${UUID}] start secure gatt connect")

        // Two separate failure outcomes both report onConnectFail. The final argument is passed as
        // null.
        secureBleGattConnect(context, logTag,
            { onPairing?.invoke() },
            { onConnectFail?.invoke() },
            { onConnectFail?.invoke() },
            { onConnectSuc?.invoke() },
            null
        )
    }
}

private suspend fun BaseDevice<*, *, *, *, *, *>.handleInSecureGattConnect(
    logTag: String,
    context: Context,
    onConnectSuc: (() -> Unit)? = null,
    onConnectFail: (() -> Unit)? = null
) {
    // an existing non-secure gatt session is kept as it is
    if(isGattConnected() && !isSecureConnect()){
        // Neither callback runs in this case.
        return
    }
    if (isGattConnected()) {
        Logger.d(
            logTag,
            "handleInSecureGattConnect() >>> disconnect last gatt session cause it was secure connect"
        )
        disconnectGatt()
    }
    Logger.d(logTag, "handleInSecureGattConnect() >>> start non-secure gatt connect")
    // A repeatTimes of 0 allows a single attempt, with the 500 ms delay coming before the loop
    // breaks. The 15 s default timeout still applies.
    val res = syncInsecureGattConnectWithTimeout(context, 0)
    Logger.d(logTag, "handleInSecureGattConnect() >>> non-secure gatt connect result[${res}]")
    if (res) {
        onConnectSuc?.invoke()
    } else {
        onConnectFail?.invoke()
    }
}

// insecure gatt may connect only when BT is connected, WiFi is offline and no other gatt/BR/EDR connection exists.
fun BaseDevice<*, *, *, *, *, *>.ableConnectInsecureGattInIdle(): Boolean {
    // Every condition must hold. For example, a device that is BT-connected but WiFi-online
    // returns false.
    return !isWiFiOnline()
            && isBTConnected()
            && !isBrEdrConnected()
            && !isGattConnected()
            && !isSecureConnect()
            && !isGattConnecting()
}

/**
 * Tells the device observers that this device was reset to factory settings.
 */
fun onDeviceFactoryReset(device: BaseDevice<*, *, *, *, *, *>) = DeviceScanner.notifyDeviceFactoryReset(device)
