@file:JvmName("V5BaseDeviceExtsKt")

package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.ScanManager
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AdvancedAuthenticateDevice
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthAlgorithm
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.quavorio.v5protocol.bean.isFail as isFailure

/**
 * Extension function for V5 devices that provides a suspend interface
 * to retrieve the authentication algorithm used by the device.
 *
 * This function handles the complete authentication algorithm retrieval workflow:
 * 1. Registers temporary [V5DeviceListener] to intercept algorithm response
 * 2. Sends [V5AuthAlgorithm] write command to request authentication algorithm
 * 3. Waits for device to send the authentication algorithm information
 * 4. Unregisters listener after receiving response or on timeout
 *
 * **Timing Considerations:**
 * - Default timeout is 6000ms (6 seconds)
 * - Returns null if the write fails or on timeout
 *
 * @param value Value written with the [V5AuthAlgorithm] request (default: 0)
 * @param timeoutMs Maximum time to wait for response in milliseconds (default: 6000ms)
 * @return [V5AuthAlgorithm] object containing the algorithm information,
 *         or null if write failed or timeout occurred
 * @see V5AuthAlgorithm for algorithm details
 */
suspend fun DeviceConnection.getAuthAlgorithm(value: Int = 0, timeoutMs: Long = 6000): V5AuthAlgorithm? {
    val completer = CompletableDeferred<V5AuthAlgorithm>()
    val listener =
        object : V5DeviceListener {
            override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, out IV5Payload>, isNotify: Boolean) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                // Only the first V5AuthAlgorithm entry in the map is used. Other features
                // delivered in the same notification are ignored.
                for (entry in devInfoMap) {
                    if (entry.value is V5AuthAlgorithm) {
                        // The listener removes itself on the first match, so it completes the
                        // deferred at most once. On success this is the only cleanup, because
                        // onFailure below runs only on timeout or an exception.
                        this@getAuthAlgorithm.unregisterDeviceListener(this)
                        completer.complete(entry.value as V5AuthAlgorithm)
                        return
                    }
                }
            }
        }
    // The listener is registered before the write so that a prompt reply is not missed. A failed
    // write unregisters it and returns null.
    this.registerDeviceListener(listener)
    val status = this.setDevInfoFeat(V5AuthAlgorithm(value))
    if (status?.isSuccess != true) {
        this.unregisterDeviceListener(listener)
        return null
    }
    // runCatching turns the timeout into a null result; a cancellation of the caller is rethrown.
    return runCatching {
        withTimeout(timeoutMs) { completer.await() }
    }.onFailure {
        // This covers the timeout path, where the listener never saw a matching payload and is
        // still registered.
        this.unregisterDeviceListener(listener)
        if (it is CancellationException && it !is TimeoutCancellationException) throw it
    }.getOrNull()
}

/**
 * Extension function for V5 devices that provides a suspend interface
 * to perform device authentication.
 *
 * This function sends an authentication request to the V5 device and
 * waits for and retrieves the authentication response. The operation handles:
 * 1. Registering a temporary listener for the authentication response
 * 2. Sending [V5AdvancedAuthenticateDevice] write command with the provided payload
 * 3. Waiting for device to process and respond (up to timeout)
 * 4. Unregistering listener after receiving response or on error/timeout
 *
 * **Timing Considerations:**
 * - Default timeout is 6000ms (6 seconds)
 * - Returns null on timeout or write failure
 *
 * @param payload The V5 authentication payload data to write to the device
 * @param timeoutMs Maximum time to wait for response in milliseconds (default: 6000ms)
 * @return [V5AdvancedAuthenticateDevice] response object containing authentication result,
 *         or null if write failed or timeout occurred
 * @see V5AdvancedAuthenticateDevice for response details
 * @see getAuthAlgorithm for algorithm detection
 */
suspend fun DeviceConnection.requestAdvancedAuthenticateDevice(
    payload: ByteArray,
    timeoutMs: Long = 6000,
): V5AdvancedAuthenticateDevice? {
    val completer = CompletableDeferred<V5AdvancedAuthenticateDevice>()
    val listener =
        object : V5DeviceListener {
            override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, out IV5Payload>, isNotify: Boolean) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                for (entry in devInfoMap) {
                    if (entry.value is V5AdvancedAuthenticateDevice) {
                        // This self-removal is the only cleanup when a response arrives, because
                        // onFailure does not run on success.
                        this@requestAdvancedAuthenticateDevice.unregisterDeviceListener(this)
                        completer.complete(entry.value as V5AdvancedAuthenticateDevice)
                        return
                    }
                }
            }
        }
    this.registerDeviceListener(listener)
    val writeCallback = this.setDevInfoFeat(V5AdvancedAuthenticateDevice(payload))
    if (writeCallback?.isSuccess != true) {
        this.unregisterDeviceListener(listener)
        return null
    }
    // A timeout or a cancellation of the caller both end up as null here.
    return runCatching {
        withTimeout(timeoutMs) { completer.await() }
    }.onFailure {
        this.unregisterDeviceListener(listener)
    }.getOrNull()
}

/**
 * Suspending function that waits for a specific V5 BLE device to come online.
 *
 * This function performs a BLE scan to find a device with the specified UUID and waits
 * for it to become available. It starts the scan and manages the scan listener lifecycle.
 *
 * @param targetUuid The UUID of the device to wait for
 * @param context Android context required for BLE scanning operations
 * @param timeoutMills Maximum time to wait for device discovery in milliseconds
 * @return The discovered [V5BaseDevice] instance, or null if the scan fails or timeout occurs
 */
