/*
 * Turns each state report from one connected device, keyed by uuid, into a refresh for that
 * device. On connect it looks the device up in DeviceStore and requests its media source status if
 * it can take commands. Play and volume reports schedule the updater call on DISPATCHER_FAST_MAIN
 * and drop it when isActionDebounce returns true for the named action. Progress reports schedule
 * it without that check. Metadata, config, feature and name reports go to the inherited
 * updatePlayerItem instead.
 */
package com.quavorio.music.mini

import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The callbacks below use the uuid, coroutineScope and updater held by DeviceListenerWrapper.
 */
class OneDeviceStateMaintainer(
    uuid: String,
    coroutineScope: CoroutineScope,
    updater: (String) -> Unit,
) : DeviceListenerWrapper(uuid, coroutineScope, updater),
    IOneDeviceListener {

    override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
        // The qualified super call picks the IOneDeviceListener version and runs it before the
        // status is handled here.
        super<IOneDeviceListener>.onGattStatusChanged(status, session)
        when (status) {
            EnumConnectionStatus.CONNECTED -> {  // 连接设备成功。
                // If DeviceStore has no device for this uuid, nothing is requested.
                DeviceStore.findOne(uuid)?.also { device ->
                    if (device.getAbleSendCmd() == true) {

                        device.getMediaSourceStatus()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 设备是否正在播放上报
     */
    override fun onPlayStatus(isPlay: Boolean) {
        Logger.d(TAG, "onPlayStatus() >>> [$uuid] $isPlay")
        coroutineScope.launch(DISPATCHER_FAST_MAIN) {
            // When the play/pause action is debounced, this report is dropped and updater is not
            // called.
            if (isActionDebounce("Action_Play_Pause")) return@launch

            updater(uuid)
        }
    }

    override fun onSongName(songName: String?) {
        Logger.d(TAG, "onSongName() >>> [$uuid] $songName")
        // The reported value is only logged; the refresh goes through updatePlayerItem.
        updatePlayerItem()
    }

    override fun onArtistName(artistName: String?) {
        Logger.d(TAG, "onArtistName() >>> [$uuid] $artistName")
        updatePlayerItem()
    }

    override fun onAlbumName(albumName: String?) {
        Logger.d(TAG, "onAlbumName() >>> [$uuid] $albumName")
        updatePlayerItem()
    }

    override fun onDuration(duration: Long?) {
        Logger.d(TAG, "onDuration() >>> [$uuid] $duration")
        updatePlayerItem()
    }

    override fun onCurrent(current: Long?) {
        Logger.d(TAG, "onCurrent() >>> [$uuid] $current")
        // Unlike play and volume, progress reports are never debounced, so each one reaches
        // updater.
        coroutineScope.launch(DISPATCHER_FAST_MAIN) {
            updater(uuid)
        }
    }

    /**
     * 设备音量上报
     */
    override fun onVolume(volume: Int) {
        Logger.d(TAG, "onVolume() >>> [$uuid] $volume")
        coroutineScope.launch(DISPATCHER_FAST_MAIN) {
            // Uses its own debounce key, separate from the play/pause key.
            if (isActionDebounce("Action_Volume")) return@launch

            updater(uuid)
        }
    }

    override fun onTrackSource(source: String?) {
        Logger.d(TAG, "onTrackSource() >>> [$uuid] $source")
        updatePlayerItem()
    }

    override fun onMediumSource(source: String?) {
        Logger.d(TAG, "onMediumSource() >>> [$uuid] $source")
        updatePlayerItem()
    }

    override fun onAlbumCover(url: String?) {
        Logger.d(TAG, "onAlbumCover() >>> [$uuid] $url")
        updatePlayerItem()
    }

    override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
        Logger.i(TAG, "onGetSmartBtnConfig() >>> [$uuid] ${rsp.smartConfig}")
        updatePlayerItem()
    }

    override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) {
        Logger.i(TAG, "onSoundscapeV2State() >>> [$uuid] $rsp")
        updatePlayerItem()
    }

    override fun onFeatureSupport(featureSupport: FeatureSupport) {
        Logger.i(TAG, "onFeatureSupport() >>> [$uuid] $featureSupport")
        updatePlayerItem()
    }

    override fun onDeviceName(union: DeviceNameRspUnion) {
        Logger.d(TAG, "onDeviceName() >>> [$uuid] ${union.name}")
        updatePlayerItem()
    }

    companion object {
        /**
         * Prefix for every log line in this class.
         */
        private const val TAG = "OneDeviceStateMaintainer"
    }
}
