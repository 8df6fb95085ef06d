package com.quavorio.connect

import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools

import com.quavorio.command.common.IGeneralCommand as ReceivedCommand

import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Queries the play analytics, giving up after 300 ms.
 */
suspend fun DiscoverDevice.syncGetPlayAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String
): HashMap<String, Any>? {
    return Tools.runWithTimeout(0, 300L) {
        queryPlayAnalytics(logTag, protocol)
    }
}

/**
 * Queries the play time boost state, giving up after 1500 ms.
 * @return the reported state, or false when no answer arrived
 */
suspend fun DiscoverDevice.syncGetPlayTimeBoost(
    logTag: String,
    protocol: Int
): Boolean {
    // A timeout yields null, which becomes false, so no answer cannot be told apart from a
    // reported false.
    return Tools.runWithTimeout(0, 1500L) {
        checkPlayTimeBoost(logTag, protocol)
    } ?: false
}

/**
 * Queries the mic connection info for the given device index, giving up after 1500 ms.
 * @return the reported state, or false when no answer arrived
 */
suspend fun DiscoverDevice.syncGetMicConnectionInfo(
    logTag: String,
    protocol: Int,
    devIndex: Int
): Boolean {
    return Tools.runWithTimeout(0, 1500L) {
        queryMicConnection(logTag, protocol, devIndex)
    } ?: false
}

/**
 * Queries the current LCD display, giving up after 200 ms.
 */
suspend fun DiscoverDevice.syncGetLcdDisplayWithTimeout(
    protocol: Int,
    logTag: String
): String? {

    return Tools.runWithTimeout(0, 200L) {
        queryLcdDisplay(protocol, logTag)
    }
}

/**
 * Requests the radio info of the given type and waits for the device's answer.
 */
private suspend fun DiscoverDevice.syncGetRadioInfo(
    protocol: Int,
    logTag: String,
    requestType: PortableRadioInfo.RequestType
): PortableRadioInfo = suspendCancellableCoroutine { continuation ->
    object : CommandContinuationListener<PortableRadioInfo>(
        logTag = logTag,
        device = this@syncGetRadioInfo,
        continuation = continuation,
        result = null,
        onError = { },
        protocol = protocol
    ) {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // Other commands and non-V2 devices are ignored, so the listener keeps waiting until a
            // matching radio-info response arrives.
            if (device is V2BTDevice && ReqRadioInfoCommand.isRadioInfoResponse(receivedCommand)) {
                // Removing the listener before resuming keeps it from reacting to later radio-info
                // responses once this call has its answer.
                this@syncGetRadioInfo.removeCommandListener(this)
                // The result is read from the device's radioInfo, not from receivedCommand.
                Tools.safeResume(continuation, device.radioInfo)
            }
        }
    }

    // The request goes out only after the listener object is built.
    this.sendCommand(
        protocol,
        ReqPortableRadioInfoCommand(requestType)
    )
}

/**
 * Sends the protocol request and suspends until the listener resumes the continuation.
 */
suspend fun DiscoverDevice.waitForProtocolReady(protocol: Int) {
    return suspendCancellableCoroutine { continuation ->
        object : CommandContinuationListener<Unit>(
            device = this@waitForProtocolReady,
            continuation = continuation,
            result = Unit,
            onError = { },
            protocol = protocol
        ) {}
        // There is no timeout here, so this suspends until the listener resumes it or the caller
        // is cancelled.
        this.requestProtocol(protocol)
    }
}
