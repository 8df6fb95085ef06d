package com.quavorio.connect

import android.content.Context
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

//region core
val PartyBoxDevice.mainDeviceStuck: Boolean
    get() = android.os.SystemClock.elapsedRealtime() - lastSessionStartTime < 5 * 60 * 1000

/**
 * Absent caps count as unsupported.
 */
val PartyBoxDevice.supportConnectChild: Boolean
    get() = allCaps?.low1?.supportConnectChild == true

val PartyBoxDevice.supportLightingPlatformChange: Boolean
    get() = allCaps?.low3?.supportLightingPlatformChange == true

/**
 * Only the MAIN role counts as a player.
 */
val PartyBoxDevice.isPlayer: Boolean
    get() = generalRole.equals(GeneralRole.MAIN)

suspend fun PartyBoxDevice.hasUnfinishedAsyncSession(): Boolean? {
    return withContext(Dispatchers.IO) {
        Logger.d(TAG, "hasUnfinishedSession() >>> address[${bleDevice.address}]")
        suspendCancellableCoroutine { continuation ->
            supportClearSessionRequest(this@hasUnfinishedAsyncSession).callback { isSupported, errCode, msg, data ->
                Logger.d(
                    TAG,
                    "hasUnfinishedSession() >>> check state callback: isSupported[$isSupported] errCode[$errCode] msg[$msg] data[$data]"
                )
                isSupported?.let {
                    if (it) {
                        hasUnfinishedSessionRequest(this@hasUnfinishedAsyncSession)
                            .callback { hasUnfinishedSession, errCode, msg, data ->
                                Logger.d(
                                    TAG,
                                    "hasUnfinishedSession() >>> hasUnfinishedSession callback: hasUnfinishedSession[$hasUnfinishedSession] errCode[$errCode] msg[$msg] data[$data]"
                                )
                                continuation.resume(hasUnfinishedSession)
                            }
                    } else {
                        // A null result means the device does not support clearing sessions. It
                        // does not mean no session is pending.
                        continuation.resume(null)
                    }
                }
            }
            // The callback is registered above before the command is sent here, so a fast reply is
            // not missed.
            this@hasUnfinishedAsyncSession.supportClearSession()
        }
    }
}

suspend fun PartyBoxDevice.clearUnfinishedAsyncSession() {
    withContext(Dispatchers.IO) {
        Logger.d(TAG, "clearUnfinishedAsyncSession() >>> address[${bleDevice.address}]")
        suspendCancellableCoroutine { continuation ->
            supportClearSessionRequest(this@clearUnfinishedAsyncSession).callback { isSupported, errCode, msg, data ->
                Logger.d(
                    TAG,
                    "clearUnfinishedAsyncSession() >>> check state callback: isSupported[$isSupported] errCode[$errCode] msg[$msg] data[$data]"
                )
                isSupported?.let {
                    if (it) {
                        clearUnfinishedSessionRequest(this@clearUnfinishedAsyncSession).callback { isSuccess, errCode, msg, data ->
                            Logger.d(
                                TAG,
                                "clearUnfinishedAsyncSession() >>> clearUnfinishedSession callback: isSuccess[$isSuccess] errCode[$errCode] msg[$msg] data[$data]"
                            )
                            // Both branches resume with Unit, so callers cannot tell a failed
                            // clear from a successful one.
                            if (isSuccess) {
                                continuation.resume(Unit)
                            } else {
                                continuation.resume(Unit)
                            }
                        }
                    } else {
                        continuation.resume(Unit)
                    }
                }
            }
            this@clearUnfinishedAsyncSession.supportClearSession()
        }
    }
}
//endregion

//region bt

fun PartyBoxDevice.updateStuckState(stuck: Boolean) {
    // Only clearing is handled. With the time set to 0, mainDeviceStuck becomes false once
    // elapsedRealtime exceeds 300000 ms.
    if (!stuck) {
        lastSessionStartTime = 0
    }
}

suspend fun PartyBoxDevice.bleSetPairing(
    pairing: Boolean,
    offerDuet: Boolean = false
): StuckResult<Boolean?> {
    return repeatWithTimeout {
        suspendCancellableCoroutine { continuation ->
            session.request(
                this, if (pairing) SessionContext.REQUEST_TYPE_PARTYBOX_PAIRING else SessionContext.REQUEST_TYPE_PARTYBOX_UNPAIRING
            ).callback { isSuccess, errCode, msg, deviceModel ->
                continuation.resume(isSuccess)
            }
            // The pairing or unpairing command is sent only after the session request is
            // registered to receive its reply.
            setPartyBox(this, pairing, offerDuet)
        }
    }
}
//endregion

