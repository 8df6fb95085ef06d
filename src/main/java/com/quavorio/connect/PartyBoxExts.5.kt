package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PartyBoxDevice.syncFlashLightWithTimeout(
    logTag: String,
    primary: Boolean,
    secondary: Boolean,
    protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(0, 6000L) {
        syncFlashLight(
            logTag = logTag,
            primary = primary,
            secondary = secondary,
            protocol = protocol
        )
    }
}

/**
 * Secondary is prepared first, then primary. Only a failed connect or status step returns false.
 * Once primary reports connected, the result is true whether or not a stereo channel is set.
 */
suspend fun PartyBoxDevice.syncGen2GroupTwsWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag,
        "syncGen2GroupTwsWithTimeout() >>> primary[${this.pid} $uuid $bleAddress]" +
                " secondary[${secondaryDevice.pid} ${secondaryDevice.uuid} ${secondaryDevice.bleDevice}]" +
                " primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    // Protocol 1: BR/EDR, protocol 2: insecure GATT
    if (primaryProtocol == 1) {
        if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    } else if (primaryProtocol == 2) {
        if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    }
    Logger.d(logTag, "syncGen2GroupTwsWithTimeout() >>> connect secondary device:${secondaryDevice.uuid}")
    // No second status and no partner are passed, so the secondary is only put into the connecting
    // state.
    secondaryDevice.syncGen2GroupTwsWithTimeout(
        primaryChannel = AudioChannel.NONE_CHANNEL,
        partyConnectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        partyConnectStatus2 = null,
        secondaryDevice = null,
        protocol = secondaryProtocol
    ).let { suc ->
        if (!suc) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to set connecting status on secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
            )
            return false
        }
    }
    // After the secondary holds the connecting status, its link is closed. Only the primary link
    // is used from here on.
    if (secondaryProtocol == 1) {
        secondaryDevice.disconnectBrEdr()
    } else if (secondaryProtocol == 2) {
        secondaryDevice.disconnectGatt()
    }
    if (primaryProtocol == 1) {
        if (!this.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
            )
            return false
        }
    } else if (primaryProtocol == 2) {
        if (!this.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to gatt connect with primary device:$uuid"
            )
            return false
        }
    }
    Logger.d(logTag, "syncGen2GroupTwsWithTimeout() >>> connect primary device:$uuid")
    // Unlike the secondary call, this passes the CONNECTED status and the secondary device, and
    // its failure log reports waiting for the connected status.
    this.syncGen2GroupTwsWithTimeout(
        primaryChannel = AudioChannel.NONE_CHANNEL,
        partyConnectStatus = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        partyConnectStatus2 = PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice = secondaryDevice,
        protocol = primaryProtocol
    ).let { suc ->
        if (!suc) {
            Logger.e(
                logTag,
                "syncGen2GroupTwsWithTimeout() >>> fail to set connecting or wait for connected status on primary device[$uuid] protocol[$primaryProtocol]"
            )
            return false
        }
    }
    // A stereo channel is only attempted between devices with the same pid. Mixed pids stay in
    // party mode.
    if (this.pid != secondaryDevice.pid) {
        Logger.i(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> Regard as party mode cause of different pid"
        )
        return true
    }
    Logger.i(
        logTag,
        "syncGen2GroupTwsWithTimeout() >>> start to set stereo channel[${primaryAudioChannel.channelName}]"
    )
    // A failed channel set still leaves the pair in party mode, so it is logged as a warning and
    // not treated as failure.
    if (!syncSetPrimaryChannelWithTimeout(
            primaryAudioChannel,
            secondaryDevice,
            primaryProtocol
        )
    ) {
        Logger.w(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> fail to stereo channel. Regard as party mode. protocol[$primaryProtocol]"
        )
        return true
    } else {
        Logger.i(
            "PartyBoxExts",
            "syncGen2GroupTwsWithTimeout() >>> set stereo channel suc. protocol[$primaryProtocol]"
        )
        return true
    }
}

private suspend fun PartyBoxDevice.syncSetAuraCastStatus(
    logTag: String,
    open: Boolean,
    protocol: Int
): Boolean = suspendCancellableCoroutine { continuation ->
    object : PartyBoxBusinessCallback {
        // The callback registers itself on creation and unregisters on cancellation
        init {
            // The callback is registered in init, before the request at the end is sent, so a
            // reply that arrives at once is not missed.
            addCallback(callback = this)
            continuation.invokeOnCancellation { removeCallback(callback = this) }
        }

        override fun onReceiveAuraLightCapability(capability: AuraLightCapability?) {
        }
        override fun onReceivePlaybackLights(lights: PlaybackLights?) {
        }
        override fun onSyncSetAuraLightInfo(boolean: Boolean) {
        }
        override fun onReceiveStatusUpdated(status: HashMap<Int, Int>) {
        }
        override fun onVoicePromptChange(voicePrompt: Boolean?) {
        }

        override fun onAreYouDevice(areYouDevices: ArrayList<AreYouDevice>?) {
        }

        override fun onReceiveAuraCastStatus(auraCastStatus: AuraCastStatus?) {
            Logger.i(logTag, "syncSetAuraCastStatus() >>> onReceiveAuraCastStatus:${auraCastStatus?.name} ${auraCastStatus?.state}")
            // A null status does not complete the call. It cancels the wait.
            if (auraCastStatus == null) {
                continuation.caughtCancellable(logTag = logTag, msg = "null AuraCastStatus will be cancelled")
                return
            }
            // The callback is removed before resuming, so later status updates cannot resume the
            // continuation a second time.
            this@syncSetAuraCastStatus.removeCallback(callback = this)
            continuation.complete(logTag = logTag)
        }

        override fun onBluetoothStateChanged(state: Int) {
            // A disconnect mid-request cancels the wait, since no status can arrive after it.
            if (state == PartyBoxDevice.BT_STATE_DISCONNECTED) {
                removeCallback(callback = this)
                continuation.caughtCancellable(logTag = logTag, msg = "disconnected during operation")
            }
        }
    }
    setAuraCastStatus(protocol = protocol, status = if (open) AuraCastStatus.ON else AuraCastStatus.OFF)
}
