/*
 * Keeps the app-side state of one Wi-Fi speaker: it wraps the discovered DeviceItem, caches typed
 * snapshots of command responses, and passes media-state changes on to registered listeners. Most
 * internal on... methods wrap an incoming payload in a ...Ts holder that is exposed through the
 * OneBusinessParams overrides, while playback fields are read live from deviceItem.devInfoExt.
 * Listeners are held in a concurrent queue and also registered with ZentaLiaSDKHelperProxy.
 * Reading wifiSession creates the session on demand and replaces it when the IP changes, so
 * updateDeviceItem should run with fresh discovery data before the session is used.
 * notifyParamsChanged compares new media metadata with the last snapshot and sends each listener
 * only the fields that changed, plus volume, mute and position on every pass.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DeviceAudioSourceInfo
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GetVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceToneResponse
import com.quavorio.command.one.bean.LightInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.MediaResponse
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.SmartModeInfo
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.command.one.bean.StreamingStatus
import com.quavorio.command.one.command.EnumMuteStatus
import com.quavorio.connect.OneWiFiSession
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.AlexaCBLStatusTs
import com.quavorio.discover.AutoPowerOffTs
import com.quavorio.discover.BatterySavingStatusTs
import com.quavorio.discover.BatteryStatusTs
import com.quavorio.discover.BluetoothConfigTs
import com.quavorio.discover.C4APermissionStatusTs
import com.quavorio.discover.CalibrationTs
import com.quavorio.discover.ChromeCastOptInTs
import com.quavorio.discover.ControlSoundscapeV2Ts
import com.quavorio.discover.DeviceAudioSourceTs
import com.quavorio.discover.DeviceInfoTs
import com.quavorio.discover.DiagnosisStatusTs
import com.quavorio.discover.EQListTs
import com.quavorio.discover.EQTs
import com.quavorio.discover.FeatureSupportTs
import com.quavorio.discover.FeedbackToneConfigTs
import com.quavorio.discover.GetGroupDevicesFlagTs
import com.quavorio.discover.GetSmartBtnConfigTs
import com.quavorio.discover.GroupInfoTs
import com.quavorio.discover.GroupParameterTs
import com.quavorio.discover.LightInfoTs
import com.quavorio.discover.LwaStateResponseTs
import com.quavorio.discover.OneBusinessParams
import com.quavorio.discover.ProdSettingStatusTs
import com.quavorio.discover.QSymphonyInfoTs
import com.quavorio.discover.RearSpeakerVolumeTs
import com.quavorio.discover.SleepTimerTs
import com.quavorio.discover.SmartModeInfoTs
import com.quavorio.discover.SoundscapeV2ListTs
import com.quavorio.discover.StreamingStatusTs
import com.quavorio.discover.TopPanelLockTs
import com.quavorio.discover.VoiceLanguageResponseTs
import com.quavorio.discover.VoiceToneResponseTs
import com.quavorio.discover.bean.bt.WiFiListenerProxy
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.support.ZentaLiaSDKHelperProxy
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem

import java.util.AbstractQueue
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * deviceItem is replaced as a whole by updateDeviceItem, so every getter below that reads it
 * reflects the most recent discovery data, not the data seen at construction.
 */
class WiFiDevice(var deviceItem: DeviceItem) : OneBusinessParams {

    /**
     * Written only inside syncGeneWiFiSession under this object's monitor, and never reset to null
     * there.
     */
    private var _wifiSession: OneWiFiSession? = null

    /**
     * Captured once when the object is built; updateDeviceItem does not change it.
     */
    val firstTouchTime: Long = System.currentTimeMillis()

    /**
     * A concurrent queue lets notifyParamsChanged and onMediaSourceStatus iterate while other
     * threads register or unregister; iteration is weakly consistent, so a listener added mid-loop
     * may or may not be called.
     */
    private val _wifiListeners: ConcurrentLinkedQueue<IOneDeviceListener> = ConcurrentLinkedQueue()

    /**
     * Each read takes the synchronized path and may build a new session. It returns null when the
     * current IP is null or blank.
     */
    val wifiSession: OneWiFiSession?
        get() = syncGeneWiFiSession()

