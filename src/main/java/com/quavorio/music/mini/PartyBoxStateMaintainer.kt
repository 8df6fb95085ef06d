/*
 * Listens to one party box, looked up in DeviceStore by uuid, and keeps its mini player item
 * current. When either link, GATT or BR/EDR, reports CONNECTED, it asks the device for player info
 * over that same link. The player info, volume, mute, radio, device name and stereo group name
 * callbacks each log and then call the inherited updatePlayerItem. Device info updates refresh
 * nothing directly; for horizon-category boxes on FM or DAB they only request the last radio
 * station over GATT.
 */
package com.quavorio.music.mini

import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isHorizonCategory
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.info.AudioSource
import com.quavorio.log.Logger
import kotlinx.coroutines.CoroutineScope

class PartyBoxStateMaintainer(
    uuid: String,
    coroutineScope: CoroutineScope,
    updater: (String) -> Unit
) :
    DeviceListenerWrapper(uuid, coroutineScope, updater),
    IPartyBoxDeviceListener {

    override fun onGattStatusChanged(
        status: EnumConnectionStatus,
        session: BaseGattSession<*, *, *>
    ) {
        Logger.d(TAG, "onGattStatusChanged() >>> status[$status]")
        // protocol 2: GATT
        onConnectStatusChanged(2, status)
    }

    override fun onBrEdrStatusChanged(
        status: EnumConnectionStatus,
        session: BaseBrEdrSession<*, *, *>
    ) {
        Logger.d(TAG, "onBrEdrStatusChanged() >>> status[$status]")
        // protocol 1: BR/EDR
        onConnectStatusChanged(1, status)
    }

    /**
     * The protocol is 1 for BR/EDR or 2 for GATT, as passed by the two callbacks above. Only
     * CONNECTED acts; other statuses do nothing, and so does a uuid missing from DeviceStore.
     */
    fun onConnectStatusChanged(
        protocol: Int,
        status: EnumConnectionStatus
    ) {
        when (status) {
            EnumConnectionStatus.CONNECTED -> {
                DeviceStore.findPartyBox(uuid)?.reqPlayerInfo(protocol)
            }
            else -> {}
        }
    }

    override fun onPlayerInfoUpdate() {
        Logger.d(TAG, "onPlayStatus() >>> [${uuid}]")
        updatePlayerItem()
    }

    override fun onDeviceInfoUpdate() {
        // A device no longer in DeviceStore ends the handler without logging or requesting
        // anything.
        val d = DeviceStore.findPartyBox(uuid) ?: return
        if (d.isHorizonCategory()) {
            Logger
                .d(
                    TAG,
                    "onDeviceInfoUpdate() >>> [${d.UUID}] " +
                        "audioSource[${d.audioSource}]"
                )
            // Only FM and DAB sources lead to a station request. It is always sent on protocol 2,
            // GATT, whichever link is connected.
            if (d.audioSource == AudioSource.FM_AUDIO ||
                d.audioSource == AudioSource.DAB_AUDIO
            ) {
                d.reqRadioInfo(
                    2,
                    ReqRadioInfoCommand(RadioInfo.RequestType.LastStation)
                )
            }
        }
    }

    /**
     * The passed value is only logged, because updatePlayerItem takes no arguments; the same holds
     * for the mute, name and group name callbacks below.
     */
    override fun onVolume(volume: Int) {
        Logger.d(TAG, "onVolume() >>> [$uuid] $volume")
        updatePlayerItem()
    }

    override fun onMute(isMute: Boolean) {
        Logger.d(TAG, "onMute() >>> [$uuid] $isMute")
        updatePlayerItem()
    }

    override fun onRadioInfo(
        radioInfo: RadioInfo?,
        functionality: RadioInfo.Command?
    ) {
        Logger
            .d(
                TAG,
                "onRadioInfo() >>> [$uuid] " +
                    "functionality[$functionality] $radioInfo"
            )
        updatePlayerItem()
    }

    override fun onDeviceNameUpdated(name: String) {
        Logger.d(TAG, "onDeviceNameUpdated() >>> [$uuid] $name")
        updatePlayerItem()
    }

    override fun onStereoGroupNameUpdated(groupName: String) {
        Logger.d(TAG, "onStereoGroupNameUpdated() >>> [$uuid] $groupName")
        updatePlayerItem()
    }

    companion object {
        private const val TAG = "PartyBoxStateMaintainer"
    }
}
