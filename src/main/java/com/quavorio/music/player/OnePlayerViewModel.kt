/*
 * Turns one OneDevice into LiveData state for a player screen, and turns user actions into device
 * commands. Device events arrive through deviceListener and album-metadata broadcasts arrive
 * through albumMetaObserver. Both write the private MutableLiveData fields on
 * DISPATCHER_FAST_MAIN. MediatorLiveData fields then derive the play percentage, input source and
 * music service source from those fields. Between device reports, a one-second ticker job advances
 * the shown position, and a second job counts the sleep timer down locally. onCreate must run
 * before updates can flow, since it wires the mediators and registers both observers; onDestroy
 * removes the observers again.
 */
package com.quavorio.music.player

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.command.one.bean.GetSleepTimerRsp
import com.quavorio.command.one.bean.upnp.TvStreamInfo
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.mediaHiResSampleRate
import com.quavorio.discover.bean.mediaSupportCDQuality
import com.quavorio.discover.bean.mediaSupportHD
import com.quavorio.discover.bean.mediaSupportHiRes
import com.quavorio.discover.bean.mediaSupportHighQuality
import com.quavorio.discover.bean.mediaSupportMp3Quality
import com.quavorio.discover.bean.mediaSupportUHD
import com.quavorio.discover.bean.musicQuality
import com.quavorio.discover.bean.trackSource
import com.quavorio.log.Logger
import com.quavorio.music.EnumInputSource
import com.quavorio.music.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.safeAddSources
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.model.albuminfo.MessageAlbumObject
import com.galsaza.model.albuminfo.MessageAlbumType
import java.util.Observer
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each MutableLiveData below is seeded from the device's current fields at construction, so
 * observers get a value before any callback arrives. Fields created without a seed hold null until
 * their first write.
 */
class OnePlayerViewModel(device: OneDevice) : PlayerViewModel<OneDevice>(device) {

    override val deviceName = device.deviceName

    internal val _isPlaying = MutableLiveData<Boolean>(device.isPlaying)
    internal val _songName = MutableLiveData<String>(device.songName)
    internal val _artistName = MutableLiveData<String>(device.artistName)
    internal val _albumName = MutableLiveData<String>(device.albumName)
    internal val _durationMills = MutableLiveData<Long>(device.durationMills)
    /**
     * Holds the shown playback position in milliseconds. It stays null until updatePlayTickerTimer
     * or seek writes it, and until then loopPlayTickerTimer skips every tick.
     */
    private val _currentMills = MutableLiveData<Long>()
    /**
     * Derived in bindingData from duration and current position; no other code in this class
     * writes it.
     */
    private val _playPercentage = MediatorLiveData<Int>()
    /**
     * Holds the value of getVolumeWithMute, so a mute change and a level change both land in this
     * one field.
     */
    internal val _volume = MutableLiveData<Int>(device.getVolumeWithMute())
    internal val _mediumSource = MutableLiveData<String>(device.mediumSource)
    internal val _trackSource = MutableLiveData<String>(device.trackSource)
    /**
     * The first value comes from the inputSource extension below. That extension calls the same
     * Tools.mapInputSource as the mediator set up in bindingData, so the first value and later
     * values are computed the same way.
     */
    private val _inputSource = MediatorLiveData<EnumInputSource?>(
        device.inputSource()
    )
    /**
     * Seeded from the device directly, then recomputed in bindingData from medium source and track
     * source only.
     */
    private val _musicServiceSource = MediatorLiveData<EnumMusicServiceSource?>(
        Tools.musicServiceSource(
            device
        )
    )
    internal val _musicQuality = MutableLiveData<EnumMusicQuality?>(
        device.musicQuality()
    )
    internal val _isSupportDolbyAtoms = MutableLiveData<Boolean>(device.getMediaSupportDolbyAtoms())
    internal val _isSupportDolbyAudio = MutableLiveData<Boolean>(device.getMediaSupportDolbyAudio())
    internal val _isSupportHD = MutableLiveData<Boolean>(device.mediaSupportHD())
    internal val _isSupportUHD = MutableLiveData<Boolean>(device.mediaSupportUHD())
    internal val _isSupportHiRes = MutableLiveData<Boolean>(device.mediaSupportHiRes())
    internal val _hiResSampleRate = MutableLiveData<String>(device.mediaHiResSampleRate())
    internal val _isCDQuality = MutableLiveData<Boolean>(device.mediaSupportCDQuality())
    internal val _isMp3Quality = MutableLiveData<Boolean>(device.mediaSupportMp3Quality())
    internal val _isHighQuality = MutableLiveData<Boolean>(device.mediaSupportHighQuality())
    internal val _albumCoverUrl = MutableLiveData<String?>(device.albumCover)
    /**
     * The configured sleep-timer length; it is null when the device has no sleepTimerExt.
     */
    internal val _sleepTimerSecs = MutableLiveData<Int>(device.sleepTimerExt?.secs)
    /**
     * Seconds left on the sleep timer. Both onSleepTimerTick and the local countdown in
     * refreshSleepTimerTicker write it.
     */
    internal val _sleepTimerRemainSecs = MutableLiveData<Int>()
    /**
     * Derived from the DLNA play status string by Tools.isTransitioning; while it is true,
     * playOrPause does nothing.
     */
    internal val _isTransitioning = MutableLiveData<Boolean>(Tools.isTransitioning(device.getDlnaPlayStatus()))
    /**
     * The running position ticker. updatePlayTickerTimer cancels it before starting another, so at
     * most one ticker advances _currentMills at a time.
     */
    internal var tickerTimerJob: Job? = null
    override val isPlaying: LiveData<Boolean> get() = _isPlaying
    override val songName: LiveData<String> get() = _songName
    override val artistName: LiveData<String> get() = _artistName
    override val albumName: LiveData<String> get() = _albumName
    override val durationMills: LiveData<Long> get() = _durationMills
    override val currentMills: LiveData<Long> get() = _currentMills
    override val playPercentage: LiveData<Int> get() = _playPercentage
    /**
     * distinctUntilChanged hides a repeat of the same level, such as the device echoing a value
     * that setVolume already wrote locally.
     */
    override val volume: LiveData<Int> get() = _volume.distinctUntilChanged()
    val mediumSource: LiveData<String> get() = _mediumSource.distinctUntilChanged()
    val trackSource: LiveData<String> get() = _trackSource.distinctUntilChanged()
    override val inputSource: LiveData<EnumInputSource?> get() = _inputSource
    override val musicServiceSource: LiveData<EnumMusicServiceSource?> get() =
        _musicServiceSource.distinctUntilChanged()