    /**
     * Exposes the live queue, not a copy. Adding to it directly skips the SDK registration done in
     * registerDeviceListener.
     */
    val wifiListeners: AbstractQueue<IOneDeviceListener>
        get() = _wifiListeners

    /**
     * Lowercased with Locale.ROOT so the id does not vary with the phone's locale; a null from
     * Tools stays null.
     */
    val UUID: String?
        get() = Tools.macAddressCRCWithCache(deviceItem)?.lowercase(Locale.ROOT)

    /**
     * Like most ...Ext fields below, this has a private setter and is written only by the matching
     * on... method, which stores a new holder each time.
     */
    override var featSupportExt: FeatureSupportTs? = null
        private set

    override var alexaCBLStatusExt: AlexaCBLStatusTs? = null
        private set

    override var lwaStateResponseExt: LwaStateResponseTs? = null
        private set

    override var rearSpeakerVolumeExt: RearSpeakerVolumeTs? = null
        private set

    override var smartBtnConfigExt: GetSmartBtnConfigTs? = null
        private set

    override var lightInfoExt: LightInfoTs? = null
        private set

    override var deviceInfoExt: DeviceInfoTs? = null
        private set

    override var diagnosisStatusExt: DiagnosisStatusTs? = null
        private set

    override var autoPowerOffExt: AutoPowerOffTs? = null
        private set

    override var bluetoothConfigExt: BluetoothConfigTs? = null
        private set

    override var chromecastOptExt: ChromeCastOptInTs? = null
        private set

    /**
     * Unlike most holders this one has a public setter, so other code may overwrite it;
     * onGroupInfo also clears it to null when it receives a null response.
     */
    override var groupInfoExt: GroupInfoTs? = null

    override var batterySavingStatus: BatterySavingStatusTs? = null
        private set

    override var batteryStatusExt: BatteryStatusTs? = null
        private set

    override var streamingStatusExt: StreamingStatusTs? = null
        private set

    /**
     * Filled by onGetVoiceRequestEndTone; startVoiceToneResponseExt below uses the same type and
     * is filled by onGetVoiceRequestStartTone.
     */
    override var endVoiceToneResponseExt: VoiceToneResponseTs? = null
        private set

    override var calibrationExt: CalibrationTs? = null
        private set

    override var controlSoundscapeV2Ext: ControlSoundscapeV2Ts? = null
        private set

    override var eqExt: EQTs? = null
        private set

    override var eqListExt: EQListTs? = null
        private set

    /**
     * Public setter, like groupInfoExt; onProdSettingStatus replaces it on every response.
     */
    override var prodSettingStatusExt: ProdSettingStatusTs? = null

    override var soundscapeV2ListExt: SoundscapeV2ListTs? = null
        private set

    override var startVoiceToneResponseExt: VoiceToneResponseTs? = null
        private set

    override var voiceLanguageResponseExt: VoiceLanguageResponseTs? = null
        private set

    override var feedbackToneConfigExt: FeedbackToneConfigTs? = null
        private set

    override var sleepTimerExt: SleepTimerTs? = null
        private set

    override var deviceAudioSourceExt: DeviceAudioSourceTs? = null
        private set

    override var groupParameterExt: GroupParameterTs? = null

    override var topPanelLockExt: TopPanelLockTs? = null
        private set

    override var qSymphonyInfoExt: QSymphonyInfoTs? = null
        private set

    override var smartModeInfoExt: SmartModeInfoTs? = null
        private set

    override var getGroupDevicesFlagExt: GetGroupDevicesFlagTs? = null

    override var c4aPermissionStatusExt: C4APermissionStatusTs? = null
        private set

    val pid: String?
        get() = Tools.toPid(deviceItem)

    val colorStr: String?
        get() = Tools.colorStr(deviceItem)

    val serialNumber: String?
        get() = deviceItem.devStatus?.hm_sn

    /**
     * Falls back to 0 when no devInfoExt has been received yet.
     */
    override val volume: Int
        get() = deviceItem.devInfoExt?.dlnaCurrentVolume ?: 0

    /**
     * Fallback play state set by onMediaSourceStatus; isPlaying uses it only while devInfoExt or
     * its dlnaPlayStatus is null.
     */
    private var _isPlaying: Boolean = false

