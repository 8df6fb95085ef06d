package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Timed "sync" wrappers for Aura Cast group set, rename, destroy and stereo
// channel switch, and the suspending helpers that they retry.
suspend fun OneDevice.syncSetAuraCastGroupWithTimeout(
    logTag: String,
    payloadJson: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    // A null result from the timed retry becomes false, so callers only ever get true or false.
    // The default timeoutMills of 1000 * 15 is 15,000 ms.
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSetAuraCastGroup(logTag, payloadJson, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncSetAuraCastGroup(
    logTag: String,
    payloadJson: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncSetAuraCastGroupCallback(logTag, this, continuation, this)
    // The callback is built before the request goes out, so it already exists when the reply comes
    // back.
    setAuraCastGroup(payloadJson, port)
}

/**
 * Rename is the only one of these wrappers whose repeatTimes defaults to 1; the others default to
 * 0.
 */
suspend fun OneDevice.syncRenameAuraCastGroupWithTimeout(
    logTag: String,
    name: String,
    repeatTimes: Int =  1,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncRenameAuraCastGroup(logTag, name, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncRenameAuraCastGroup(
    logTag: String,
    name: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncRenameAuraCastGroupCallback(logTag, this, continuation, this)
    // Same order as set: the callback first, then the request.
    renameAuraCastGroup(name, port)
}

suspend fun OneDevice.syncDestroyAuraCastGroupWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncDestroyAuraCastGroup(logTag, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncDestroyAuraCastGroup(
    logTag: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncDestroyAuraCastGroupCallback(logTag, this, continuation, this)
    destroyAuraCastGroup(port)
}

suspend fun OneDevice.syncSwitchAuraCastStereoChannelWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSwitchAuraCastStereoChannel(logTag, port)
    } ?: false
    return b
}