    override val musicQuality: LiveData<EnumMusicQuality?> get() = _musicQuality
    override val isSupportDolbyAtoms: LiveData<Boolean> get() = _isSupportDolbyAtoms
    override val isSupportDolbyAudio: LiveData<Boolean> get() = _isSupportDolbyAudio
    override val isSupportHD: LiveData<Boolean> get() = _isSupportHD
    override val isSupportUHD: LiveData<Boolean> get() = _isSupportUHD
    override val isSupportHiRes: LiveData<Boolean> get() = _isSupportHiRes
    override val hiResSampleRate: LiveData<String> get() = _hiResSampleRate

    override val isCDQuality: LiveData<Boolean> get() = _isCDQuality
    override val isMp3Quality: LiveData<Boolean> get() = _isMp3Quality
    override val isHighQuality: LiveData<Boolean> get() = _isHighQuality
    override val albumCoverUrl: LiveData<String?> get() = _albumCoverUrl
    override val sleepTimerSecs: LiveData<Int> get() = _sleepTimerSecs
    override val sleepTimerRemainSecs: LiveData<Int> get() = _sleepTimerRemainSecs
    override val isTransitioning: LiveData<Boolean> get() = _isTransitioning.distinctUntilChanged()
    /**
     * Set to true here; nothing in this class writes it afterwards.
     */
    private val _isTimerSupport = MutableLiveData(true)

    override val isTimerSupport: LiveData<Boolean> get() = _isTimerSupport


    /**
     * Each handler writes through viewModelScope on DISPATCHER_FAST_MAIN rather than directly,
     * because LiveData's value setter must run on the main thread.
     */
    private val deviceListener = object : IOneDeviceListener {
        override fun onPlayStatus(isPlay: Boolean) {
            Logger.d(TAG, "onPlayStatus() >>> $isPlay")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isPlaying.value = isPlay
            }
        }