    /**
     * When a DLNA play status is present it wins over _isPlaying; for example, a status that
     * Tools.isDLNAPlay rejects yields false even after onMediaSourceStatus set _isPlaying to true.
     */
    override val isPlaying: Boolean
        get() = deviceItem.devInfoExt?.dlnaPlayStatus?.let { Tools.isDLNAPlay(it) } ?: _isPlaying

    val dlnaPlayStatus: String?
        get() = deviceItem.devInfoExt?.dlnaPlayStatus

    override val songName: String?
        get() = deviceItem.devInfoExt?.albumInfo?.title

    override val artistName: String?
        get() = deviceItem.devInfoExt?.albumInfo?.artist

    override val albumName: String?
        get() = deviceItem.devInfoExt?.albumInfo?.album

    override val albumCover: String?
        get() = deviceItem.devInfoExt?.albumInfo?.albumArtURI

    override val mediumSource: String?
        get() = deviceItem.devInfoExt?.dlnaPlayMedium

    override val trackSource: String?
        get() = deviceItem.devInfoExt?.dlnaTrackSource

    /**
     * Multiplies by 1000 to give milliseconds; a total time of 245 becomes 245000. Null when
     * devInfoExt is absent.
     */
    override val durationMills: Long?
        get() = deviceItem.devInfoExt?.dlnaTotalTime?.let { it * 1_000L }

    override val currentMills: Long?
        get() = deviceItem.devInfoExt?.dlnaTickTime?.let { it * 1_000L }

    override val regionCode: String?
        get() = deviceItem.devStatus?.region

    @Volatile
    private var lastMediaMeta: MediaMeta? = null

    /**
     * Replaced as a whole list by onGetRearSpeaker.
     */
    var rears: List<Rear>? = null
        private set

    /**
     * A null listener is ignored. The local queue keeps one entry per listener under equals.
     */
    fun registerDeviceListener(listener: IOneDeviceListener?) {
        if (listener == null) {
            return
        }
        if (!_wifiListeners.contains(listener)) {
            _wifiListeners.add(listener)
        }
        // SDK registration runs even when the listener was already queued; only the local queue
        // skips duplicates.
        ZentaLiaSDKHelperProxy.registerEventListener(listener)
    }

    /**
     * Removes the listener from both the local queue and the SDK. A null listener is ignored.
     */
    fun unregisterDeviceListener(listener: IOneDeviceListener?) {
        if (listener == null) {
            return
        }
        _wifiListeners.remove(listener)
        ZentaLiaSDKHelperProxy.unregisterEventListener(listener)
    }

    /**
     * Clears the SDK's registrations through clearEventListeners first, then empties the local
     * queue.
     */
    fun clearDeviceListeners() {
        ZentaLiaSDKHelperProxy.clearEventListeners()
        _wifiListeners.clear()
    }

    /**
     * Only logs an IP change; the session is swapped later, on the next wifiSession read, when
     * syncGeneWiFiSession sees the address no longer matches. Returns this so calls can be
     * chained.
     */
    fun updateDeviceItem(device: DeviceItem): WiFiDevice {
        if (!Tools.sameAddress(deviceItem.IP, device.IP)) {
            Logger.w(TAG, "UUID[${Tools.macAddressCRCWithCache(deviceItem)}] IPChanged, from old IP [${deviceItem.IP}] to new IP [${device.IP}] ")
        }
        deviceItem = device
        return this
    }

    internal fun onFeatureSupport(featSupport: FeatureSupport) {
        featSupportExt = FeatureSupportTs(featSupport)
    }

    internal fun onSmartBtnConfig(config: SmartBtnConfig) {
        smartBtnConfigExt = GetSmartBtnConfigTs(config)
    }

    /**
     * Makes sure devInfoExt exists, creating a DeviceInfoExt when it is null, so the battery level
     * is never dropped for lack of a holder.
     */
    internal fun onBatteryStatus(status: BatteryStatusResponse) {
        Logger.d(TAG, "onBatteryStatus() >>> UUID[$UUID] status[${status}]")
        deviceItem.devInfoExt = deviceItem.devInfoExt?.apply {
            setBatteryPercent(status.getBatteryLevel())
        } ?: DeviceInfoExt().apply {
            setBatteryPercent(status.getBatteryLevel())
        }
        // The two-argument overload receives 1 when the device reports AC mode and 0 otherwise,
        // together with the same level.
        deviceItem.devInfoExt?.setBatteryPercent(if (status.isACMode()) 1 else 0, status.getBatteryLevel())
        batteryStatusExt = BatteryStatusTs(status)
    }

