package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.control.controller.RemoteControllerActivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.trackSource
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.effectlab.EffectLabActivity
import com.quavorio.getFwCheckRspWithTimeout
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.MomentViewModel
import com.quavorio.multichannel.MultichannelActivity
import com.quavorio.music.EnumInputSource
import com.quavorio.music.Tools
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.music.player.PlayerViewModel
import com.quavorio.music.player.isMediaPlayerSupport
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.service.MusicServiceProvider
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.portalActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.streaming.WiFiStreamingDetailActivity
import com.quavorio.thread.DISPATCHER_FAST_IO
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnterMusicService
import com.quavorio.webview.MusicServiceList
import com.quavorio.webview.NetworkInfo
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.PlayInfo
import com.galsaza.utils.GsonUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OneHybridViewModel : ViewModel(), IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    private val playerViewModel: PlayerViewModel<*>? = null

    private val momentViewModel: MomentViewModel? = null

    internal var lastPlayInfo: PlayInfo? = null
    private var checkFwRsp: CheckFWResp? = null

    internal fun notifyPlayInfo(device: OneDevice, forceNotify: Boolean) {
        // this device is invalid, no need to notify play info
        if (!device.isWiFiOnline && !device.isMediaPlayerSupport()) {
            // Once null has been sent for an offline device, further calls do nothing until a real
            // PlayInfo is sent again.
            if (lastPlayInfo == null) return
            lastPlayInfo = null
            notifyPlayInfo(null)
            return
        }

        val musicServiceSource = Tools.musicServiceSource(device)
        val newPlayInfo = buildPlayInfo()
        // Unless forced, a build equal to the last sent one is dropped, so repeated polling does
        // not re-notify the page.
        if (!forceNotify && lastPlayInfo == newPlayInfo) {
            return
        }

        // if album cover didn't change, use local cache image
        if (lastPlayInfo?.albumCacheKey == newPlayInfo.albumCacheKey) {
            newPlayInfo.imageSrc = lastPlayInfo?.imageSrc
        }

        lastPlayInfo = newPlayInfo
        notifyPlayInfo(newPlayInfo)

        val albumCoverUrl = newPlayInfo.albumCoverUrl
        if (albumCoverUrl.isNullOrBlank()) {
            return
        }

        // update image src
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Runs after the first notify, so the page gets text at once and the image follows in
            // a second notify for the same PlayInfo.
            val newImage4Src = lastRequestImage4Src(newPlayInfo, device, musicServiceSource)
            // Assigned even when null, so a failed fetch clears any carried-over image on this
            // instance.
            newPlayInfo.imageSrc = newImage4Src
            if (newImage4Src == null) return@launch

            // make sure that we don't miss the newest album cover
            if (lastPlayInfo != newPlayInfo) {
                lastPlayInfo?.imageSrc = newImage4Src // we will put the fresh base 64 image in advance
                Logger.d(VMTAG, "notifyPlayInfo() >>> ignore for new play info is staled")
                return@launch
            }

            notifyPlayInfo(newPlayInfo)
        }
    }

    /**
     * Runs on the IO dispatcher. Returns the previous image when the cache key matches, otherwise
     * converts the remote cover to base64; null when that fails.
     */
    private suspend fun lastRequestImage4Src(newPlayInfo: PlayInfo, device: OneDevice?, musicServiceSource: EnumMusicServiceSource?): String? = withContext(DISPATCHER_FAST_IO) {
        // re-use the last image
        if (lastPlayInfo?.albumCacheKey == newPlayInfo.albumCacheKey) {
            return@withContext lastPlayInfo?.imageSrc
        }

        Logger.d(VMTAG, "notifyPlayInfo() >>> get bitmap from remote song[${newPlayInfo.musicName}]")
        // request image from remote
        return@withContext WAUrlUtils.requestUrl2Base64(
            url = newPlayInfo.albumCoverUrl,
            caller = "OneHybridViewModel[${device?.uuid}]",
            platform = musicServiceSource
        )
    }

    private fun buildPlayInfo(): PlayInfo {
        val playerType = getPlayerType()
        val musicSource = Tools.mapInputSource(getDevice().mediumSource, getDevice().trackSource(), getDevice().songName, getDevice().isPlaying())
        val mixWithMusic = Tools.isMomentMixWithMusicActive(momentViewModel?.momentVersion?.value, momentViewModel?.soundScapeV2State?.value, getDevice().activeSoundscapeId, getDevice().isPlaying(), musicSource)
        val soundscape = momentViewModel?.activeSoundscape?.value
        val songName = Tools.mapPlayerTitle(getDevice().songName, musicSource)
        val artistName = Tools.mapPlayerSubTitle(getDevice().artistName, getDevice().albumName, musicSource)
        val durationMills = getDevice().durationMills
        val currentMills = getDevice().currentMills
        val albumCoverUrl = when (playerType) {
            EnumMiniPlayerType.MOMENT -> momentViewModel?.albumCoverUrl?.value
            EnumMiniPlayerType.PLAYER -> playerViewModel?.albumCoverUrl?.value
            else -> playerViewModel?.albumCoverUrl?.value
        }

        val musicId = getDevice().smartBtnConfigExt?.config?.music?.musicId
        Logger.d("OneHybridViewModel", "buildPlayInfo() >>> UUID[${getDevice().uuid}] pid[${getDevice().pid}] playerType[$playerType] mediumSource[${getDevice().mediumSource}] trackSource[${getDevice().trackSource()}] mixWithMusic[$mixWithMusic] activeSoundscape[${soundscape?.name}] songName[$songName] artistName[$artistName] durationMills[$durationMills] currentMills[$currentMills] albumCoverUrl[$albumCoverUrl] smartConfigMusicId[$musicId]")
        return PlayInfo(
            activeScenesNumber = musicSource.toInt(playerType, mixWithMusic),
            momentType = playerType.toMomentType(soundscape?.id, mixWithMusic),
            playbackStatus = playerType.toStatus(musicSource, getDevice().isPlaying()),
            musicName = playerType.toMusicName(soundscape, songName),
            artistName = toArtistName(playerType, artistName, soundscape, musicId),
            durationSeconds = if (EnumMiniPlayerType.PLAYER == playerType) Tools.millsToSecs(durationMills).toInt() else null,
            currentSeconds = if (EnumMiniPlayerType.PLAYER == playerType) Tools.millsToSecs(currentMills).toInt() else null,
            volume = getDevice().volumeWithMute,
            albumCoverUrl = Tools.mapPlayerAlbumCoverUrl(albumCoverUrl, musicSource),
        )
    }

    /**
     * For a moment, the device artist is replaced by the moment subtitle, with the ambient audio
     * string passed as the fallback text.
     */
    private fun toArtistName(playerType: EnumMiniPlayerType?, artistName: String?, soundscape: EnumMoment?, musicId: String?): String? {
        var r: String? = artistName
        when (playerType) {
            EnumMiniPlayerType.MOMENT -> {
                r = Tools.mapMomentSubTitle(soundscape, musicId, WAApplication.me?.getString(R.string.ambient_audio))
            }

            else -> {}
        }
        return r
    }

    /**
     * For a moment, the title is the moment's display name, or null when no soundscape is active.
     */
    private fun EnumMiniPlayerType?.toMusicName(moment: EnumMoment?, songName: String?): String? {
        var r: String? = songName
        when (this) {
            EnumMiniPlayerType.MOMENT -> {
                r = moment?.displayNameStringRes?.let { WAApplication.me.getString(it) }
            }

            else -> {}
        }
        return r
    }

    /**
     * Scene number for the page. A moment without music mixed in is always 0; both HDMI_ARC and
     * EARC give 5, and unknown or null sources give 0.
     */
    private fun EnumInputSource?.toInt(playerType: EnumMiniPlayerType?, mixWithMusic: Boolean): Int {
        if (EnumMiniPlayerType.MOMENT == playerType && !mixWithMusic) return 0

        return when (this) {
            EnumInputSource.BLUETOOTH -> 1
            EnumInputSource.OPTICAL -> 2
            EnumInputSource.WIFI -> 3
            EnumInputSource.AUXIN -> 4
            EnumInputSource.HDMI_ARC,
            EnumInputSource.EARC -> 5
            EnumInputSource.HDMI_CEC -> 6
            EnumInputSource.STREAM -> 10
            else -> 0
        }
    }

    /**
     * Only a moment player or a moment mixed with music reports a soundscape id; a null id gives
     * 0.
     */
    private fun EnumMiniPlayerType?.toMomentType(soundScapeId: Int?, mixWithMusic: Boolean): Int {
        if (EnumMiniPlayerType.MOMENT != this && !mixWithMusic) return 0

        return soundScapeId ?: 0
    }

    /**
     * MOMENT is always 1. For PLAYER, a null source gives 0, pass-through inputs give 3, and
     * anything else gives 1 when playing or 2 when paused. Other player types give 0.
     */
    private fun EnumMiniPlayerType?.toStatus(musicSource: EnumInputSource?, playing: Boolean): Int = when (this) {
        EnumMiniPlayerType.MOMENT -> 1
        EnumMiniPlayerType.PLAYER -> when (musicSource) {
            null -> 0

            EnumInputSource.AUXIN,
            EnumInputSource.HDMI_ARC,
            EnumInputSource.EARC,
            EnumInputSource.HDMI_CEC -> 3

            else -> if (playing) 1 else 2
        }

        else -> 0
    }

    /**
     * Returns null when no firmware check response arrives in time. Otherwise the response is kept
     * in checkFwRsp, and availability is decided from it.
     */
    private suspend fun fetchOTAStatus(device: OneDevice): OTAStatus? {
        val checkFWResp = device.getFwCheckRspWithTimeout(VMTAG)
        if (checkFWResp == null) {
            Logger.w(VMTAG, "fetchOTAStatus() >>> fail to get check fw rsp")
            return null
        }

        this.checkFwRsp = checkFWResp
        val otaAvailable: Boolean = OneOtaActivity.isOtaAvailable(device, checkFWResp)
        Logger.d(VMTAG, "fetchOTAStatus() >>> available[$otaAvailable]")

        return OTAStatus(otaAvailable = otaAvailable)
    }

    private fun handleEffectLabInfo(activity: Activity, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        EffectLabActivity.launchEffectLab(activity, device)
        callback("0", null, null)
    }

    private fun handleEnterMusicService(data: JsonObject?, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val json = data?.toString()
        // Missing or blank data skips parsing, so str2Enum gets a null id.
        val enterMusicService = if (json.isNullOrBlank()) null else GsonUtil.parseJsonToBean(json, EnterMusicService::class.java)
        sendEvent(OHVMEvent.PopMusicServiceDialog(EnumMusicServiceSource.str2Enum(enterMusicService?.id)))
        callback("0", null, null)
    }

    private fun handleGetMusicService(callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val ids = this.getEnableMusicServiceIds()
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(MusicServiceList(ids))))
    }

    private fun handleEnterProductSettings(activity: CommonHybridActivity, device: OneDevice, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = BaseProductSettingsActivity.portal(activity, device, REQ_CODE_PLAY)
        // Reports "0" when the settings screen was opened and "-1" otherwise; the other enter
        // handlers follow the same rule.
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun getEnableMusicServiceIds(): List<String> {
        return MusicServiceProvider.getEnableSources(this.getDevice().wifiDevice?.deviceItem)
            .map { it.strValue }
    }

    /**
     * A custom EQ is recognised only by the id string "0".
     */
    private fun EQListItem.isCustomEQ() = "0" == eqID

    private fun handleEnterCalibration(callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        sendEvent(OHVMEvent.ShowCalibrationGuideDialog)
        callback("0", null, null)
    }

    private fun handleEnterRemoteControl(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(RemoteControllerActivity::class.java, getDevice())
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun handleEnterRename(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(RenameDeviceActivity::class.java, getDevice())
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun handleEnterHomeTheatre(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(MultichannelActivity::class.java, getDevice())
        callback(if (portal) "0" else "-1", null, null)
    }

    private fun handleEnterWifiStreaming(activity: CommonHybridActivity, callback: (code: String?, message: String?, data: JSONObject?) -> Unit) {
        val portal = activity.portalActivity(WiFiStreamingDetailActivity::class.java, getDevice())
        callback(if (portal) "0" else "-1", null, null)
    }

    companion object {
        private const val VMTAG = "OneHybridViewModel"
        /**
         * Request code passed when opening the product settings screen.
         */
        private const val REQ_CODE_PLAY = 233
    }

    /**
     * Hidden sends NOT_DISPLAYED without an SSID; visible always sends NEVER_SETUP_BEFORE with the
     * cached SSID, which may be null.
     */
    internal suspend fun notifyNetworkInfo(isVisible: Boolean) {
        if (!isVisible) {
            notifyNetworkInfo(NetworkInfo(style = EnumNetworkCardViewStyle.NOT_DISPLAYED.value, eSSID = null))
        } else {
            val eSSID = eSSIDFromCache()
            notifyNetworkInfo(NetworkInfo(style = EnumNetworkCardViewStyle.NEVER_SETUP_BEFORE.value, eSSID = eSSID))
        }
    }
}