//region gen4(N2)
//region pairing
private suspend fun PartyBoxDevice.mainDeviceWaitDeviceInfo(
    protocol: Int
): Boolean {
    // The continuation is handed to the request, and mainDeviceWaitDeviceInfoCallback is expected
    // to resume it.
    return suspendCancellableCoroutine { continuation ->
        mainDeviceWaitDeviceInfoRequest(this, continuation, protocol, mainDeviceWaitDeviceInfoCallback)
    }
}

internal suspend fun PartyBoxDevice.syncGen4GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag, "syncGen4GroupStereoWithTimeout() >>> primary[$uuid $bleDevice] " +
                "secondary[${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryAudioChannel[${primaryAudioChannel.channelName}] " +
                "groupID[$groupID] groupName[$groupName] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    // Protocol 1 needs a BR/EDR link and protocol 2 a GATT link. Any other value skips connecting
    // and goes straight to the group setup.
    if (secondaryProtocol == 1) {
        if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}")
            return false
        }
    } else if (secondaryProtocol == 2) {
        if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}")
            return false
        }
    }

    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.uuid}")
    // The secondary is set up first, with the opposite channel and CONNECTING as both statuses.
    // Only then is the primary told to wait for CONNECTED, which needs its peer already prepared.
    val secondaryPairResult = secondaryDevice.syncGen4GroupStereoWithTimeout(
        primaryAudioChannel.opposite(),
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        groupID,
        groupName,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        this,
        secondaryProtocol
    )
    if (!secondaryPairResult) {
        Logger.e(logTag, "syncGen3GroupStereoWithTimeout() >>> fail to set connecting status on secondary device:${secondaryDevice.uuid}")
        return false
    }

    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> connect primary device success:$uuid")
    val primaryPairResult = syncGen4GroupStereoWithTimeout(
        primaryAudioChannel,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        groupID,
        groupName,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice,
        primaryProtocol
    )
    if (!primaryPairResult) {
        Logger.e(logTag, "syncGen3GroupStereoWithTimeout() >>> fail to set connecting or wait for connected status on primary device:${secondaryDevice.uuid}")
        return false
    }
    // A timeout after 60000 ms (60 s) is caught here rather than thrown, so the wait counts as
    // failed instead of aborting the pairing.
    val mainDeviceWaitDeviceInfoResult = runCatching {
        withTimeout(60000L) {
            mainDeviceWaitDeviceInfo(primaryProtocol)
        }
    }
    val isConnected = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED == partyConnectStatus
    // Pairing counts as successful if the device info arrived as true, or if the status already
    // reads CONNECTED even though the wait failed or timed out.
    val pairResult = (mainDeviceWaitDeviceInfoResult.isSuccess && mainDeviceWaitDeviceInfoResult.getOrNull() == true) || isConnected
    Logger.d(logTag, "pairResult[$pairResult] isPartyConnected[$isConnected] waitResult:$mainDeviceWaitDeviceInfoResult")
    return pairResult
}
//endregion
//endregion

//region gen3

suspend fun PartyBoxDevice.syncIdentifyWithTimeout(main: EnumIdentifyDevice, co: EnumIdentifyDevice, protocol: Int): Boolean {
    // A null result from the retry helper is turned into false.
    return Tools.repeatWithTimeout<Boolean?>(0, 6000L) {
        syncIdentify(protocol, main, co)
    } ?: false
}

private suspend fun PartyBoxDevice.syncIdentify(protocol: Int, main: EnumIdentifyDevice, co: EnumIdentifyDevice): Boolean {
    // The request is registered before identifyDevice sends the command, so the reply finds a
    // waiting continuation.
    return suspendCancellableCoroutine { continuation ->
        syncIdentifyRequest(this, continuation, protocol, syncIdentifyCallback)
        this.identifyDevice(protocol, main, co)
    }
}

//endregion

private suspend fun PartyBoxDevice.syncGen3RenameStereo(protocol: Int, groupName: String): Boolean {
    // As with identify, the rename request is registered before the command goes out.
    return suspendCancellableCoroutine { continuation ->
        syncGen3RenameStereoRequest(this, continuation, protocol, syncGen3RenameStereoCallback)
        gen3RenameStereo(protocol, groupName)
    }
}
