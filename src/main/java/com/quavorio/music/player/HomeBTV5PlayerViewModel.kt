/*
 * Drives a player view model for a device that exchanges V5 device-info features, and mirrors a
 * locally played mood sound into the same title, artist, cover, playing and source LiveData. On
 * start it registers v5GattListener on the device and requests a batch of features. Replies and
 * notifications are then routed by payload type into volume, source and sleep-timer state, inside
 * coroutines launched on AppDispatchers.main(). User actions are written back with writeDevInfo,
 * and volume and sleep state also change locally so the UI reacts before the device confirms.
 * Mood-sound state is read from the MoodSoundPlayer singleton, and a weak static instance lets
 * other code push mood-sound changes into the view model that last started.
 */
package com.quavorio.music.player

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SleepCountDown
import com.quavorio.v5protocol.bean.devinfofeat.V5SleepSetting
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.v5protocol.bean.devinfofeat.V5UnsupportedFeatureList
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.isGroupPrimaryReady
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.music.EnumInputSource
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSound
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

private const val TAG = "HomeBTV5PlayerViewModel"

/**
 * Reads each known feature from devInfoMap by its ID and safe-casts it, so a missing key, a null
 * value or a payload of another type skips that block. Volume, unsupported-feature and sleep
 * payloads are forwarded whenever present. Song name, artist name and active source are dropped
 * while MoodSoundPlayer reports playing, so a running mood sound keeps its own title and MOOD
 * source. Mute status is only logged.
 */
internal fun HomeBTV5PlayerViewModel.onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload?>) {
    val audioOperation = devInfoMap.get(V5DevInfoFeatID.AudioOperation) as? V5AudioOperation
    if (audioOperation != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioOperation: ${audioOperation.operation}")
        // Only PLAY, PAUSE and STOP set a fixed flag; any other operation passes
        // moodSoundPlayer.value back in rather than forcing true or false.
        moodSoundPlayer.value = when (audioOperation.operation) {
            V5AudioOperation.Operation.PLAY -> true
            V5AudioOperation.Operation.PAUSE,
            V5AudioOperation.Operation.STOP -> false
            else -> moodSoundPlayer.value
        }
    }

    val audioMuteStatus = devInfoMap.get(V5DevInfoFeatID.AudioMuteStatus) as? V5AudioMuteStatus
    if (audioMuteStatus != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioMuteStatus: ${audioMuteStatus.isMuted}")
    }

    val audioVolume = devInfoMap.get(V5DevInfoFeatID.AudioVolume) as? V5AudioVolume
    if (audioVolume != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioVolume: ${audioVolume.value}")
        applyDeviceVolume(audioVolume.value)
    }

    val songName = devInfoMap.get(V5DevInfoFeatID.SongName) as? V5SongName
    if (songName != null) {
        Logger.d(TAG, "onDevFeat() >>> SongName: ${songName.songName}")
        if (!isMoodSoundPlaying()) {
            deviceName.value = songName.songName
        } else {
            Logger.d(TAG, "onDevFeat() >>> ignoring SongName update - mood sound is playing")
        }
    }

    val artistName = devInfoMap.get(V5DevInfoFeatID.ArtistName) as? V5ArtistName
    if (artistName != null) {
        Logger.d(TAG, "onDevFeat() >>> ArtistName: ${artistName.artistName}")
        if (!isMoodSoundPlaying()) {
            this.artistName().value = artistName.artistName
        } else {
            Logger.d(TAG, "onDevFeat() >>> ignoring ArtistName update - mood sound is playing")
        }
    }

    val activeAudioSource = devInfoMap.get(V5DevInfoFeatID.ActiveAudioSource) as? V5ActiveAudioSource
    if (activeAudioSource != null) {
        Logger.d(TAG, "onDevFeat() >>> ActiveAudioSource: ${activeAudioSource.source}")
        if (!isMoodSoundPlaying()) {
            // mapAudioSource turns any source other than BT, AUX and USBFlashDisk into BT before
            // it is applied.
            applyInputSource(mapAudioSource(activeAudioSource.source))
        } else {
            Logger.d(
                TAG,
                "onDevFeat() >>> ignoring ActiveAudioSource update - mood sound is playing, keeping MOOD source"
            )
        }
    }

    val unsupportedFeatureList = devInfoMap.get(V5DevInfoFeatID.UnsupportedFeatureList) as? V5UnsupportedFeatureList
    if (unsupportedFeatureList != null) {
        applyUnsupportedFeatures(unsupportedFeatureList)
    }

    val sleepSetting = devInfoMap.get(V5DevInfoFeatID.SleepSetting) as? V5SleepSetting
    if (sleepSetting != null) {
        handleSleepSetting(sleepSetting)
    }

    val sleepCountDown = devInfoMap.get(V5DevInfoFeatID.SleepCountDown) as? V5SleepCountDown
    if (sleepCountDown != null) {
        handleSleepCountDown(sleepCountDown)
    }

    // Re-apply the current input source unless mood sound is playing
    if (!isMoodSoundPlaying()) {
        // This step runs last, and it runs even when the map held none of the features above.
        applyInputSource(inputSource.value)
    }
}

