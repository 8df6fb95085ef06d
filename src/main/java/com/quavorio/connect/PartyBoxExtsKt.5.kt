package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wait limit in milliseconds, so 6000 gives each info request six seconds.
 */
const val SYNC_CMD_GET_INFO_TIMEOUT = 6000L

/**
 * A null result from repeatWithTimeout becomes false, so callers only ever get true or false.
 */
suspend fun PartyBoxDevice.syncGetLightInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetLightInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its karaoke info; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetKaraokeInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    val onCancellation: (Throwable) -> Unit = { }
    val callback = object : IPartyBoxDeviceListener {
        init {
            // The listener registers before the request goes out below, so an answer that arrives
            // quickly is not missed.
            registerDeviceListener(this)
        }

        override fun onKaraokeInfoUpdated(rspProtocol: Int) {
            // Answers for another protocol are ignored, and the listener stays registered until
            // its own protocol answers.
            if (rspProtocol != protocol) return
            // Unregistering before resuming means one answer completes the wait only once.
            unregisterDeviceListener(this)
            // If the wait was already cancelled or completed, the answer is dropped instead of
            // resuming a finished continuation.
            if (con.isActive) con.resume(true, onCancellation)
        }
    }
    Logger.d(logTag, "syncGetKaraokeInfo() >>> req Karaoke info")
    reqKaraoke(protocol)
}

suspend fun PartyBoxDevice.syncGetKaraokeInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetKaraokeInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its mic info; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetMicInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    val onCancellation: (Throwable) -> Unit = { }
    val callback = object : IPartyBoxDeviceListener {
        init {
            registerDeviceListener(this)
        }

        override fun onMicInfoUpdated(rspProtocol: Int) {
            if (rspProtocol != protocol) return
            unregisterDeviceListener(this)
            if (con.isActive) con.resume(true, onCancellation)
        }
    }
    Logger.d(logTag, "syncGetMicInfo() >>> req mic info")
    reqMicInfo(protocol)
}

suspend fun PartyBoxDevice.syncGetMicInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetMicInfo(logTag, protocol) } ?: false

// Same request as syncGetMicInfo, waiting for the easy-sing mic info in the response.
private suspend fun PartyBoxDevice.syncGetEasySingMicInfo(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    val onCancellation: (Throwable) -> Unit = { }
    val callback = object : IPartyBoxDeviceListener {
        init {
            registerDeviceListener(this)
        }

        override fun onEasySingMicInfoUpdated(rspProtocol: Int) {
            if (rspProtocol != protocol) return
            unregisterDeviceListener(this)
            if (con.isActive) con.resume(true, onCancellation)
        }
    }
    Logger.d(logTag, "syncGetEasySingMicInfo() >>> req mic info")
    // Uses the same request as syncGetMicInfo; only the awaited callback differs.
    reqMicInfo(protocol)
}

suspend fun PartyBoxDevice.syncGetEasySingMicInfoWithTimeout(logTag: String, protocol: Int) =
    Tools.repeatWithTimeout(0, SYNC_CMD_GET_INFO_TIMEOUT) { syncGetEasySingMicInfo(logTag, protocol) } ?: false

// Resumes with true once the device reports its bass boost state; the listener registers itself on creation.
private suspend fun PartyBoxDevice.syncGetBassBoost(logTag: String, protocol: Int): Boolean = suspendCancellableCoroutine { con ->
    val onCancellation: (Throwable) -> Unit = { }
    val callback = object : IPartyBoxDeviceListener {
        init {
            registerDeviceListener(this)
        }

        override fun onBassBoostUpdated(rspProtocol: Int) {
            if (rspProtocol != protocol) return
            unregisterDeviceListener(this)
            if (con.isActive) con.resume(true, onCancellation)
        }
    }
    Logger.d(logTag, "syncGetBassBoost() >>> req BassBoost info")
    reqBassBoost(protocol)
}