        override fun onSongName(songName: String?) {
            Logger.d(TAG, "onSongName() >>> $songName")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _songName.value = songName
            }
        }

        override fun onArtistName(artistName: String?) {
            Logger.d(TAG, "onArtistName() >>> $artistName")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _artistName.value = artistName
            }
        }

        override fun onAlbumName(albumName: String?) {
            Logger.d(TAG, "onAlbumName() >>> $albumName")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _albumName.value = albumName
            }
        }

        override fun onDuration(duration: Long?) {
            Logger.d(TAG, "onDuration() >>> $duration")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _durationMills.value = duration
            }
        }

        // A position report does not go straight into _currentMills. It restarts the ticker from
        // the reported value, so the position keeps moving between reports.
        override fun onCurrent(current: Long?) {
            Logger.d(TAG, "onCurrent() >>> $current")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updatePlayTickerTimer(current)
            }
        }

        // The level argument is only logged. The value is re-read from the device so that mute
        // state is folded in, and onMute below does the same.
        override fun onVolume(volume: Int) {
            Logger.d(TAG, "onVolume() >>> $volume")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _volume.value = device.getVolumeWithMute()
            }
        }

        override fun onMute(isMute: Boolean) {
            Logger.d(TAG, "onMute() >>> $isMute")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _volume.value = device.getVolumeWithMute()
            }
        }

        override fun onTrackSource(source: String?) {
            Logger.d(TAG, "albumChangeTrack onTrackSource() >>> $source")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _trackSource.value = source
            }
        }

        override fun onMediumSource(source: String?) {
            Logger.d(TAG, "albumChangeTrack onMediumSource() >>> $source")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _mediumSource.value = source
            }
        }

        override fun onDolbyAtoms(support: Boolean) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isSupportDolbyAtoms.value = support
            }
        }

        override fun onDolbyAudio(support: Boolean) {
            Logger.d(TAG, "onDolbyAudio() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isSupportDolbyAudio.value = support
            }
        }

        override fun onHD(support: Boolean) {
            Logger.d(TAG, "onHD() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isSupportHD.value = support
            }
        }

        override fun onUHD(support: Boolean) {
            Logger.d(TAG, "onUHD() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isSupportUHD.value = support
            }
        }

        override fun onHiRes(support: Boolean) {
            Logger.d(TAG, "onHiRes() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isSupportHiRes.value = support
            }
        }

        override fun onHiResSampleRate(sampleRate: String?) {
            Logger.d(TAG, "onHiResSampleRate() >>> $sampleRate")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _hiResSampleRate.value = sampleRate
            }
        }

        override fun onCDQuality(support: Boolean) {
            Logger.d(TAG, "onCDQuality() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isCDQuality.value = support
            }
        }

        override fun onMp3Quality(support: Boolean) {
            Logger.d(TAG, "onMp3Quality() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isMp3Quality.value = support
            }
        }

        override fun onHighQuality(support: Boolean) {
            Logger.d(TAG, "onHighQuality() >>> $support")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isHighQuality.value = support
            }
        }

        override fun onQualityChanged(quality: EnumMusicQuality?) {
            Logger.d(TAG, "onQualityChanged quality >>> $quality")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _musicQuality.value = quality
            }
        }

        // newAlbumUrl reads _durationMills at this moment, so the duration suffix is added only if
        // onDuration has already delivered a value.
        override fun onAlbumCover(url: String?) {
            Logger.d(TAG, "albumChangeTrack onAlbumCover() >>> $url")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _albumCoverUrl.value = newAlbumUrl(url)
            }
        }

        // The response object is only logged. The handler relies on device.sleepTimerExt already
        // holding the new length when it re-reads it.
        override fun onGetSleepTimer(rsp: GetSleepTimerRsp) {
            Logger.d(TAG, "onGetSleepTimer() >>> $rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sleepTimerSecs.value = device.sleepTimerExt?.secs
            }
        }

        // Each device tick resets the local countdown to the reported value, which corrects any
        // drift in the one-second local loop at every tick.
        override fun onSleepTimerTick(remainSecs: Int) {
            Logger.d(TAG, "onSleepTimerTick() >>> $remainSecs")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sleepTimerRemainSecs.value = remainSecs
                refreshSleepTimerTicker(remainSecs)
            }
        }


        // Unlike onSleepTimerTick, this handler does not write _sleepTimerRemainSecs first. The
        // countdown job writes it when it starts, and a value of zero or less only cancels the
        // running countdown.
        override fun onSleepTimerEvent(dummyRemainSecs: Int) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sleepTimerSecs.value = device.sleepTimerExt?.secs
                refreshSleepTimerTicker(dummyRemainSecs)
            }
        }

        // Only the transitioning flag derived from the status is stored; the raw status string is
        // not.
        override fun onDlnaPlayStatus(status: String?) {
            Logger.d(TAG, "onDlnaPlayStatus() >>> [$status]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _isTransitioning.value = Tools.isTransitioning(status)
            }
        }

        // The info payload is only logged; both flags are re-read from the device.
        override fun onTvStreamInfo(info: TvStreamInfo) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                Logger.d(TAG, "onTvStreamInfo() >>> $info")
                _isSupportDolbyAtoms.value = device.getMediaSupportDolbyAtoms()
                _isSupportDolbyAudio.value = device.getMediaSupportDolbyAudio()
            }
        }
    }

    // refreshes the player state whenever the album metadata of the current device changes
    private val albumMetaObserver = Observer { _, arg ->
        if (arg !is MessageAlbumObject) {
            return@Observer
        }
        val uuid = device.uuid
        Logger.d(TAG, "albumMetaObserver >>> UUID[$uuid] arg.type[${arg.type}]")
        // Both full-update types re-read every device field, while TYPE_UPDATE_SEEKTIME only
        // resyncs the position and other types are ignored. No uuid check happens at this point;
        // updateBySeekTime does its own check.
        when (arg.type) {
            MessageAlbumType.TYPE_UPDATE_ALL, MessageAlbumType.TYPE_UPDATE_ALBUMINFO -> updateByAlbumMetaObserver()
            MessageAlbumType.TYPE_UPDATE_SEEKTIME -> updateBySeekTime()
            else -> {}
        }
    }

    /**
     * A member extension used to seed _inputSource. Here isPlaying is the device's plain Boolean,
     * whereas the mediator path in bindingData turns a null playing value into false.
     */
    fun OneDevice.inputSource(): EnumInputSource? {
        return Tools.mapInputSource(mediumSource, trackSource(), songName, isPlaying)
    }

    /**
     * bindingData runs before the listener and observer are registered, so the mediators are
     * attached before the first update writes their sources.
     */
    override fun onCreate(owner: LifecycleOwner) {
        bindingData()
        device.registerDeviceListener(deviceListener)
        AlbumMetadataUpdater.me().addObserver(albumMetaObserver)
    }

    /**
     * Snaps the position to the device's stored currentMills, restarting the ticker if the device
     * is playing, and then requests the sleep timer. Media source status and remote volume are
     * requested only when isWiFiOnline() is false. Nothing is read back from these requests here,
     * so shown state changes only if a listener callback follows.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        updatePlayTickerTimer(device.currentMills)
        device.getSleepTimer()
        if (!device.isWiFiOnline()) {
            device.getMediaSourceStatus()
            device.getRemoteVolume()
        }
    }

    /**
     * Pairs with onCreate: the same listener and observer instances are removed, which stops
     * further writes from the device and from the metadata updater.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        device.unregisterDeviceListener(deviceListener)
        AlbumMetadataUpdater.me().deleteObserver(albumMetaObserver)
    }

    private fun bindingData() {
        // The lambda receives the values of the public duration and current getters, which return
        // the same objects as the private fields, and stores the percentage that mapPlayPercentage
        // computes.
        _playPercentage.safeAddSources(durationMills, currentMills) { duration, current ->
            _playPercentage.value = mapPlayPercentage(duration, current)
        }
        // Input source depends on four values, and a null playing value is treated as false before
        // mapping.
        _inputSource.safeAddSources(_mediumSource, _trackSource, songName, isPlaying) {
            medium, track, songName, playing -> _inputSource.value = Tools.mapInputSource(medium, track, songName, playing ?: false)
        }
        // Depends only on medium and track source, so a change of song or play state does not
        // recompute it.
        _musicServiceSource.safeAddSources(_mediumSource, _trackSource) { medium, track ->
            val ret = Tools.mapMusicServiceSource(medium, track)
            Logger.d(TAG, "albumChangeTrack mapMusicServiceSource() >>> device[${device.uuid}] ret[$ret] medium[$medium] track[$track] ")
            _musicServiceSource.value = ret
        }
    }

    /**
     * Uses the fully qualified discover util Tools, not the imported music Tools, and passes
     * current first and duration second.
     */
    private fun mapPlayPercentage(duration: Long?, current: Long?): Int {
        val rst = com.quavorio.discover.util.Tools.calculatePercentage(current, duration)
        Logger.d(TAG, "mapPlayPercentage() >>> duration[$duration] current[$current] rst[$rst]")
        return rst
    }

    /**
     * When support is false, the quality the device reports is used; when it is true, the caller's
     * defaultQuality is used, even if that is null. updateByAlbumMetaObserver calls this with
     * (false, null) and so gets device.musicQuality().
     */
    internal fun updateMusicQuality(support: Boolean, defaultQuality: EnumMusicQuality?) {
        val quality = device.musicQuality()
        Logger.d(TAG, "updateMusicQuality() >>> support = $support, defaultQuality = $defaultQuality, quality = $quality")
        _musicQuality.value = if (!support) quality else defaultQuality
    }

    companion object {
        private const val TAG = "OnePlayerViewModel"
        const val WIRELESS_TV = "Wireless TV"
        /**
         * 3 * 1000L gives 3000 milliseconds.
         */
        const val DEBOUNCE_AFTER_CTRL_MILLS =  3 * 1000L
        const val THRESHOLD_TIMER = 3L
        const val ACTION_PLAY_PAUSE = "Action_Play_Pause"
        const val ACTION_VOLUME = "Action_Volume"

    }

    internal var sleepTimerTicker: Job? = null
    /**
     * Restarts a local one-second countdown. For remainSecs 3, it writes 3, waits one second,
     * writes 2, then 1, and writes 0 after the third second. Cancelling first means a new value
     * replaces the old countdown instead of running alongside it; for zero or a negative value
     * only the cancel happens.
     */
    internal fun refreshSleepTimerTicker(remainSecs: Int) {
        Logger.d(TAG, "refreshSleepTimerTicker() >>> cancel auto sleep timer [$remainSecs]")
        sleepTimerTicker?.cancel()
        if (remainSecs <= 0) {
            return
        }
        sleepTimerTicker = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            var remain = remainSecs
            while (remain > 0) {
                _sleepTimerRemainSecs.value = remain
                delay(1000L)
                remain--
            }
            _sleepTimerRemainSecs.value = 0
        }
    }

    override fun getStreamingStatus() {
        device.getStreamingStatus()
    }

    /**
     * Nothing happens while _isTransitioning is true. The branch is picked from the last play
     * state the device reported, because this method never writes _isPlaying itself.
     */
    override fun playOrPause() {
        if (true == _isTransitioning.value) {
            Logger.i(TAG, "playOrPause() >>> device[${device.uuid}] block control cause is transitioning")
            return
        }

        if (true == _isPlaying.value) {
            // Cancelling first freezes the shown position at the moment of pausing instead of
            // letting it tick on until the device's status callback arrives.
            tickerTimerJob?.cancel()
            device.pauseMusic()
            Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] did pause music")
            // On devices that support soundscape V2, pausing also stops the preview for
            // activeSoundscapeId.
            if (device.getSupportSoundScapeV2()) {
                cancelSoundScapeV2(device, device.activeSoundscapeId)
                Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] did cancel moment")
            }
        } else {
            device.playMusic()
            // _isPlaying is still false at this point, so this call only snaps _currentMills to
            // device.currentMills. The ticker starts on an onCurrent that arrives after
            // onPlayStatus has reported true.
            updatePlayTickerTimer(device.currentMills)
            Logger.d(TAG, "playOrPause() >>> did play")
        }
    }

    override fun previous() {
        Logger.d(TAG, "previous() >>> ")
        device.prevMusic()
    }

    override fun next() {
        Logger.d(TAG, "next() >>> ")
        device.nextMusic()
    }

    /**
     * Writes the requested level locally before sending it, so the control does not jump back
     * while the device answers. A later onVolume replaces it with the device's own value.
     */
    override fun setVolume(volume: Int) {
        Logger.d(TAG, "setVolume() >>> volumeTrace volume[$volume]")
        _volume.value = volume
        device.setRemoteVolume(volume)
    }

    /**
     * A null position is ignored, leaving the previous value and any running ticker untouched.
     * Otherwise the position is written, and when not playing the ticker stops there. When
     * playing, the old ticker is replaced by one that loops until it is cancelled; the delay
     * inside loopPlayTickerTimer is where cancellation takes effect.
     */
    internal fun updatePlayTickerTimer(sourceMills: Long?) {
        sourceMills ?: return

        // update current when source changed
        _currentMills.value = sourceMills
        if (true != isPlaying.value) {
            tickerTimerJob?.cancel()
            Logger.d(TAG, "updatePlayTickerTimer() >>> not playing. refresh [$sourceMills]")
            return
        }

        // start ticker job
        tickerTimerJob?.cancel()
        tickerTimerJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "updatePlayTickerTimer() >>> start a new ticker timer");
            while (true) {
                loopPlayTickerTimer()
            }
        }
    }

    /**
     * Waits one second, then adds one second to the position, clamped to the duration when one is
     * known. For current 59,500 and duration 60,000, the next value is min(60000, 60500) = 60000,
     * and it stays there on later ticks. With no duration the value grows without limit; with no
     * current the tick is skipped and the loop tries again a second later.
     */
    private suspend fun loopPlayTickerTimer() {
        delay(1000L)

        val current = currentMills.value ?: return
        val duration = durationMills.value

        val ticker = if (null == duration) {
            current + 1000L
        } else {
            min(duration, current + 1000L)
        }

        Logger.d(TAG, "loopTickerTimer() >>> ticker[$ticker]")
        _currentMills.value = ticker
    }


    /**
     * Sends a PREVIEW_STOP action for the given soundscape id through controlSoundscapeV2, passing
     * the id as given, null included.
     */
    private fun cancelSoundScapeV2(device: OneDevice, soundscapeId: Int?) {
        Logger.i(TAG,"cancelSoundScapeV2() >>> device[${device.uuid}] moment[$soundscapeId]")
        val control =
            ControlSoundscapeV2(
                EnumSoundscapeV2Action.PREVIEW_STOP.value,
                soundscapeId,
                true,
                "true", null)
        device.controlSoundscapeV2(control)
    }

    /**
     * Both the input source and the music service source must report supportSeek; otherwise the
     * request is dropped.
     */
    override fun seek(percentage: Int) {
        val musicService = musicServiceSource.value
        val inputSource = inputSource.value
        if (!inputSource.supportSeek() || !musicService.supportSeek()) {
            Logger.w(TAG, "seek() >>> musicService[$musicService] or inputSource[$inputSource]" +
                    " don't support seek")
            return
        }

        Logger.d(TAG, "seek() >>> percentage[$percentage]")
        val targetPercentage = com.quavorio.discover.util.Tools.roundPercentage(percentage)
        // The check uses roundPercentage's result rather than the raw argument, so any input that
        // it maps to 100 or more also skips to the next track.
        if (targetPercentage >= 100) {
            // 将滚动条滑动到底时认为最后一秒，直接播放下一首
            Logger.d(TAG, "seek() >>> next directly")
            next()
            return
        }

        // Without a positive duration, the percentage cannot be mapped to a position, so the seek
        // is abandoned.
        val totalMills = durationMills.value
        if (totalMills == null || totalMills <= 0) {
            Logger.w(TAG, "seek() >>> illegal total mills[$totalMills]")
            return
        }

        // Integer math truncates here. For 240,000 ms at 33 percent, seekMills is 240000 * 33 /
        // 100 = 79,200 and seekSecs is 79.
        val seekMills = totalMills * targetPercentage / 100
        val seekSecs = seekMills / 1000
        Logger.i(TAG, "seek() >>> UUID[${device.uuid}] targetPercentage[$targetPercentage] targetSecs[${seekSecs}]")
        // The device receives whole seconds, while the local write below keeps the untruncated
        // seekMills (79,200 in the example) until the next position report replaces it.
        device.seek(seekSecs)

        // update current mills to the seek position
        _currentMills.value = seekMills
    }

    override fun getSleepTimer() {
        device.getSleepTimer()
    }

    /**
     * Reads every field from the device first and only then writes the LiveData, so all values
     * come from one snapshot. Writing medium source, track source, song name and play state also
     * triggers the bindingData mediators to recompute the input and music service source. The
     * cover is stored as read, without the duration suffix that onAlbumCover adds through
     * newAlbumUrl.
     */
    private fun updateByAlbumMetaObserver() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val isPlaying = device.isPlaying
            val songName = device.songName
            val artistName = device.artistName
            val albumName = device.albumName
            val volume = device.getVolumeWithMute()
            val mediumSource = device.mediumSource
            val trackSource = device.trackSource
            val isDolbyAtoms = device.getMediaSupportDolbyAtoms()
            val isDolbyAudio = device.getMediaSupportDolbyAudio()
            val isSupportHD = device.mediaSupportHD()
            val isSupportUHD = device.mediaSupportUHD()
            val isSupportHiRes = device.mediaSupportHiRes()
            val hiResSampleRate = device.mediaHiResSampleRate()
            val isCDQuality = device.mediaSupportCDQuality()
            val isMp3Quality = device.mediaSupportMp3Quality()
            val isHighQuality = device.mediaSupportHighQuality()
            val albumCover = device.albumCover
            val uuid = device.uuid
            Logger.d(TAG, "updateByAlbumMetaObserver() >>> " +
                    "UUID[$uuid] isPlaying[$isPlaying] songName[$songName] artistName[$artistName] albumName[$albumName]" +
                    "volumeWithMute[$volume] mediumSource[$mediumSource] trackSource[$trackSource]" +
                    " mediaSupportDolbyAtoms[$isDolbyAtoms] mediaSupportDolbyAudio[$isDolbyAudio]" +
                    " isSupportHD[$isSupportHD] isSupportUHD[$isSupportUHD] isSupportHiRes[$isSupportHiRes] hiResSampleRate[$hiResSampleRate]" +
                    " isCDQuality[$isCDQuality] isMp3Quality[$isMp3Quality] isHighQuality[$isHighQuality]" +
                    " albumCover[$albumCover]")
            _isPlaying.value = isPlaying
            _songName.value = songName
            _artistName.value = artistName
            _albumName.value = albumName
            _volume.value = volume
            Logger.d(TAG, "updateByAlbumMetaObserver() >>> volumeTrace [$volume] ")
            _mediumSource.value = mediumSource
            _trackSource.value = trackSource
            _isSupportDolbyAtoms.value = isDolbyAtoms
            _isSupportDolbyAudio.value = isDolbyAudio
            _isSupportHD.value = isSupportHD
            _isSupportUHD.value = isSupportUHD
            _isSupportHiRes.value = isSupportHiRes
            _hiResSampleRate.value = hiResSampleRate
            _isCDQuality.value = isCDQuality
            _isMp3Quality.value = isMp3Quality
            _isHighQuality.value = isHighQuality
            updateMusicQuality(false, null)
            _albumCoverUrl.value = albumCover
            Logger.d(TAG, "albumChangeTrack >>> updateByAlbumMetaObserver albumCover = $albumCover mediumSource = $mediumSource trackSource = $trackSource")

            // The ticker is stopped when the device reports not playing. A playing device does not
            // restart the ticker here; that waits for the next position update.
            if (!isPlaying) {
                tickerTimerJob?.cancel()
            }
        }
    }

    /**
     * Appends the duration query only when the cover, the duration and a music service source
     * accepted by Tools.isUriConst are all present. For example, cover.jpg with duration 180000
     * becomes cover.jpg?duration=180000; in every other case the cover comes back unchanged, null
     * included.
     */
    private fun newAlbumUrl(albumCover: String?) : String? {
        return if (albumCover != null && _durationMills.value != null && Tools.isUriConst(_musicServiceSource.value)) {
            "$albumCover?duration=${_durationMills.value.toString()}"
        } else {
            albumCover
        }
    }

    /**
     * Takes the tick time from the application's current device, not from this view model's
     * device. It proceeds only when that device has devInfoExt and its uuid matches the uuid of
     * this device's wifiDevice item.
     */
    private fun updateBySeekTime() {
        val currentDevice = ZentaliaApplication.me?.CurrentDevice
        val devInfoExt = currentDevice?.devInfoExt
        Logger.d(TAG, "updateBySeekTime() >>> TickTime[${devInfoExt?.dlnaTickTime.toString()}]")
        if (devInfoExt == null || currentDevice?.uuid != device.wifiDevice?.deviceItem?.uuid) {
            return
        }

        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // dlnaTickTime is multiplied by 1000 to give milliseconds, so a tick time of 95
            // restarts the ticker from 95,000.
            updatePlayTickerTimer(devInfoExt.dlnaTickTime * 1000L)
        }
    }
}