/**
 * Player view model for Home BT devices that speak the V5 protocol.
 * Seeking is not supported.
 */
class HomeBTV5PlayerViewModel(
    device: HomeBTV5Device
) : BasePlayerViewModel<HomeBTV5Device>(device) {

    /**
     * Computed once at construction from resolveDisplayTitle; nothing in this class updates it
     * afterwards.
     */
    private val _displayTitle = MutableLiveData(resolveDisplayTitle())
    override fun displayTitle() = _displayTitle
    
    /**
     * Serves as the one playing flag for both device playback and mood sound: playOrPause sets it
     * after a PLAY or PAUSE write, while updateMoodSoundState and toggleMoodSoundPlayback set it
     * from the mood-sound player.
     */
    private val _moodSoundPlaying = MutableLiveData(false)
    override fun playing() = _moodSoundPlaying
    
    /**
     * Backs trackTitle(). updateMoodSoundState overwrites it with the mood-sound name, and
     * canApplyPreferredSource treats a blank value as no metadata.
     */
    private val _deviceName = MutableLiveData(device.getTrackTitle())
    override fun trackTitle(): LiveData<String> = _deviceName
    
    /**
     * Holds the literal Mood Sound while a mood sound is current.
     */
    private val _artistName = MutableLiveData(device.artistName)
    override fun artistName() = _artistName
    
    private val _songName = MutableLiveData<String?>()
    override fun songName() = _songName
    
    private val _durationMs = MutableLiveData<Long?>(null)
    override fun duration() = _durationMs
    
    private val _positionMs = MutableLiveData<Long?>()
    override fun position() = _positionMs
    
    /**
     * _durationMs and _positionMs must stay declared above this property, because initializers run
     * in declaration order and addSource needs both instances to exist. A change in either source
     * recomputes the percentage.
     */
    private val _progressPercent = MediatorLiveData<Int?>().apply {
        addSource(_durationMs) { updateProgressPercent() }
        addSource(_positionMs) { updateProgressPercent() }
    }
    override fun progressPercent() = _progressPercent
    
    /**
     * The shown volume. Device reports change it through postDeviceVolume, and user changes
     * through postLocalVolume.
     */
    private val _volume = MutableLiveData(device.volume)
    override fun volume() = _volume
    private var volumeJob: Job? = null
    private var localVolumeJob: Job? = null
    /**
     * Stays true for localVolumeDelayMs after a local change. While it is true, device volume
     * reports are dropped, so an echo of an older level cannot pull the slider back.
     */
    private var localVolumeActive = false
    /**
     * Device reports wait this long, and only the last report within the window is applied.
     */
    private val volumeDebounceMs = 100L
    private val localVolumeDelayMs = 220L
    
    /**
     * Starts null. It is set to MOOD while a mood sound is current, and otherwise through
     * applyPreferredSource, which may clear it back to null.
     */
    private val _inputSource = MutableLiveData<EnumInputSource?>(null)
    override fun inputSource() = _inputSource
    
    private val _serviceSource = MutableLiveData<EnumMusicServiceSource>()
    override fun serviceSource() = _serviceSource
    
    private val _musicQuality = MutableLiveData<EnumMusicQuality>()
    override fun musicQuality() = _musicQuality
    
    private val _albumArtist = MutableLiveData<String?>(null)
    
    private val _albumCoverUrl = MutableLiveData<String?>(null)
    override fun albumCoverUrl() = _albumCoverUrl
    
    /**
     * Last sleep duration set or reported, kept in step with device.setSleepTimerSecs; 0 means
     * off.
     */
    private val _sleepSettingSecs = MutableLiveData(device.sleepTimerSecs)

    /**
     * Remaining seconds shown to the user. It stays null until a sleep payload, a support check or
     * a local set fills it, and the ticker then lowers it once a second.
     */
    private val _sleepCountDownSecs = MutableLiveData<Int?>(null)
    override fun sleepCountDownSecs() = _sleepCountDownSecs

    private val _sleepTimerEnabled = MutableLiveData(false)
    override fun sleepTimerEnabled() = _sleepTimerEnabled

    /**
     * Starts false, so setSleepTimer, getSleepTimer and the resume correction do nothing until a
     * SleepSetting payload or an unsupported list without SleepSetting arrives.
     */
    private val _sleepSettingSupported = MutableLiveData(false)
    override fun sleepSettingSupported() = _sleepSettingSupported

    /**
     * Mirrors MoodSoundPlayer.isPlaying() as of the last updateMoodSoundState; clearMoodSoundData
     * resets it to false.
     */
    private val _moodSoundActive = MutableLiveData(false)
    
    /**
     * Capitalised name of the current mood sound. toggleMoodSoundPlayback falls back to it when
     * MoodSoundPlayer has no current sound.
     */
    private val _moodSoundName = MutableLiveData<String?>(null)
    
    private val _moodSoundImagePath = MutableLiveData<String?>(null)
    
    /**
     * At most one countdown runs, because refreshSleepTimerTicker cancels this job before starting
     * another.
     */
    private var sleepTimerJob: Job? = null

    /**
     * Receives both replies and unsolicited notifications alike, since isNotify is not read. Work
     * moves into a coroutine on AppDispatchers.main() before any LiveData is set. Payloads are
     * routed by their type, not by map key, and types other than the five listed are ignored, so
     * song, artist and play state are not handled on this path.
     */
    private val v5GattListener = object : V5DeviceListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            viewModelScope.launch(AppDispatchers.main()) {
                // A V5AudioSource passes through mapAudioSource and then applyPreferredSource, so
                // it can end up stored as null rather than as the mapped source.
                devInfoMap.values.forEach { payload ->
                    when (payload) {
                        is V5AudioVolume -> postDeviceVolume(payload.volume)
                        is V5AudioSource -> applyPreferredSource(mapAudioSource(payload))
                        is V5SleepSetting -> applySleepSetting(payload)
                        is V5SleepCountDown -> applySleepCountDown(payload)
                        is V5UnsupportedFeatureList -> updateTimerSupport(payload)
                        else -> Unit
                    }
                }
            }
        }
    }

    init {
        setupListeners()
    }

    /**
     * Registers v5GattListener before requesting player info, so the replies to that request have
     * a receiver.
     */
    private fun connect(context: Context) {
        viewModelScope.launch(AppDispatchers.main()) {
            device.registerDeviceListener(v5GattListener)
            requestPlayerInfo()
        }
    }

    /**
     * Hands the device to the base class through updateDevice before connecting, so connect
     * registers on that device.
     */
    private fun connectDevice(device: HomeBTV5Device, context: Context) {
        super.updateDevice(device)
        connect(context)
    }

    /**
     * Uses the group name only when isGroupPrimaryReady(device) holds, and falls back to the
     * device name when the group name is null.
     */
    private fun resolveDisplayTitle(): String {
        return if (isGroupPrimaryReady(device)) {
            device.getGroupName() ?: device.getDeviceName()
        } else {
            device.getDeviceName()
        }
    }
    
    private fun setupListeners() {
    }

    /**
     * Loads mood-sound cover from local assets into shared cover LiveData.
     */
    private fun loadMoodSoundImage(moodSound: MoodSound) {
        try {
            val imageUri = "assets://${moodSound.imagePath}"

            _moodSoundImagePath.value = imageUri
            _albumCoverUrl.value = imageUri // Update shared cover LiveData
            Logger.info("HomeBTV5PlayerViewModel", "loadMoodSoundImage() >>> Image path set for ${moodSound.name}: $imageUri")
        } catch (e: Throwable) {
            Logger.error("HomeBTV5PlayerViewModel", "loadMoodSoundImage() >>> Failed to set image path: $e")
            _moodSoundImagePath.value = null
            _albumCoverUrl.value = null
        }
    }

    /**
     * Maps BT, AUX and USBFlashDisk one to one; every other V5AudioSource value falls back to BT.
     */
    internal fun mapAudioSource(source: V5AudioSource): EnumInputSource {
        return when (source) {
            V5AudioSource.BT -> EnumInputSource.BT
            V5AudioSource.AUX -> EnumInputSource.AUX
            V5AudioSource.USBFlashDisk -> EnumInputSource.USB
            else -> EnumInputSource.BT
        }
    }

    /**
     * Returns null unless the duration is positive and the position is known. For example, a
     * position of 45000 and a duration of 180000 give 0.25 * 100 = 25.
     */
    private fun updateProgressPercent() {
        val duration = _durationMs.value
        val position = _positionMs.value
        _progressPercent.value = if (duration != null && duration > 0 && position != null) {
            ((position.toFloat() / duration) * 100).toInt()
        } else {
            null
        }
    }
    
    /**
     * When canApplyPreferredSource is true (nothing playing, and both title and artist blank), the
     * source is stored as null. In every other case preferredSource is stored as given, including
     * a null argument.
     */
    private fun applyPreferredSource(preferredSource: EnumInputSource?) {
        _inputSource.value = if (canApplyPreferredSource()) null else preferredSource
    }

    /**
     * Both playing checks are needed: isMoodSoundPlaying asks MoodSoundPlayer, while
     * _moodSoundPlaying also reflects device playback set by playOrPause.
     */
    private fun canApplyPreferredSource(): Boolean {
        return !isMoodSoundPlaying() &&
            _moodSoundPlaying.value != true &&
            _deviceName.value.isNullOrBlank() &&
            _artistName.value.isNullOrBlank()
    }

    /**
     * A report is dropped at once while a local change is fresh. Otherwise each report restarts
     * the debounce job, so a burst within volumeDebounceMs applies only its last value. The flag
     * is checked again after the delay: a report at t=0 followed by a user change at t=50 ms is
     * discarded when the job wakes at t=100 ms.
     */
    private fun postDeviceVolume(volume: Int) {
        if (localVolumeActive) {
            return
        }
        volumeJob?.cancel()
        volumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(volumeDebounceMs)
            if (localVolumeActive) {
                return@launch
            }
            if (_volume.value != volume) {
                _volume.value = volume
            }
        }
    }

    /**
     * Shows the user's value at once, then blocks device reports for localVolumeDelayMs. Each new
     * local change restarts that window, so dragging keeps it open until 220 ms after the last
     * change.
     */
    private fun postLocalVolume(volume: Int) {
        if (_volume.value != volume) {
            _volume.value = volume
        }
        localVolumeActive = true
        localVolumeJob?.cancel()
        localVolumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(localVolumeDelayMs)
            localVolumeActive = false
        }
    }

    /**
     * Support is decided by whether the SleepSetting ID is in the unsupported list. If it is, the
     * device cache, the setting and the countdown are zeroed and any running ticker stops. If it
     * is not, only the support flag changes.
     */
    private fun updateTimerSupport(unsupportedFeatureList: V5UnsupportedFeatureList) {
        val sleepSettingUnsupported = unsupportedFeatureList.unsupported.contains(
            V5DevInfoFeatID.SleepSetting.id
        )
        val supported = !sleepSettingUnsupported
        _sleepSettingSupported.value = supported
        if (sleepSettingUnsupported) {
            device.setSleepTimerSecs(0)
            _sleepSettingSecs.value = 0
            _sleepCountDownSecs.value = 0
            refreshSleepTimerTicker(0)
        }
        Logger.info(
            "HomeBTV5PlayerViewModel",
            "updateTimerSupport() >>> sleepSettingSupported=$supported, unsupported=${unsupportedFeatureList.unsupported}"
        )
    }

    /**
     * Uses the reported seconds only when the status is ON, otherwise 0. It restarts the local
     * ticker from that value so the countdown follows the device. The stored sleep setting is left
     * unchanged.
     */
    private fun applySleepCountDown(sleepCountDown: V5SleepCountDown) {
        val remainSecs = if (sleepCountDown.status == V5SleepSetting.Status.ON) {
            sleepCountDown.timeInSeconds
        } else {
            0
        }

        _sleepCountDownSecs.value = remainSecs
        refreshSleepTimerTicker(remainSecs)
        Logger.info(
            "HomeBTV5PlayerViewModel",
            "applySleepCountDown() >>> status=${sleepCountDown.status}, remainSecs=$remainSecs"
        )
    }

    /**
     * Any SleepSetting payload marks the feature supported. An OFF status becomes 0, which also
     * stops the ticker. An ON status with 900 seconds sets the cache, the setting and the
     * countdown to 900 and starts counting down.
     */
    private fun applySleepSetting(sleepSetting: V5SleepSetting) {
        _sleepSettingSupported.value = true
        val remainSecs = if (sleepSetting.status == V5SleepSetting.Status.ON) {
            sleepSetting.timeInSeconds
        } else {
            0
        }
        device.setSleepTimerSecs(remainSecs)
        _sleepSettingSecs.value = remainSecs
        _sleepCountDownSecs.value = remainSecs
        refreshSleepTimerTicker(remainSecs)
        Logger.info(
            "HomeBTV5PlayerViewModel",
            "applySleepSetting() >>> status=${sleepSetting.status}, secs=$remainSecs"
        )
    }

    /**
     * Always cancels the previous ticker first, so a call with 0 or a negative value only stops
     * it. Otherwise it counts down locally once a second: starting from 3 it sets 2, 1 and 0 over
     * three seconds and ends. Later device countdown payloads restart it from the device's figure.
     */
    private fun refreshSleepTimerTicker(remainSecs: Int) {
        Logger.info("HomeBTV5PlayerViewModel", "refreshSleepTimerTicker() >>> cancel auto sleep timer [$remainSecs]")
        sleepTimerJob?.cancel()
        if (remainSecs <= 0) {
            return
        }

        sleepTimerJob = viewModelScope.launch(AppDispatchers.main()) {
            var remaining = remainSecs
            while (isActive && remaining > 0) {
                delay(1000L)
                remaining -= 1
                _sleepCountDownSecs.value = remaining
            }
        }
    }
    
    /**
     * A playing mood sound is paused and the device gets no PLAY or PAUSE. Otherwise the command
     * is chosen from _moodSoundPlaying: true sends PAUSE, while false or null sends PLAY. The flag
     * changes only after writeDevInfo returns, so a failed write leaves it as it was.
     */
    override fun playOrPause() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                if (toggleMoodSoundPlayback()) {
                    Logger.info("HomeBTV5PlayerViewModel", "playOrPause() >>> mood sound handled")
                    return@launch
                }
                val isCurrentlyPlaying = _moodSoundPlaying.value == true
                val operation = if (isCurrentlyPlaying) {
                    V5AudioOperation.Operation.PAUSE
                } else {
                    V5AudioOperation.Operation.PLAY
                }
                device.writeDevInfo(
                    arrayOf(V5AudioOperation(operation)),
                    device.getSession()
                )
                _moodSoundPlaying.value = operation == V5AudioOperation.Operation.PLAY
                Logger.info("HomeBTV5PlayerViewModel", "playOrPause() >>> operation: $operation")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "playOrPause() >>> error: $e")
            }
        }
    }
    
    /**
     * Sends PREV and changes no local state; a failure is only logged.
     */
    override fun previous() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(
                    arrayOf(V5AudioOperation(V5AudioOperation.Operation.PREV)),
                    device.getSession()
                )
                Logger.info("HomeBTV5PlayerViewModel", "previous() >>> sent")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "previous() >>> error: $e")
            }
        }
    }
    
    /**
     * Sends NEXT and changes no local state; a failure is only logged.
     */
    override fun next() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(
                    arrayOf(V5AudioOperation(V5AudioOperation.Operation.NEXT)),
                    device.getSession()
                )
                Logger.info("HomeBTV5PlayerViewModel", "next() >>> sent")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "next() >>> error: $e")
            }
        }
    }
    
    /**
     * Does nothing but log; the percentage argument is ignored.
     */
    override fun seek(percentage: Int) {
        Logger.info("HomeBTV5PlayerViewModel", "seek() >>> not supported for V5 devices")
    }
    
    /**
     * Returns early unless support is confirmed. Negative input is clamped to 0, and 0 is sent as
     * OFF: -5 becomes OFF with 0 seconds and stops the ticker, while 1800 is sent as ON with 1800
     * and starts a countdown from 1800. Local state is updated only after the write returns.
     */
    override fun setSleepTimer(secs: Int) {
        viewModelScope.launch(AppDispatchers.main()) {
            if (_sleepSettingSupported.value != true) {
                Logger.info("HomeBTV5PlayerViewModel", "setSleepTimer() >>> SleepSetting is not supported, secs: $secs")
                return@launch
            }
            try {
                val normalizedSecs = secs.coerceAtLeast(0)
                val status = if (normalizedSecs > 0) {
                    V5SleepSetting.Status.ON
                } else {
                    V5SleepSetting.Status.OFF
                }
                device.writeDevInfo(
                    arrayOf(
                        V5SleepSetting(status, normalizedSecs)
                    ),
                    device.getSession()
                )
                device.setSleepTimerSecs(normalizedSecs)
                _sleepSettingSecs.value = normalizedSecs
                _sleepCountDownSecs.value = normalizedSecs
                refreshSleepTimerTicker(normalizedSecs)
                Logger.info("HomeBTV5PlayerViewModel", "setSleepTimer() >>> sent SleepSetting status=$status secs=$normalizedSecs")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "setSleepTimer() >>> error: $e")
            }
        }
    }

    /**
     * Shows the cached device.getSleepTimerSecs() at once, then asks the device for SleepSetting
     * and applies the reply through applySleepSetting. A timeout or a failed request leaves the
     * cached value in place.
     */
    override fun getSleepTimer() {
        viewModelScope.launch(AppDispatchers.main()) {
            if (_sleepSettingSupported.value != true) {
                Logger.info("HomeBTV5PlayerViewModel", "getSleepTimer() >>> SleepSetting is not supported")
                return@launch
            }
            try {
                _sleepSettingSecs.value = device.getSleepTimerSecs()
                // Captured once, so the one-shot listener unregisters from the same device it was
                // registered on, even if the base class's device is replaced in the meantime.
                val device = device
                val deferred = CompletableDeferred<IV5Payload>()
                // One-shot listener: messages without a SleepSetting entry are ignored. The first
                // message with one unregisters the listener and completes the deferred.
                val listener = object : V5DeviceListener {
                    override fun onDevFeat(
                        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                        isNotify: Boolean
                    ) {
                        val payload = devInfoMap[V5DevInfoFeatID.SleepSetting] ?: return
                        device.unregisterDeviceListener(this)
                        deferred.complete(payload)
                    }
                }

                // The listener is removed here only when the request or waiting for the reply fails.
                val payload = try {
                    // Registered before the request is sent, so a fast reply is not missed.
                    // withTimeout throws after 6000 ms, which lands in the catch and yields null.
                    // While v5GattListener is registered, the same reply also reaches it and is
                    // applied there too.
                    device.registerDeviceListener(listener)
                    device.requestDevInfo(
                        arrayOf(V5DevInfoFeatID.SleepSetting),
                        device.getSession()
                    )
                    withTimeout(6000L) {
                        deferred.await()
                    }
                } catch (_: Throwable) {
                    device.unregisterDeviceListener(listener)
                    null
                }
                // A payload of another type under this key throws ClassCastException here, and the
                // outer catch logs it.
                val sleepSetting = payload as V5SleepSetting?

                if (sleepSetting != null) {
                    applySleepSetting(sleepSetting)
                }
                Logger.info("HomeBTV5PlayerViewModel", "getSleepTimer() >>> requested SleepSetting")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "getSleepTimer() >>> error: $e")
            }
        }
    }

    /**
     * Writes first and updates the shown volume only if the write succeeds, then briefly
     * suppresses device reports through postLocalVolume. The value is sent as given, with no
     * clamping here.
     */
    override fun setVolume(volume: Int) {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(
                    arrayOf(V5AudioVolume(volume)),
                    device.getSession()
                )
                postLocalVolume(volume)
                Logger.info("HomeBTV5PlayerViewModel", "setVolume() >>> volume: $volume")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "setVolume() >>> error: $e")
            }
        }
    }
    
    /**
     * Pauses the mood sound if one is active and playing.
     * @return true if mood sound was handled, false if normal playback should be used
     */
    fun toggleMoodSoundPlayback(): Boolean {
        // Check if there's an active mood sound (not just player initialized)
        if (hasMoodSound() && isMoodSoundPlaying()) {
            // The outer check needs both conditions, so a mood sound that is loaded but paused
            // falls through and playOrPause drives the device instead. The mode comes from the
            // player's current sound, or else from the cached capitalised name.
            // mapMoodSoundNameToV5Mode lowercases, so both forms match.
            val currentMoodSound = MoodSoundPlayer.currentMoodSound
            val moodSoundNameForMode = currentMoodSound?.name ?: _moodSoundName.value
            val modeForCurrentMoodSound = mapMoodSoundNameToV5Mode(moodSoundNameForMode)

            // Send V5MoodSound OFF with the active mood-sound mode.
            try {
                // A failed write is only logged. The local player is still paused and the flag
                // cleared, so the UI shows paused even if the device never received OFF.
                device.writeDevInfo(
                    arrayOf(
                        V5MoodSound(V5MoodSound.Status.OFF, modeForCurrentMoodSound)
                    ),
                    device.getSession()
                )
                Logger.info(
                    "HomeBTV5PlayerViewModel",
                    "toggleMoodSoundPlayback() >>> sent V5MoodSound OFF with mode: $modeForCurrentMoodSound"
                )
            } catch (e: Throwable) {
                Logger.error(
                    "HomeBTV5PlayerViewModel",
                    "toggleMoodSoundPlayback() >>> failed to send V5MoodSound OFF: $e"
                )
            }

            // Pause the local player
            MoodSoundPlayer.pause()
            _moodSoundPlaying.value = false
            
            Logger.info("HomeBTV5PlayerViewModel", "toggleMoodSoundPlayback() >>> mood sound paused")
            return true
        }
        return false
    }

    /**
     * True whenever MoodSoundPlayer has a current sound, whether it is playing or paused.
     */
    override fun hasMoodSound(): Boolean {
        return MoodSoundPlayer.currentMoodSound != null
    }

    /**
     * Resolve currently active mood sound and propagate it to both
     * mood chip state and shared cover state.
     */
    fun updateMoodSoundState() {
        // With a current sound, the mood sound takes over title, artist, cover, playing flag and
        // source, even when it is paused; its first letter is title-cased, so rain becomes Rain.
        // Without one, the name and cover are cleared and BT goes through applyPreferredSource,
        // while title and artist are left untouched. If the artist still reads Mood Sound from an
        // earlier call, BT is stored rather than null.
        viewModelScope.launch(AppDispatchers.main()) {
            val isPlaying = MoodSoundPlayer.isPlaying()
            val currentMoodSound = MoodSoundPlayer.currentMoodSound

            Logger.info("HomeBTV5PlayerViewModel", "updateMoodSoundState() >>> isPlaying: $isPlaying, currentMoodSound: ${currentMoodSound?.name}")

            _moodSoundActive.value = isPlaying

            if (currentMoodSound != null) {
                val soundName = currentMoodSound.name
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                _moodSoundName.value = soundName
                loadMoodSoundImage(currentMoodSound)
                _deviceName.value = _moodSoundName.value
                _artistName.value = "Mood Sound"
                _moodSoundPlaying.value = isPlaying
                _inputSource.value = EnumInputSource.MOOD

                Logger.info("HomeBTV5PlayerViewModel", "updateMoodSoundState() >>> Mood sound active: ${currentMoodSound.name}, playing: $isPlaying, albumCoverUrl: ${_albumCoverUrl.value}, inputSource: ${_inputSource.value}")
            } else {
                // Clear cover image when no active mood sound.
                _moodSoundName.value = null
                _moodSoundImagePath.value = null
                _albumCoverUrl.value = null
                applyPreferredSource(EnumInputSource.BT)
                Logger.info("HomeBTV5PlayerViewModel", "updateMoodSoundState() >>> Mood sound stopped - source restored with Pulse fallback")
                Logger.info("HomeBTV5PlayerViewModel", "updateMoodSoundState() >>> No active mood sound, albumCoverUrl cleared")
            }
        }
    }
    
    /**
     * Reflects the shared MoodSoundPlayer, not this view model's _moodSoundPlaying flag.
     */
    override fun isMoodSoundPlaying(): Boolean {
        return MoodSoundPlayer.isPlaying()
    }

    /**
     * Matches after trimming and lowercasing, so " Rain " and "Rain" both give RAIN, and glow and
     * aurora share AURORA. Null or any other name falls back to FOREST and is logged.
     */
    private fun mapMoodSoundNameToV5Mode(moodSoundName: String?): V5MoodSound.Mode {
        return when (moodSoundName?.trim()?.lowercase()) {
            "forest" -> V5MoodSound.Mode.FOREST
            "ocean" -> V5MoodSound.Mode.OCEAN
            "rain" -> V5MoodSound.Mode.RAIN
            "calm" -> V5MoodSound.Mode.CALM
            "glow", "aurora" -> V5MoodSound.Mode.AURORA
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            else -> {
                Logger.info(
                    "HomeBTV5PlayerViewModel",
                    "mapMoodSoundNameToV5Mode() >>> unknown mood sound '$moodSoundName', defaulting to FOREST"
                )
                V5MoodSound.Mode.FOREST
            }
        }
    }
    
    /**
     * Clears mood sound data and refreshes the player info.
     */
    fun clearMoodSoundData() {
        // Clears only the mood-sound fields and the cover. Title, artist, playing flag and source
        // are not reset here; requestPlayerInfo then asks the device for current values.
        viewModelScope.launch(AppDispatchers.main()) {
            _moodSoundActive.value = false
            _moodSoundName.value = null
            _moodSoundImagePath.value = null
            _albumCoverUrl.value = null

            // Refresh player metadata.
            requestPlayerInfo()

            Logger.info("HomeBTV5PlayerViewModel", "clearMoodSoundData() >>> Mood sound data cleared")
        }
    }

    /**
     * The weak instance is recorded before the Context check, so the companion calls reach this
     * view model even when the owner is not a Context and no connection is made. connectDevice and
     * updateMoodSoundState run on every start.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        instance = WeakReference(this)
        val device = device
        val context = owner as? Context ?: return
        connectDevice(device, context)
        updateMoodSoundState()
    }
    
    /**
     * Stops all local jobs and removes the device listener. The static instance is cleared only if
     * it still points to this object, so a newer view model that has already started keeps its
     * reference. MoodSoundPlayer is not stopped.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        volumeJob?.cancel()
        localVolumeJob?.cancel()
        sleepTimerJob?.cancel()
        device.unregisterDeviceListener(v5GattListener)

        if (instance?.get() == this) {
            instance = null
        }

        Logger.info("HomeBTV5PlayerViewModel", "onDestroy() >>> ViewModel destroyed, mood sound continues if playing")
    }

    /**
     * Each resume re-reads the device countdown. The local ticker only approximates seconds with
     * delay, so this corrects it.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        requestSleepCountDownCorrection()
    }

    /**
     * Does nothing until SleepSetting support is confirmed. Follows the same one-shot listener and
     * 6000 ms timeout as getSleepTimer, but waits for SleepCountDown and applies it through
     * applySleepCountDown. On a timeout nothing changes.
     */
    private fun requestSleepCountDownCorrection() {
        viewModelScope.launch(AppDispatchers.main()) {
            if (_sleepSettingSupported.value != true) {
                return@launch
            }
            try {
                val device = device
                val deferred = CompletableDeferred<IV5Payload>()
                val listener = object : V5DeviceListener {
                    override fun onDevFeat(
                        devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                        isNotify: Boolean
                    ) {
                        val payload = devInfoMap[V5DevInfoFeatID.SleepCountDown] ?: return
                        device.unregisterDeviceListener(this)
                        deferred.complete(payload)
                    }
                }

                // The listener is removed here only when the request or waiting for the reply fails.
                val payload = try {
                    // Registered before the request so a fast reply is not missed; the timeout or
                    // a failed request falls into the catch below.
                    device.registerDeviceListener(listener)
                    device.requestDevInfo(
                        arrayOf(V5DevInfoFeatID.SleepCountDown),
                        device.getSession()
                    )
                    withTimeout(6000L) {
                        deferred.await()
                    }
                } catch (_: Throwable) {
                    device.unregisterDeviceListener(listener)
                    null
                }
                val sleepCountDown = payload as V5SleepCountDown?

                if (sleepCountDown != null) {
                    applySleepCountDown(sleepCountDown)
                }
                Logger.info("HomeBTV5PlayerViewModel", "requestSleepCountDownCorrection() >>> requested SleepCountDown")
            } catch (e: Throwable) {
                Logger.error("HomeBTV5PlayerViewModel", "requestSleepCountDownCorrection() >>> error: $e")
            }
        }
    }
    
    /**
     * Sends one request for eight features. Replies arrive later through the registered listeners,
     * and v5GattListener acts only on the payload types it lists. Unless a mood sound plays, the
     * current source is re-run through applyPreferredSource right after sending, before any reply
     * arrives.
     */
    private suspend fun requestPlayerInfo() {
        try {
            device.requestDevInfo(
                arrayOf(
                    V5DevInfoFeatID.AudioOperation,
                    V5DevInfoFeatID.SongName,
                    V5DevInfoFeatID.ArtistName,
                    V5DevInfoFeatID.ActiveAudioSource,
                    V5DevInfoFeatID.AudioVolume,
                    V5DevInfoFeatID.AudioMuteStatus,
                    V5DevInfoFeatID.SleepSetting,
                    V5DevInfoFeatID.SleepCountDown
                ),
                device.getSession()
            )
            if (!isMoodSoundPlaying()) {
                applyPreferredSource(_inputSource.value)
            }
        } catch (e: Throwable) {
            Logger.error("HomeBTV5PlayerViewModel", "requestPlayerInfo() >>> error: $e")
        }
    }
    
    companion object {

        /**
         * Held weakly, so this reference does not keep a destroyed view model alive. It points to
         * the view model whose onStart ran last.
         */
        private var instance: WeakReference<HomeBTV5PlayerViewModel>? = null

        /**
         * Both helpers do nothing when no view model has started or it has been collected.
         * Otherwise they launch work on that view model's scope.
         */
        fun clearActiveMoodSoundData() {
            instance?.get()?.clearMoodSoundData()
        }

        fun updateActiveMoodSoundState() {
            instance?.get()?.updateMoodSoundState()
        }
    }
}
