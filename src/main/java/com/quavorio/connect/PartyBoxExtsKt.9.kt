package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqAutoStandbyTimerCommand
import com.quavorio.command.partybox.spp.rsp.RspDfuInfoCommand
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.BaseBTDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

private const val TAG = "PartyBoxExts"


private const val DEFAULT_TIMEOUT_MILLS = 15 * 1000L // 15s
private const val DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS = 6 * 1000L // 6s
suspend fun PartyBoxDevice.syncGetAutoStandbyInfoWithTimeout(
    logTag: String,
    protocol: Int,
): Boolean {
    // A null result from the repeat helper becomes false.
    return Tools.repeatWithTimeout(0, DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS) {
        syncGetAutoStandbyInfo(logTag, protocol)
    } ?: false
}

suspend fun PartyBoxDevice.syncGetAmbientLightInfo(
    protocol: Int,
): Boolean {
    // On expiry withTimeout throws TimeoutCancellationException to the caller rather than
    // returning false.
    return withTimeout(DEFAULT_AUTO_STANDBY_TIMEOUT_MILLS) {
        suspendCancellableCoroutine<Boolean?> { continuation ->
            val listener = object : IGattListener {
                // Any received command resolves this wait; the isActive guard stops a second
                // callback from resuming twice, which would throw.
                override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: GeneralGattCommand?) {
                    // Resolves once the device answers the ambient light request
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }
            }
            // Registering before sending the request keeps a fast reply from arriving before
            // anyone listens.
            registerDeviceListener(listener)
            reqAmbientLightInfo(protocol)
            Logger.i(TAG, "asyncGetAmbientLightInfo")
        }
    } ?: false
}

suspend fun PartyBoxSppSession.syncGetDfuInfoWithTimeout(
    softwareType: EnumSoftwareType,
    repeatTimes: Int = 0,
    timeoutMills: Long = DEFAULT_TIMEOUT_MILLS,
): RspDfuInfoCommand? {
    // By default there are no repeats and a 15 s (15 * 1000 ms) timeout.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetDfuInfo(softwareType)
    }
}


private suspend fun PartyBoxDevice.syncGetAutoStandbyInfo(
    logTag: String,
    protocol: Int,
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val autoStandbyCallback = { satisfied: Boolean ->
            Logger.i(TAG, "asyncGetAutoStandbyInfo callback: $satisfied")
        }
        // Registers itself on creation and resolves the continuation on the device's reply
        object : IGattListener {
            init {
                registerDeviceListener(this)
            }

            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: GeneralGattCommand?) {
                // Other replies are ignored, so the wait continues until the auto standby timer
                // reply arrives.
                if (sendCommand !is ReqAutoStandbyTimerCommand) {
                    return
                }
                Logger.d(logTag, "syncGetAutoStandbyInfo received, protocol[$protocol]")
                autoStandbyCallback(true)
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }
        }
        sendCommand(protocol, ReqAutoStandbyTimerCommand())
    }
}

fun PartyBoxDevice?.supportAutoOff(): Boolean {
    // A null device or null deviceFeature counts as unsupported.
    val support = this?.deviceFeature?.supportAutoOff == true
    return support
}

suspend fun <Resp> PartyBoxDevice.syncCmd(
    command: GeneralGattCommand,
    protocol: Int,
    parser: (ByteArray) -> Resp,
): Resp? = withContext(Dispatchers.Default) {
    // With neither link connected, returns null at once instead of suspending forever.
    if (!isGattConnected && !isBrEdrConnected) {
        return@withContext null
    } else {
        suspendCancellableCoroutine<Resp?> { continuation ->
            val syncCmdCallback = { responseCommand: Resp? ->
                Logger.d(TAG, "syncCmd onResponse: $responseCommand")
            }
            // Registers itself on creation and resolves the continuation with the parsed reply
            object : IGattListener {
                init {
                    this@syncCmd.registerDeviceListener(this)
                }

                override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: GeneralGattCommand?) {
                    // Replies without a payload are ignored and the wait continues; no timeout
                    // applies here, only cancellation ends it early.
                    val payload = sendCommand?.payload ?: return
                    val response = parser(payload)
                    syncCmdCallback(response)
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
            sendCommand(protocol, command)
        }
    }
}

fun PartyBoxDevice.asyncCmd(
    command: GeneralGattCommand,
    protocol: Int,
) {
    if (!isGattConnected && !isBrEdrConnected) {
        return
    }
    // Prefers GATT when both links are up; a null session means nothing is sent and no reply is
    // awaited.
    val session = if (isGattConnected) gattSession else brEdrSession
    session?.launch {
        sendCommand(
            protocol, command
        )
    }
}
