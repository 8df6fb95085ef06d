/*
 * Keeps a portable V5 device's player state current by listening to its GATT connection and
 * device-info messages, and reports changes to the caller through updater. When the session
 * reaches CONNECTED, it asks the device for song, artist, volume, play operation and mute status.
 * Replies arrive in onDevFeat2, which logs each field it reads and schedules updater on the IO
 * dispatcher. Volume and play/pause replies also schedule an extra updater call, which is skipped
 * while the matching action, as judged by isActionInProgress, is in progress.
 */
package com.quavorio.music.mini

import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PortableV5DeviceStateMaintainer(
    uuid: String,
    coroutineScope: CoroutineScope,
    updater: (deviceUUID: String) -> Unit
) : DeviceListenerWrapper(uuid, coroutineScope, updater), V5DeviceListener {
    companion object {
        private const val TAG = "PortableV5DeviceStateMaintainer"
    }

    /**
     * Both overrides only forward to the V5DeviceListener defaults. The qualified super selects
     * that interface's implementation.
     */
    override fun onCommandReceived(message: V5Message) {
        super<V5DeviceListener>.onCommandReceived(message)
    }

    override fun onResponseReceived(message: V5Message) {
        super<V5DeviceListener>.onResponseReceived(message)
    }

    override fun onGattStatusChanged2(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        super.onGattStatusChanged2(status, session)
        // Only CONNECTED triggers a request; other statuses get only the superclass handling.
        when (status) {
            EnumConnectionStatus.CONNECTED -> {
                // If DeviceStore has no device for this uuid, or it is not a PortableV5Device, the
                // safe cast yields null and no request is sent.
                val uuid = this.uuid
                (DeviceStore.getDevice(uuid) as? PortableV5Device)?.let {
                    Logger.d(TAG, "onGattStatusChanged() >>> CONNECTED for [$uuid], requesting player info")
                    it.requestDevInfo(
                        arrayOf(
                            V5DevInfoFeatID.SongName,
                            V5DevInfoFeatID.ArtistName,
                            V5DevInfoFeatID.AudioVolume,
                            V5DevInfoFeatID.AudioOperation,
                            V5DevInfoFeatID.AudioMuteStatus
                        ),
                        it.getNotifyMode()
                    )
                }
            }
            else -> {}
        }
    }

    override fun onDevFeat2(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        super<V5DeviceListener>.onDevFeat2(devInfoMap, isNotify)
        // Set when any of the four features read below is present. A map holding only other
        // features, such as AudioMuteStatus, triggers no unconditional update.
        var needUpdate = false
        // Parsing DevInfo data, acquiring desired infos
        val songNameInfo = devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName?
        if (songNameInfo != null) {
            Logger.d(TAG, "onDevFeat() >>> [${uuid}] SongName: ${songNameInfo.songName}")
            needUpdate = true
        }
        val artistNameInfo = devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName?
        if (artistNameInfo != null) {
            Logger.d(TAG, "onDevFeat() >>> [${uuid}] ArtistName: ${artistNameInfo.artistName}")
            needUpdate = true
        }
        val audioVolumeInfo = devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume?
        if (audioVolumeInfo != null) {
            Logger.d(TAG, "onDevFeat() >>> [${uuid}] Volume: ${audioVolumeInfo.value}")
            // Runs updater on the IO dispatcher. While "Action_Volume" is in progress this call is
            // skipped, but the unconditional update at the end still runs.
            coroutineScope.launch(AppDispatchers.io()) {
                if(!isActionInProgress("Action_Volume")) {
                    updater.invoke(uuid)
                }
            }
            needUpdate = true
        }
        val audioOperationInfo = devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation?
        if (audioOperationInfo != null) {
            Logger.d(TAG, "onDevFeat() >>> [${uuid}] AudioOperation: ${audioOperationInfo.operation}")
            coroutineScope.launch(AppDispatchers.io()) {
                // Same gating as for volume, keyed on "Action_Play_Pause".
                if (!isActionInProgress("Action_Play_Pause")) {
                    updater.invoke(uuid)
                }
            }
            needUpdate = true
        }
        // Triggering callback
        if (needUpdate) {
            // A map with SongName and AudioVolume yields this launch plus the gated volume launch,
            // so updater can run twice for one message.
            coroutineScope.launch(AppDispatchers.io()) {
                updater.invoke(uuid)
            }
        }
    }
}
