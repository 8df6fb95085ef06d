package com.quavorio.connect

import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuStartCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.task.partybox.ota.DfuStatus
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Applies an authentication action and waits for its result, with a timeout.
 *
 * Runs `applyAuthAction` through `Tools.runWithTimeout`.
 *
 * @param timeoutMills The maximum time in milliseconds to wait for the operation to complete.
 * @param logTag The tag used for logging.
 * @param action The authentication action to be applied.
 * @param durationSeconds The duration passed on with the action.
 * @param protocol The protocol version to use.
 * @return `true` if the action was successfully applied, `false` if it failed, gave no result or the timeout was reached.
 */
suspend fun DiscoverDevice.syncAuthenticationWithTimeout(
    timeoutMills: Long,
    logTag: String,
    action: EnumAuthAction,
    durationSeconds: Int,
    protocol: Int
): Boolean {
    // A null result from runWithTimeout, as when the time runs out or the action gives nothing
    // back, becomes false.
    return Tools.runWithTimeout(0, timeoutMills) {
        applyAuthAction(logTag, action, durationSeconds, protocol)
    } ?: false
}

/**
 * Starts or resumes a Device Firmware Update (DFU) process.
 *
 * Sends a `ReqPortableDfuStartCommand` and parses the reply as a `DfuStatus`.
 *
 * @param protocol The protocol version to use.
 * @param dfuCrc The CRC of the firmware file.
 * @param dfuSize The size of the new firmware in bytes.
 * @param dfuVersion The version of the new firmware.
 * @param bpType The type of the device to update.
 * @param softwareType The type of firmware to update.
 * @return `true` if the returned status reports success, `false` otherwise.
 */
suspend fun DiscoverDevice.syncStartOrResumeDfuFlowWithTimeout(
    protocol: Int,
    dfuCrc: Int,
    dfuSize: Int,
    dfuVersion: String,
    bpType: EnumBtType,
    softwareType: EnumSoftwareType,
): Boolean {
    val command = ReqPortableDfuStartCommand(
        dfuCrc,
        dfuSize,
        dfuVersion,
        bpType,
        softwareType
    )
    
    val result: DfuStatus? = sendCommandAndAwait(
        command,
        { DfuStatus.fromPayload(it) },
        protocol = protocol
    )

    // A missing or unparsable reply leaves the status null, which counts as failure.
    return result?.isSuccessful() == true
}

// Registers an awaiter that resumes the continuation, then sends the request.
private suspend fun DiscoverDevice.syncWaitForAckWithTimeout(
    logTag: String, protocolVersion: Int
): Boolean {
    // The awaiter is built before the request is sent, so a reply that comes back at once still
    // finds it. The call stays suspended until that awaiter resumes the continuation or the
    // coroutine is cancelled.
    return suspendCancellableCoroutine { cont ->

        CommandIdMinus108Awaiter(
            logTag = logTag,
            device = this,
            continuation = cont,
            protocolVersion,
            ErrorMapper108
        )

        requestAck(protocolVersion)
    }
}

// Registers an awaiter, then sends the scan command carrying the radio type.
private suspend fun DiscoverDevice.syncSetRadioTypeWithTimeout(
    type: PortableRadioInfo.Type,
    protocolVersion: Int,
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { cont ->
        RadioScanAwaiter(
            logTag = logTag,
            device = this,
            continuation = cont,
            protocolVersion,
            RadioScanErrorMapper
        )

        // The payload is three bytes: the radio-type sub-command, the value 1, then the code of
        // the requested type.
        sendCommand(
            protocolVersion,
            PortableRadioInfo.Command.FunctionalityScan,
            byteArrayOf(
                PortableRadioInfo.Command.RadioType.cmd.toByte(),
                1,
                type.code
            )
        )
    }
}

suspend fun DiscoverDevice.syncClearDeviceAnalyticsWithTimeOut(
    protocol: Int,
    logTag: String
): Boolean {
    // This waits at most 200 ms for queryProtocolSupport. A null result becomes false.
    return Tools.runWithTimeout(0, 200L) {
        queryProtocolSupport(logTag, protocol)
    } ?: false
}

suspend fun DiscoverDevice.syncStartRadioScanWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    // This gives the radio-type exchange up to 1500 ms. A null result becomes false.
    return Tools.runWithTimeout(0, 1500L) {
        this.syncSetRadioType(radioType, protocol, logTag)
    } ?: false
}

// Registers an awaiter that resumes the continuation, then requests the state.
private suspend fun DiscoverDevice.syncGetDeviceStateWithTimeout(
    logTag: String,
    protocolVersion: Int,
): Boolean {
    // The waiter is built before the state request goes out, so an early reply is not lost.
    return suspendCancellableCoroutine { cont ->

        CommandCodeWaiter108(
            logTag = logTag,
            device = this,
            continuation = cont,
            protocolVersion = protocolVersion,
            errorMapper = ErrorMapper108B
        )

        requestState(protocolVersion)
    }
}

// Registers an awaiter, then sends the stop-scan command without content.
private suspend fun DiscoverDevice.syncStopRadioScanWithTimeout(protocolVersion: Int,logTag: String): Boolean {
    return suspendCancellableCoroutine { cont ->
        RadioStopScanAwaiter(
            logTag = logTag,
            device = this,
            continuation = cont,
            protocolVersion = protocolVersion,
            errorMapper = RadioStopScanErrorMapper
        )

        // The stop-scan command is sent with a null payload, since it carries no content.
        sendCommand(
            protocolVersion,
            PortableRadioInfo.Command.FunctionalityStopScan,
            null
        )
    }
}
