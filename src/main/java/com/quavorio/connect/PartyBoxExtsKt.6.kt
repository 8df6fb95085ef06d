package com.quavorio.connect

import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending wrappers around PartyBoxDevice commands (bass boost, studio light, feedback tone,
// factory reset, authentication), with variants bounded by a timeout through Tools.
suspend fun PartyBoxDevice.syncGetBassBoostWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    // A null result from Tools.repeatWithTimeout becomes false, so callers cannot tell a missing
    // reply from a negative one. The second argument is 6 * 1000L = 6000.
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetBassBoost(logTag, protocol)
    } ?: false
}


private suspend fun PartyBoxDevice.syncFactoryReset(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        val onRelease = {}
        // The object is never stored, so it acts only through its constructor, which gets the
        // continuation. Nothing else resumes it: the call stays suspended until the listener
        // resumes it or the coroutine is cancelled. It is built before the command is sent.
        object : SyncCommandListener(logTag, this, coroutine, protocol, onRelease) {}
        this.factoryReset(protocol)
    }
}


suspend fun PartyBoxDevice.syncGetStudioLightInfoWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetStudioLightInfo(logTag, protocol)
    } ?: false
}

private suspend fun PartyBoxDevice.syncGetStudioLightInfo(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        val onRelease = {}
        object : SyncCommandListener(logTag, this, coroutine, protocol, onRelease) {}
        this.getStudioLightInfo(protocol)
    }
}


suspend fun PartyBoxDevice.syncGetFeedbackToneWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncGetFeedbackTone(logTag, protocol)
    } ?: false
}

private suspend fun PartyBoxDevice.syncGetFeedbackTone(
    logTag: String, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        val onRelease = {}
        object : SyncCommandListener(logTag, this, coroutine, protocol, onRelease) {}
        this.reqFeedbackTone(protocol)
    }
}


suspend fun PartyBoxDevice.syncFactoryResetWithTimeout(
    logTag: String, protocol: Int
): Boolean {
    return Tools.repeatWithTimeout<Boolean>(
        0,
        6 * 1000L
    ) {
        this.syncFactoryReset(logTag, protocol)
    } ?: false
}


private suspend fun PartyBoxDevice.syncAuthentication(
    logTag: String, action: EnumAuthAction, durationSeconds: Int, protocol: Int
): Boolean {
    return suspendCancellableCoroutine { coroutine ->
        val onRelease = {}
        object : SyncCommandListener(logTag, this, coroutine, protocol, onRelease) {}
        this.setAuth(protocol, action, durationSeconds)
    }
}
