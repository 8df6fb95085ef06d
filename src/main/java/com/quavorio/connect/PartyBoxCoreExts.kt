/*
 * Wraps callback-style PartyBox requests into suspend calls and reads a few derived flags off a
 * PartyBoxDevice. The two session calls run on Dispatchers.IO and chain two requests inside one
 * suspendCancellableCoroutine. A support check answers first, and only a positive answer sends the
 * query or clear request whose callback resumes the caller. bleSetPairing follows the same shape
 * and registers its reply handler before calling setPartyBox. FlashLightCancelHandler and
 * FlashLightCallback share one teardown: clear the system property and version info callbacks on
 * the SPP or GATT device, then drop the device callback.
 */
package com.quavorio.connect

// Party box session helpers written against another version's device API (allCaps, session
// requests, stuck state); nothing in this app calls them and that API is not in the tree, so this
// file stays out of the build.

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private const val TAG = "PartyBoxExts"

//region core
val PartyBoxDevice.mainDeviceStuck: Boolean
    get() = android.os.SystemClock.elapsedRealtime() - lastSessionStartTime < 5 * 60 * 1000

/**
 * False when allCaps or low1 is null, as well as when the flag itself is false.
 */
val PartyBoxDevice.supportConnectChild: Boolean
    get() = allCaps?.low1?.supportConnectChild == true

val PartyBoxDevice.supportLightingPlatformChange: Boolean
    get() = allCaps?.low3?.supportLightingPlatformChange == true

/**
 * Plain equality with GeneralRole.MAIN; every other role reads as not the player.
 */
val PartyBoxDevice.isPlayer: Boolean
    get() = generalRole.equals(GeneralRole.MAIN)

/**
 * Has three outcomes: the device's true or false answer when clearing is supported, or null when
 * the support check says no or returns null.
 */
suspend fun PartyBoxDevice.hasUnfinishedAsyncSession(): Boolean? {
    return withContext(Dispatchers.IO) {
        Logger.d(TAG, "hasUnfinishedSession() >>> address[${bleDevice.address}]")
        suspendCancellableCoroutine { continuation ->
            supportClearSessionRequest(this@hasUnfinishedAsyncSession).callback { isSupported, errCode, msg, data ->
                Logger.d(
                    TAG,
                    "hasUnfinishedSession() >>> check state callback: isSupported[$isSupported] errCode[$errCode] msg[$msg] data[$data]"
                )
                (isSupported ?: false).let {
                    if (it) {
                        // Sent only after support is confirmed; on this branch the nested callback
                        // resumes the caller, not the outer one.
                        hasUnfinishedSessionRequest(this@hasUnfinishedAsyncSession)
                            .callback { hasUnfinishedSession, errCode, msg, data ->
                                Logger.d(
                                    TAG,
                                    "hasUnfinishedSession() >>> hasUnfinishedSession callback: hasUnfinishedSession[$hasUnfinishedSession] errCode[$errCode] msg[$msg] data[$data]"
                                )
                                continuation.resume(hasUnfinishedSession)
                            }
                    } else {
                        // A null result means support for clearing sessions was not confirmed. It
                        // does not mean no session is pending.
                        continuation.resume(null)
                    }
                }
            }
            // Called only after the support callback above has been attached.
            this@hasUnfinishedAsyncSession.supportClearSession()
        }
    }
}