suspend fun syncWaitV5BleOnline(targetUuid: String, context: Context, timeoutMills: Long): V5BaseDevice<*>? {
    val completer = CompletableDeferred<V5BaseDevice<*>?>()
    val deviceManager =
        object : DeviceManager {
            override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
                // Both the UUID and the V5 type must match. A non-V5 device with the same UUID is
                // ignored and the wait continues.
                if (device.uuid == targetUuid && device is V5BaseDevice<*>) {
                    Logger2.log("V5BaseDeviceExts") { "Device with target UUID[$targetUuid] is online: $device" }
                    ScanManager.removeListener(this)
                    completer.complete(device)
                }
            }

            /**
             * Handles scan errors by removing the listener and completing with null.
             */
            override fun onScanError(errorCode: Int) {
                ScanManager.removeListener(this)
                // A scan error ends the wait with null straight away instead of waiting for the
                // timeout. If a device was already found, complete has no effect.
                completer.complete(null)
            }
        }
    // The listener is registered before the scan starts, so devices reported as soon as scanning
    // begins are not missed.
    ScanManager.addListener(deviceManager)
    ScanManager.startScan(context, EnumScanPerformance.HIGH)
    // The catch covers TimeoutCancellationException from withTimeout. The listener is removed and
    // null is returned.
    return try {
        withTimeout(timeoutMills) { completer.await() }
    } catch (e: Exception) {
        ScanManager.removeListener(deviceManager)
        null
    }
}

/**
 * Suspending function for waiting to find the target UUID V5 device and establishing back the LE connection between them.
 *
 * This function checks if a device with the specified UUID is already known in the App; otherwise it
 * starts the SPP Scanner and synchronously waits until the device is found and available in the App.
 *
 * @param targetUuid The UUID of the device to wait for.
 * @param context Android context required for SPP scanning operations.
 * @return The discovered [V5BaseDevice] instance.
 */
suspend fun syncWaitV5DeviceOnlineAndLEReconnect2(targetUuid: String, context: Context): V5BaseDevice<*>? {
    return suspendCancellableCoroutine { continuation ->
        val foundST = (DeviceStore.find(targetUuid) as? V5BaseDevice<*>)

        // The device is already in the store, so no listener is registered and no scan is started.
        if (foundST != null) {
            // Device is already known in the App, resume immediately
            Tools.safeResume(continuation, foundST)
        } else {
            val sppScannerStateListener =
                object : SppScanCallback() {
                    override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
                        Logger2.log("V5BaseDeviceExts") { "onLeAudioConnected called" }

                        var founded = false
                        for (device in bleDevices) {
                            Logger.log("V5BaseDeviceExts", "syncWaitV5DeviceOnlineAndLEReconnect() >>> targetUUID[${device.uuid}]")

                            if (targetUuid == device.uuid) {
                                founded = true
                                break
                            }
                        }

                        Logger.log("V5BaseDeviceExts", "syncWaitV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , founded[$founded]")

                        if (founded) {
                            // The device is resumed from DeviceStore, not from the callback list.
                            // Its UUID appearing in the list is only the trigger.
                            val found = (DeviceStore.find(targetUuid) as? V5BaseDevice<*>)

                            // If the UUID was reported but the store has no entry yet, the
                            // listener stays registered and a later onLeAudioConnected can still
                            // resume.
                            if (found != null) {
                                SPPScanner.removeCallback(this)
                                // Resume the coroutine with the found device
                                Tools.safeResume(continuation, found)
                                Logger.log("V5BaseDeviceExts", "syncWaitV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , Found device: $found")
                            }
                        }
                    }
                    // Only an LE audio connection can end the wait; the other scan events keep
                    // their no-op defaults.
                }

            // Removes the scan listener when the coroutine is cancelled
            continuation.invokeOnCancellation {
                SPPScanner.removeCallback(sppScannerStateListener)
            }

            SPPScanner.addCallback(sppScannerStateListener)

            // The store is checked again after registering, so a device added between the first
            // check and addListener is not missed.
            val found = (DeviceStore.find(targetUuid) as? V5BaseDevice<*>)

            if (found != null) {
                Logger.log("V5BaseDeviceExts", "syncWaitV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] became connected before scan start")
                SPPScanner.removeCallback(sppScannerStateListener)

                // Resume the coroutine with the found device
                Tools.safeResume(continuation, found)
            } else {
                Logger.log("V5BaseDeviceExts", "syncWaitV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , Start SPP Scan")
                // Scanning starts only when the device is not yet in the store.
                SPPScanner.startScan(context)
            }
        }
    }
}

/**
 * Extension function for waiting to discover the V5 device with the receiver UUID and wait for it
 * to become available in the App.
 *
 * This function will wait up to the specified timeout duration in milliseconds.
 *
 * @param protocol Unused.
 * @param context Android context required for scanning operations.
 * @param timeoutMills Maximum time to wait for device discovery and LE state Reconnection in milliseconds.
 * @return The discovered [V5BaseDevice] instance, or null if timeout occurs.
 */
suspend fun String.syncWaitV5DeviceOnlineAndLEReconnectWithTimeout(
    protocol: Int,
    context: Context,
    timeoutMills: Long,
): V5BaseDevice<*>? = Tools.repeatWithTimeout(2, timeoutMills) {
    // The wrapped call has no timeout of its own, so this wrapper is the only bound on how long it
    // waits.
    syncWaitV5DeviceOnlineAndLEReconnect2(this@syncWaitV5DeviceOnlineAndLEReconnectWithTimeout, context)
}