    internal fun onEQListResponse(eqListRsp: EQListResponse) {
        eqListExt = EQListTs(eqListRsp)
    }

    internal fun onEQResponse(eqRsp: EQResponse) {
        eqExt = EQTs(eqRsp)
    }

    internal fun onCalibration(calibration: Calibration) {
        calibrationExt = CalibrationTs(calibration)
    }

    internal fun onSoundscapeV2List(list: List<SoundscapeV2Item>) {
        soundscapeV2ListExt = SoundscapeV2ListTs(list)
    }

    /**
     * Edits the cached list in place through Tools.update; this does nothing until
     * onSoundscapeV2List has stored a list.
     */
    internal fun onSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest) {
        soundscapeV2ListExt?.soundscapeV2List?.let { list ->
            Tools.update(list, req)
        }
    }

    /**
     * Reuses the existing holder so state from onSoundscapeV2State is kept, and only the id and
     * action are overwritten before the timestamp is refreshed.
     */
    internal fun onControlSoundscapeV2(control: ControlSoundscapeV2) {
        (controlSoundscapeV2Ext ?: ControlSoundscapeV2Ts()).apply {
            soundscapeId = control.soundscapeId
            actionId = control.actionId
            refreshTimeStamp()
        }.also {
            controlSoundscapeV2Ext = it
        }
    }

    /**
     * Reuses the holder in the same way, so the actionId from the last onControlSoundscapeV2 call
     * is kept.
     */
    internal fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse) {
        (controlSoundscapeV2Ext ?: ControlSoundscapeV2Ts()).apply {
            soundscapeId = rsp.soundscapeId
            state = rsp.state
            refreshTimeStamp()
        }.also {
            controlSoundscapeV2Ext = it
        }

        // keep the smart button's active soundscape in step with the playing one
        val soundscapeId = rsp.soundscapeId?.toInt() ?: return
        // Only a playing soundscape moves the active id; a stopped state leaves the smart button
        // config as it was. Nothing changes when no smart button config is cached.
        if (rsp.playing()) {
            smartBtnConfigExt?.config?.soundscape?.activeSoundscapeId = soundscapeId
        }
    }

    internal fun onProdSettingStatus(rsp: ProdSettingResponse) {
        prodSettingStatusExt = ProdSettingStatusTs(rsp)
    }

    // Reuses the current session while the device IP is unchanged, otherwise creates a new one.
    @Synchronized
    private fun syncGeneWiFiSession(): OneWiFiSession? {
        // The field is read under the lock, so two threads that see a new IP at once cannot both
        // create sessions.
        val existSession = _wifiSession
        val deviceIP = deviceItem.IP
        // The session is kept while Tools.sameAddress matches the stored address against
        // deviceItem.IP; any mismatch falls through and builds a new session.
        if (existSession != null && Tools.sameAddress(existSession.ipAddress, deviceIP)) {
            return existSession
        }
        // For a null or blank IP, null is returned while the old session stays in _wifiSession; it
        // is returned again if the IP later matches it.
        return if (deviceIP != null && !deviceIP.isBlank()) {
            // The proxy gets bound references to this device's queue and its register and
            // unregister methods, so listener changes made through the session follow the same
            // path as direct calls.
            val newSession = OneWiFiSession(deviceIP, this, WiFiListenerProxy(
                    this::wifiListeners,
                    this::registerDeviceListener,
                    this::unregisterDeviceListener,
            ))
            Logger.w(TAG, "UUID : ${Tools.macAddressCRCWithCache(deviceItem)} IPChanged old IP : ${existSession?.ipAddress} " +
                    "wifiSession >>> new WiFi session gen for new IP [${newSession.ipAddress}]")
            _wifiSession = newSession
            newSession
        } else {
            Logger.e(TAG, "wifiSession >>> illegal IP address [$deviceIP]")
            null
        }
    }

    /**
     * The deviceItem parameter shadows the property. Every value below is read from the parameter,
     * and nothing is sent or stored when it has no devInfoExt.
     */
    internal fun notifyParamsChanged(deviceItem: DeviceItem) {
        val paramChanged = deviceItem.devInfoExt ?: return
        val isMute = EnumMuteStatus.isMute(paramChanged.dlnaDesireMute)
        val isPlay = Tools.isDLNAPlay(paramChanged.dlnaPlayStatus)
        val volume = paramChanged.dlnaCurrentVolume
        val songName = paramChanged.albumInfo?.title
        val artistName = paramChanged.albumInfo?.artist
        val albumCover = paramChanged.albumInfo?.albumArtURI
        val mediaSource = paramChanged.dlnaPlayMedium
        val trackSource = paramChanged.dlnaTrackSource
        // Times are multiplied by 1000 to give milliseconds, as the getters do; here they are not
        // nullable.
        val duration = paramChanged.dlnaTotalTime * 1000L
        val current = paramChanged.dlnaTickTime * 1000L
        val dolbyAtoms = Tools.supportDolbyAtoms(paramChanged)
        val dolbyAudio = Tools.supportDolbyAudio(paramChanged)
        val hd = Tools.supportHD(paramChanged)
        val uhd = Tools.supportUHD(paramChanged)
        val hiResAudio = Tools.supportHiRes(paramChanged)
        val hiResSampleRate = Tools.hiResSampleRate(paramChanged)
        val cdQuality = Tools.cdQuality(paramChanged)
        val mp3Quality = Tools.mp3Quality(paramChanged)
        val highQuality = Tools.highQuality(deviceItem)
        val dlnaPlayStatus = paramChanged.dlnaPlayStatus
        val artistId = paramChanged.albumInfo?.ArtistId
        val albumId = paramChanged.albumInfo?.AlbumId

        // quality is kept in the snapshot but left out of MediaMeta.equals.
        val quality = paramChanged.musicQuality()

        val mediaMeta = MediaMeta(
            isMute = isMute,
            isPlay = isPlay,
            volume = volume,
            songName = songName,
            artistName = artistName,
            albumCover = albumCover,
            mediaSource = mediaSource,
            trackSource = trackSource,
            duration = duration,
            current = current,
            dolbyAtoms = dolbyAtoms,
            dolbyAudio = dolbyAudio,
            isHD = hd,
            isUHD = uhd,
            isHiRes = hiResAudio,
            hiResSampleRate = hiResSampleRate,
            cdQuality = cdQuality,
            mp3Quality = mp3Quality,
            highQuality = highQuality,
            dlnaPlayStatus = dlnaPlayStatus,
            artistId = artistId,
            albumId = albumId,
            quality = quality
        )
        // The check covers every field except quality, and it includes current, so a position tick
        // of 12 to 13 seconds alone leads to a full pass. A change in quality alone returns here,
        // and onQualityChanged is not sent.
        if (mediaMeta == lastMediaMeta) {
            return
        }
        Logger.d(TAG, "notifyParamsChanged() >>> UUID[${Tools.macAddressCRCWithCache(deviceItem)}] ${Tools.metaDataInfo(paramChanged)}")
        // Every listener gets the same calls in this order. lastMediaMeta is replaced only after
        // the loop, so each listener is compared against the same previous snapshot.
        for (listener in wifiListeners) {
            // Volume, mute and, further down, current are sent on every pass that gets past the
            // equality check.
            listener.onVolume(mediaMeta.volume)
            listener.onMute(mediaMeta.isMute)
            // Checks written as "lastMediaMeta == null ||" always fire on the first pass. Checks
            // written with ?. fire on the first pass only when the new value is not null.
            if (lastMediaMeta == null || mediaMeta.isPlay != lastMediaMeta!!.isPlay) {
                listener.onPlayStatus(mediaMeta.isPlay)
            }
            // A new cover is sent with the song name when that changed too. When the cover is
            // unchanged but the song changed, the song name is sent together with the same cover.
            if (mediaMeta.albumCover != lastMediaMeta?.albumCover) {
                if (mediaMeta.songName != lastMediaMeta?.songName) {
                    listener.onSongName(mediaMeta.songName)
                }
                listener.onAlbumCover(mediaMeta.albumCover)
            } else if (mediaMeta.songName != lastMediaMeta?.songName) {
                listener.onSongName(mediaMeta.songName)
                listener.onAlbumCover(mediaMeta.albumCover)
            }
            if (mediaMeta.artistName != lastMediaMeta?.artistName) {
                listener.onArtistName(mediaMeta.artistName)
            }
            if (mediaMeta.mediaSource != lastMediaMeta?.mediaSource) {
                listener.onMediumSource(mediaMeta.mediaSource)
            }
            if (mediaMeta.trackSource != lastMediaMeta?.trackSource) {
                listener.onTrackSource(mediaMeta.trackSource)
            }
            if (lastMediaMeta == null || mediaMeta.duration != lastMediaMeta!!.duration) {
                listener.onDuration(mediaMeta.duration)
            }
            listener.onCurrent(mediaMeta.current)
            // mediumSource here is the class property, read from the stored deviceItem, not the
            // parameter. While Tools.isHDMIorTVorQSymphonySource accepts it, Dolby changes are not
            // sent, yet the snapshot still takes the new value, so that change is not sent later
            // either.
            if (!Tools.isHDMIorTVorQSymphonySource(mediumSource) && (lastMediaMeta == null || mediaMeta.dolbyAtoms != lastMediaMeta!!.dolbyAtoms)) {
                listener.onDolbyAtoms(mediaMeta.dolbyAtoms)
            }
            if (!Tools.isHDMIorTVorQSymphonySource(mediumSource) && (lastMediaMeta == null || mediaMeta.dolbyAudio != lastMediaMeta!!.dolbyAudio)) {
                listener.onDolbyAudio(mediaMeta.dolbyAudio)
            }
            // quality changes are sent only when some other field changed on the same pass,
            // because equals ignores quality.
            if (mediaMeta.quality != lastMediaMeta?.quality) {
                listener.onQualityChanged(mediaMeta.quality)
            }
            if (lastMediaMeta == null || mediaMeta.isHD != lastMediaMeta!!.isHD) {
                listener.onHD(mediaMeta.isHD)
            }
            if (lastMediaMeta == null || mediaMeta.isUHD != lastMediaMeta!!.isUHD) {
                listener.onUHD(mediaMeta.isUHD)
            }
            if (lastMediaMeta == null || mediaMeta.isHiRes != lastMediaMeta!!.isHiRes) {
                listener.onHiRes(mediaMeta.isHiRes)
            }
            if (mediaMeta.hiResSampleRate != lastMediaMeta?.hiResSampleRate) {
                listener.onHiResSampleRate(mediaMeta.hiResSampleRate)
            }
            if (lastMediaMeta == null || mediaMeta.cdQuality != lastMediaMeta!!.cdQuality) {
                listener.onCDQuality(mediaMeta.cdQuality)
            }
            if (lastMediaMeta == null || mediaMeta.mp3Quality != lastMediaMeta!!.mp3Quality) {
                listener.onMp3Quality(mediaMeta.mp3Quality)
            }
            if (lastMediaMeta == null || mediaMeta.highQuality != lastMediaMeta!!.highQuality) {
                listener.onHighQuality(mediaMeta.highQuality)
            }
            if (mediaMeta.dlnaPlayStatus != lastMediaMeta?.dlnaPlayStatus) {
                listener.onDlnaPlayStatus(mediaMeta.dlnaPlayStatus)
            }
            if (mediaMeta.artistId != lastMediaMeta?.artistId) {
                listener.onArtistId(mediaMeta.artistId)
            }
            if (mediaMeta.albumId != lastMediaMeta?.albumId) {
                listener.onAlbumId(mediaMeta.albumId)
            }
        }
        // Stored even when the loop found no listeners, so a listener added later gets only the
        // changes after this point.
        lastMediaMeta = mediaMeta
    }

    /**
     * A null response is ignored and the previous value stays cached. By contrast, the C4A, Alexa
     * CBL, LWA, group info, group parameter and QSymphony handlers clear their field on null.
     */
    internal fun onGetVoiceLanguage(info: GetVoiceLanguageResponse?) {
        if (info == null) {
            return
        }
        voiceLanguageResponseExt = VoiceLanguageResponseTs(info)
    }

    internal fun onGetVoiceRequestStartTone(info: GetVoiceToneResponse?) {
        if (info == null) {
            return
        }
        startVoiceToneResponseExt = VoiceToneResponseTs(info)
    }

    internal fun onGetVoiceRequestEndTone(info: GetVoiceToneResponse?) {
        if (info == null) {
            return
        }
        endVoiceToneResponseExt = VoiceToneResponseTs(info)
    }

    /**
     * Besides caching the info, copies the firmware into devStatus; that copy is skipped when
     * devStatus is null.
     */
    internal fun onDeviceInfo(info: DeviceInfo?) {
        if (info == null) {
            return
        }
        deviceInfoExt = DeviceInfoTs(info)
        Logger.d(TAG, "onDeviceInfo() >>> update fw version [${info.firmware}]")
        deviceItem.devStatus?.firmware = info.firmware
    }

    /**
     * A null response clears the cached status instead of keeping the old one.
     */
    internal fun onC4APermissionStatue(rsp: C4aPermissionStatusResponse?) {
        Logger.d(TAG, "onC4APermissionStatue() >>> rsp:$rsp")
        if (rsp == null) {
            c4aPermissionStatusExt = null
            return
        }
        c4aPermissionStatusExt = C4APermissionStatusTs(rsp)
    }

    internal fun onAlexaCBLStatus(rsp: AlexaCBLStatusResponse?) {
        if (rsp == null) {
            alexaCBLStatusExt = null
            return
        }
        alexaCBLStatusExt = AlexaCBLStatusTs(rsp)
    }

    internal fun onLwaStateResponse(rsp: LwaStateResponse?) {
        if (rsp == null) {
            lwaStateResponseExt = null
            return
        }
        lwaStateResponseExt = LwaStateResponseTs(rsp)
    }

    internal fun onChromeCastOptIn(optIn: ChromeCastOpt?) {
        if (optIn == null) {
            return
        }
        chromecastOptExt = ChromeCastOptInTs(optIn)
    }

    internal fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse?) {
        if (rsp == null) {
            return
        }
        rearSpeakerVolumeExt = RearSpeakerVolumeTs(rsp)
    }

    internal fun onDiagnosisStatus(rsp: DiagnosisStatusResponse?) {
        if (rsp == null) {
            return
        }
        diagnosisStatusExt = DiagnosisStatusTs(rsp)
    }

    internal fun onAutoPowerOff(secs: Int?) {
        if (secs == null) {
            return
        }
        autoPowerOffExt = AutoPowerOffTs(secs.toInt())
    }

    internal fun onBluetoothConfig(config: EnumBluetoothConfig?) {
        if (config == null) {
            return
        }
        bluetoothConfigExt = BluetoothConfigTs(config)
    }

    internal fun onFeedbackToneConfig(config: EnumFeedbackToneConfig?) {
        if (config == null) {
            return
        }
        feedbackToneConfigExt = FeedbackToneConfigTs(config)
    }

    /**
     * Null clears groupInfoExt, so readers must treat a missing value as "no group info" rather
     * than as "not yet fetched".
     */
    internal fun onGroupInfo(groupInfo: GetGroupInfo?) {
        if (groupInfo == null) {
            groupInfoExt = null
            return
        }
        groupInfoExt = GroupInfoTs(groupInfo)
    }

    internal fun onBatterySavingStatus(status: EnumBatterySavingStatus?) {
        if (status == null) {
            return
        }
        batterySavingStatus = BatterySavingStatusTs(status)
    }

    internal fun onStreamingStatus(status: StreamingStatus?) {
        if (status == null) {
            return
        }
        streamingStatusExt = StreamingStatusTs(status)
    }

    /**
     * The value is stored as given; a non-null Int is required, so there is no null branch.
     */
    internal fun onSleepTimer(secs: Int) {
        sleepTimerExt = SleepTimerTs(secs)
    }

    internal fun onGroupParameter(status: GetGroupParameterRsp?) {
        if (status == null) {
            groupParameterExt = null
            return
        }
        groupParameterExt = GroupParameterTs(status)
    }

    internal fun onLightInfo(lightInfo: LightInfo) {
        lightInfoExt = LightInfoTs(lightInfo)
    }

    internal fun onDeviceAudioSourceInfo(deviceAudioSourceInfo: DeviceAudioSourceInfo) {
        deviceAudioSourceExt = DeviceAudioSourceTs(deviceAudioSourceInfo)
    }

    /**
     * Null clears the cached value, like onGroupInfo.
     */
    internal fun onGetQSymphonyInfo(qSymphonyInfo: QSymphonyInfo?) {
        qSymphonyInfoExt = qSymphonyInfo?.let { QSymphonyInfoTs(it) }
    }

    internal fun onSmartModeInfo(smartModeInfo: SmartModeInfo) {
        smartModeInfoExt = SmartModeInfoTs(smartModeInfo)
    }

    internal fun onTopPanelLock(value: Int) {
        topPanelLockExt = TopPanelLockTs(value)
    }

    /**
     * The medium type is mapped against the current mediumSource before devInfoExt is updated
     * below.
     */
    internal fun onMediaSourceStatus(rsp: MediaResponse) {
        Logger.d(TAG, "onMediaSourceStatus() >>> ${rsp}")
        val mediumType = rsp.mapToMediumType(mediumSource)
        // Play status goes to every listener on each call without diffing, and lastMediaMeta is
        // not updated here.
        rsp.mediaStatus?.let { mediaStatus ->
            this._isPlaying = Tools.isMediaSourcePlaying(mediaStatus)
            for (listener in _wifiListeners) {
                listener.onPlayStatus(_isPlaying)
            }
        }
        // Listeners are notified of the new medium even when devInfoExt is null and the local
        // write is skipped.
        mediumType?.let { mediaSource ->
            deviceItem.devInfoExt?.setDlnaPlayMediumByLocal(mediaSource)
            for (listener in _wifiListeners) {
                listener.onMediumSource(mediaSource)
            }
        }
    }

    internal fun onGroupDevicesFlag(rsp: GetGroupDevicesFlagRsp) {
        Logger.d(TAG, "onGroupDevicesFlag() >>> $rsp")
        getGroupDevicesFlagExt = GetGroupDevicesFlagTs(rsp)
    }

    internal fun onGetRearSpeaker(rears: List<Rear>) {
        this.rears = rears
    }

    /**
     * An immutable snapshot of what the listeners were last told; notifyParamsChanged builds one
     * on each call and diffs it against lastMediaMeta.
     */
    private data class MediaMeta(
        val isMute: Boolean,
        val isPlay: Boolean,
        val volume: Int,
        val songName: String?,
        val artistName: String?,
        val albumCover: String?,
        val mediaSource: String?,
        val trackSource: String?,
        val duration: Long,
        val current: Long,
        val dolbyAtoms: Boolean,
        val dolbyAudio: Boolean,
        val isHD: Boolean,
        val isUHD: Boolean,
        val isHiRes: Boolean,
        val hiResSampleRate: String?,
        val cdQuality: Boolean,
        val mp3Quality: Boolean,
        val highQuality: Boolean,
        val dlnaPlayStatus: String?,
        val artistId: String?,
        val albumId: String?,
        val quality: EnumMusicQuality? = null
    ) {
        // quality is not part of the comparison
        override fun equals(other: Any?): Boolean {
            if (other !is MediaMeta) {
                return false
            }
            return isMute == other.isMute && isPlay == other.isPlay && volume == other.volume &&
                    songName == other.songName && artistName == other.artistName &&
                    albumCover == other.albumCover && mediaSource == other.mediaSource &&
                    trackSource == other.trackSource && duration == other.duration &&
                    current == other.current && dolbyAtoms == other.dolbyAtoms && dolbyAudio == other.dolbyAudio &&
                    isHD == other.isHD && isUHD == other.isUHD && isHiRes == other.isHiRes &&
                    hiResSampleRate == other.hiResSampleRate && cdQuality == other.cdQuality &&
                    mp3Quality == other.mp3Quality && highQuality == other.highQuality &&
                    dlnaPlayStatus == other.dlnaPlayStatus && artistId == other.artistId &&
                    albumId == other.albumId
        }

        override fun hashCode(): Int = super.hashCode()
    }


    companion object {
        private const val TAG = "WiFiDevice"
    }
}