suspend fun PartyBoxDevice.clearUnfinishedAsyncSession() {
    withContext(Dispatchers.IO) {
        Logger.d(TAG, "clearUnfinishedAsyncSession() >>> address[${bleDevice.address}]")
        // Uses the same two-step chain as hasUnfinishedAsyncSession, but with a clear request in
        // place of the query and Unit as the only result.
        suspendCancellableCoroutine { continuation ->
            supportClearSessionRequest(this@clearUnfinishedAsyncSession).callback { isSupported, errCode, msg, data ->
                Logger.d(
                    TAG,
                    "clearUnfinishedAsyncSession() >>> check state callback: isSupported[$isSupported] errCode[$errCode] msg[$msg] data[$data]"
                )
                (isSupported ?: false).let {
                    if (it) {
                        clearUnfinishedSessionRequest(this@clearUnfinishedAsyncSession).callback { isSuccess, errCode, msg, data ->
                            Logger.d(
                                TAG,
                                "clearUnfinishedAsyncSession() >>> clearUnfinishedSession callback: isSuccess[$isSuccess] errCode[$errCode] msg[$msg] data[$data]"
                            )
                            // isSuccess does not change the result here: both branches resume with
                            // Unit, and the value reaches only the log line above.
                            if (isSuccess) {
                                continuation.resume(Unit)
                            } else {
                                continuation.resume(Unit)
                            }
                        }
                    } else {
                        // When support is false or null, the wait ends at once and no clear
                        // request is sent.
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
    // Only a false argument acts. lastSessionStartTime drops to 0, so mainDeviceStuck compares the
    // whole elapsedRealtime with 300,000 ms and reads false once the device has been up for more
    // than five minutes. A true argument leaves the timestamp as it is.
    if (!stuck) {
        lastSessionStartTime = 0
    }
}

/**
 * pairing picks the pairing or unpairing request type, and offerDuet only reaches setPartyBox; the
 * result comes back wrapped by repeatWithTimeout.
 */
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
            // Runs after the request callback is registered.
            setPartyBox(this, pairing, offerDuet)
        }
    }
}
//endregion

object FlashLightCancelHandler : CancelHandler {
    /**
     * callback must be a FlashLightCallback, because the cast fails on anything else.
     */
    override fun onCancel(tag: String, continuation: Continuation<*>, callback: Any) {
        Logger.d(tag, "[$callback] FlashLightCancelHandler.onCancel() >>> ")
        val callback = callback as FlashLightCallback
        val cont = callback.continuation
        val device = callback.device
        // A protocol other than BT_SPP or BLE_ATT skips the per-link cleanup but still reaches the
        // check below.
        if (Protocol.BT_SPP == callback.protocol) {
            (device as PartyBoxSppDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        } else if (Protocol.BLE_ATT == callback.protocol) {
            (device as PartyBoxGattDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        }
        // Acts only when the cancelled continuation is the one this callback holds, so a cancel
        // for another request leaves this callback's resume and device callback untouched.
        if (callback.continuation == continuation) {
            cont.resume(false)
            device.setPartyBoxDeviceCallback(null)
        }
    }
}

/**
 * Binds one flash light request's continuation to the device. init installs it as the device's
 * PartyBoxDeviceCallback, and an onFlashLightCallback answer resumes the caller and tears the
 * callbacks down.
 */
private class FlashLightCallback(
    val tag: String,
    val device: PartyBoxDevice,
    val continuation: Continuation<Boolean>,
    @Protocol val protocol: Int,
    cancelHandler: CancelHandler
) {
    private val callback: ((isSuccess: Boolean) -> Unit) = ca@{ isSuccess ->
        Logger.d(tag, "[$this] FlashLightCallback() >>> isSuccess[$isSuccess]")
        continuation.resume(isSuccess)
        if (Protocol.BT_SPP == protocol) {
            (device as PartyBoxSppDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        } else if (Protocol.BLE_ATT == protocol) {
            (device as PartyBoxGattDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        }
        // Dropping the device callback comes last, after the resume and the per-link cleanup, just
        // as it does in FlashLightCancelHandler.
        device.setPartyBoxDeviceCallback(null)
        return@ca
    }


    init {
        // Answers reach the lambda only through scope.safeInvoke, and the scope also holds
        // cancelHandler and the continuation.
        val scope = CancelHandlerScope(cancelHandler, this, continuation, this, callback)
        // Only the flash light slot is filled, so lighting effect updates get no handler while
        // this callback is installed.
        val callback = PartyBoxDeviceCallback(
            onFlashLightCallback = { isSuccess -> scope.safeInvoke(isSuccess) },
            onLightingEffectsUpdateCallback = null,
        )
        device.setPartyBoxDeviceCallback(callback)
    }

}
