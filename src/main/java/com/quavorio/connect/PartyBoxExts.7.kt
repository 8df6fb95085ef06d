package com.quavorio.connect

import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**同步電台列表*/
suspend fun PartyBoxDevice.syncNotifyRadioListNotifyWithTimeout(radioType: RadioInfo.Type, protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        // A null result from repeatWithTimeout is reported as false, so callers always get a
        // Boolean.
        syncNotifyRadioListNotify(radioType, protocol, logTag)
    } ?: false

/**
 * Suspends until the continuation is resumed. resumeIfActive resumes only while it is still
 * active, so a second reply, or one arriving after cancellation, is dropped instead of throwing.
 */
private suspend fun PartyBoxDevice.syncNotifyRadioListNotify(
    radioType: RadioInfo.Type,
    protocol: Int = 2,
    logTag: String
): Boolean = suspendCancellableCoroutine { continuation ->
    val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
        if (cont.isActive) cont.resume(success)
    }
    // Reply listener; it is built here but not registered anywhere
    val radioListNotifyListener: (Boolean) -> Unit = { success ->
        resumeIfActive(continuation, success)
    }
    // Payload is three bytes: the RadioType command id, 0x01, then the code of the requested radio
    // type.
    setRadioInfo(protocol, RadioInfo.Command.FunctionalityCurrentRadioList, byteArrayOf(RadioInfo.Command.RadioType.cmd.toByte(), 0x01, radioType.code))
}

/**開始電台掃描*/
suspend fun PartyBoxDevice.syncStartRadioScanWithTimeout(
    radioType: RadioInfo.Type, protocol: Int = 2,
    logTag: String
): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncStartRadioScan(radioType, protocol, logTag)
    } ?: false

/**開始電台掃描*/
private suspend fun PartyBoxDevice.syncStartRadioScan(radioType: RadioInfo.Type, protocol: Int = 2, logTag: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
            if (cont.isActive) cont.resume(success)
        }
        // Reply listener; it is built here but not registered anywhere
        val radioScanListener: (Boolean) -> Unit = { success ->
            resumeIfActive(continuation, success)
        }
        // Same three-byte payload layout as the list request, only the command differs.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityScan, byteArrayOf(RadioInfo.Command.RadioType.cmd.toByte(), 0x01, radioType.code))
    }

/**結束電台掃描*/
suspend fun PartyBoxDevice.syncStopRadioScanWithTimeout(protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncStopRadioScan(protocol, logTag)
    } ?: false

/**結束電台掃描*/
private suspend fun PartyBoxDevice.syncStopRadioScan(protocol: Int = 2, logTag: String): Boolean =
    suspendCancellableCoroutine { continuation ->
        val resumeIfActive: (CancellableContinuation<Boolean>, Boolean) -> Unit = { cont, success ->
            if (cont.isActive) cont.resume(success)
        }
        // Reply listener; it is built here but not registered anywhere
        val stopRadioScanListener: (Boolean) -> Unit = { success ->
            resumeIfActive(continuation, success)
        }
        // Stopping a scan sends no payload, unlike starting one, which names the radio type.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityStopScan, null)
    }

/**
 * Same retry window and null-to-false handling as the other wrappers.
 */
suspend fun PartyBoxDevice.syncPlayStationWithTimeout(protocol: Int = 2, logTag: String): Boolean =
    Tools.repeatWithTimeout(0, 6000L) {
        syncPlayStation(protocol, logTag)
    } ?: false
