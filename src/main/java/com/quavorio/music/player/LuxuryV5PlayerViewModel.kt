/*
 * Backs a player screen for one V5 protocol device: it exposes title, track, playback, volume,
 * source and progress as LiveData, and turns user actions into V5 writes. On bind it registers a
 * long-lived listener. It then pulls each feature in turn through awaitFeature, which waits on a
 * one-shot listener with a timeout; later device reports keep volume and source current. Device
 * volume reports are debounced and ignored for a short window after a local change. A mood sound
 * held by the shared MoodSoundPlayer takes priority: while it plays, device song, artist and
 * source are ignored, the source shows MOOD, and play/pause stops the mood sound instead of the
 * device track.
 */
package com.quavorio.music.player

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.log.Logger
import com.quavorio.music.EnumInputSource
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.webview.MoodSound
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Player View Model V5
 */
class LuxuryV5PlayerViewModel(device: DeviceInfo2) :
    BasePlayerViewModel<DeviceInfo2>(device) {

    /**
     * Starts as the device name, and nothing in this class changes it.
     */
    private val title: LiveData<String?> = MutableLiveData<String?>(device.deviceName)
    private val playing = MutableLiveData<Boolean?>(false)
    private val songName = MutableLiveData<String?>(null)
    private val artistName = MutableLiveData<String?>(null)
    private val subtitle: LiveData<String?> = MutableLiveData<String?>()
    private val duration = MutableLiveData<Long?>(null)
    private val position = MutableLiveData<Long?>()
    /**
     * Recomputed by updateProgress whenever duration or position changes, through the sources
     * added in init.
     */
    private val progress = MediatorLiveData<Int?>()
    private val volume = MutableLiveData<Int?>(0)
    /**
     * Debounce window for device-reported volume: only the last report inside this window reaches
     * the volume LiveData.
     */
    private val volumeDelayMs = 100L
    /**
     * After a local volume change, device reports are ignored for this long, so an echo of an
     * older level does not move the slider back.
     */
    private val localVolumeDelayMs = 220L
    private var volumeJob: Job? = null
    private var localVolumeJob: Job? = null
    /**
     * Set by a local setVolume and cleared once localVolumeDelayMs has passed. requestDeviceVolume
     * reads it on entry and again after its delay.
     */
    private var localVolumeActive = false
    private val inputSource = MutableLiveData<EnumInputSource?>(null)
    private val serviceSource: LiveData<EnumMusicServiceSource?> = MutableLiveData<EnumMusicServiceSource?>()
    private val quality: LiveData<EnumMusicQuality?> = MutableLiveData<EnumMusicQuality?>()
    private val trackLabel: LiveData<String?> = MutableLiveData<String?>(null)
    private val albumCoverUrl = MutableLiveData<String?>(null)
    private val lastVolume: LiveData<Int?> = MutableLiveData<Int?>(null)
    private val volumeLimit = MutableLiveData<Int?>(null)
    private val hasNext: LiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    private val muted: LiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    private val moodSoundPlaying = MutableLiveData<Boolean?>(false)
    private val moodSoundName = MutableLiveData<String?>(null)
    private val imagePath = MutableLiveData<String?>(null)

    init {
        progress.addSource(duration) { updateProgress() }
        progress.addSource(position) { updateProgress() }

        setupListeners()
    }

    /**
     * Registered for the whole connection by launchConnect and removed in onDestroy. It handles
     * unsolicited device reports, separately from the one-shot listeners in awaitFeature.
     */
    private val gattListener = object : V5DeviceListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean,
        ) {
            // Switches to the main dispatcher before touching LiveData, because value setters must
            // run on the main thread. Payload types other than volume and active source are
            // ignored.
            viewModelScope.launch(AppDispatchers.main()) {
                devInfoMap.values.forEach { payload ->
                    when (payload) {
                        is V5AudioVolume -> requestDeviceVolume(payload.value)
                        is V5ActiveAudioSource -> if (!isMoodSoundPlaying()) {
                            // Source reports are dropped while a mood sound plays, so MOOD stays
                            // shown. Otherwise the mapped source can still become null when there
                            // is no track info.
                            applyPreferredSource(mapV5AudioSource(payload.source))
                        }
                    }
                }
            }
        }
    }

    override fun getSubtitleLiveData(): LiveData<String?> = subtitle

    override fun getTitleLiveData(): LiveData<String?> = title

    override fun getSongLiveData(): LiveData<String?> = songName

    override fun getArtistLiveData(): LiveData<String?> = artistName

    override fun getDurationLiveData(): LiveData<Long?> = duration

    override fun getPositionLiveData(): LiveData<Long?> = position

    override fun getProgressLiveData(): LiveData<Int?> = progress

    override fun getQualityLiveData(): LiveData<EnumMusicQuality?> = quality

    override fun getVolumeLiveData(): LiveData<Int?> = volume

    override fun getVolumeLimitLiveData(): LiveData<Int?> = volumeLimit

    override fun getInputSourceLiveData(): LiveData<EnumInputSource?> = inputSource

    override fun getServiceSourceLiveData(): LiveData<EnumMusicServiceSource?> = serviceSource

    override fun getAlbumCoverUrlLiveData(): LiveData<String?> = albumCoverUrl

    override fun getPlayingLiveData(): LiveData<Boolean?> = playing

    override fun getHasNextLiveData(): LiveData<Boolean?> = hasNext

    override fun getMutedLiveData(): LiveData<Boolean?> = muted

    override fun onBind(owner: LifecycleOwner) {
        super.onBind(owner)
        // Held weakly, so the companion reference does not keep a destroyed ViewModel alive.
        instance = WeakReference(this)
        val device = device
        // An owner that is not a Context ends bind here, so no connection is made and the mood
        // sound state is not refreshed.
        val context = owner as? Context ?: return
        connectDevice(device, context)
        // Check for mood sound after connecting (will override source if active)
        updateMoodSoundState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        volumeJob?.cancel()
        localVolumeJob?.cancel()
        device.unregisterDeviceListener(gattListener)
        // Cleared only while it still points to this instance, so a newer ViewModel bound in the
        // meantime keeps its reference.
        if (instance?.get() == this) {
            instance = null
        }
        Logger.info(TAG, "onDestroy() >>> ViewModel destroyed, mood sound continues if playing")
    }

    /**
     * Brings the UI in line with the shared MoodSoundPlayer, and can be called again whenever the
     * mood sound may have changed.
     */
    fun updateMoodSoundState() {
        viewModelScope.launch(AppDispatchers.main()) {
            val isPlaying = MoodSoundPlayer.isPlaying()
            val moodSound = MoodSoundPlayer.currentMoodSound

            Logger.info(TAG,
                "updateMoodSoundState() >>> isPlaying: $isPlaying, currentMoodSound: ${moodSound?.name}")

            moodSoundPlaying.value = isPlaying
            if (moodSound != null) {
                // Capitalises only the first letter, so "forest" becomes "Forest";
                // mapMoodSoundNameToV5Mode later lowercases it again.
                moodSoundName.value =
                    moodSound.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                loadMoodSoundImage(moodSound)
                songName.value = moodSoundName.value
                artistName.value = "Mood Sound"
                playing.value = isPlaying

                // Always set source to MOOD when mood sound is active
                inputSource.value = EnumInputSource.MOOD

                Logger.info(TAG,
                    "updateMoodSoundState() >>> Mood sound active: ${moodSound.name}, playing: $isPlaying, albumCoverUrl: ${albumCoverUrl.value}, inputSource: ${inputSource.value}")
            } else {
                // Song and artist are wiped only when they were showing a mood sound, which leaves
                // device track info alone otherwise.
                if (moodSoundName.value != null) {
                    songName.value = null
                    artistName.value = null
                }
                moodSoundName.value = null
                imagePath.value = null
                albumCoverUrl.value = null

                // BT goes through applyPreferredSource, so it becomes null when there is no track
                // info. Song and artist shown for a mood sound are cleared here.
                applyPreferredSource(EnumInputSource.BT)
                Logger.info(TAG,
                    "updateMoodSoundState() >>> Mood sound stopped - source restored with Pulse fallback")
                Logger.info(TAG, "updateMoodSoundState() >>> No active mood sound, albumCoverUrl cleared")
            }
        }
    }

    override fun isMoodSoundPlaying(): Boolean {
        return MoodSoundPlayer.isPlaying()
    }

    override fun isMoodSoundActive(): Boolean {
        // Check if any mood sound is active
        return MoodSoundPlayer.currentMoodSound != null
    }

    /**
     * Picks the command from the current playing state: if playing is true it sends PAUSE and sets
     * playing to false, otherwise PLAY and true. It does not wait for the device to confirm.
     */
    override fun playOrPause() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                // A playing mood sound is stopped instead, and the device track command is
                // skipped.
                if (toggleMoodSoundPlayback()) {
                    Logger.info(TAG, "playOrPause() >>> mood sound handled")
                    return@launch
                }

                val newOperation =
                    if (playing.value == true) V5AudioOperation.Operation.PAUSE else V5AudioOperation.Operation.PLAY
                device.writeDevInfo(arrayOf<IV5Write>(V5AudioOperation(newOperation)), device.protocol())

                // Update UI state immediately
                playing.value = (newOperation == V5AudioOperation.Operation.PLAY)

                Logger.info(TAG, "playOrPause() >>> operation: $newOperation")
            } catch (t: Throwable) {
                Logger.error(TAG, "playOrPause() >>> error: $t")
            }
        }
    }

    override fun previous() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.PREV)),
                    device.protocol()
                )
                Logger.info(TAG, "previous() >>> sent")
            } catch (t: Throwable) {
                Logger.error(TAG, "previous() >>> error: $t")
            }
        }
    }

    override fun next() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.NEXT)),
                    device.protocol()
                )
                Logger.info(TAG, "next() >>> sent")
            } catch (t: Throwable) {
                Logger.error(TAG, "next() >>> error: $t")
            }
        }
    }

    /**
     * The write comes first, then setLocalVolume, so the slider shows the requested level and
     * ignores device echoes; a write that throws skips the local update.
     */
    override fun setVolume(volume: Int) {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                device.writeDevInfo(arrayOf<IV5Write>(V5AudioVolume(volume)), device.protocol())
                setLocalVolume(volume)
                Logger.info(TAG, "setVolume() >>> volume: $volume")
            } catch (t: Throwable) {
                Logger.error(TAG, "setVolume() >>> error: $t")
            }
        }
    }

    /**
     * Only logs; nothing is sent to the device.
     */
    override fun seek(percentage: Int) {
        Logger.info(TAG, "seek() >>> not supported for V5 devices")
    }

    override fun getSleepTimer() {
        Logger.info(TAG, "getSleepTimer() >>> not supported for V5 devices")
    }

    override fun setSleepTimer(secs: Int) {
        Logger.info(TAG, "setSleepTimer() >>> not supported for V5 devices, secs: $secs")
    }

    /**
     * Points the base class at this device before registering the listener and starting the
     * feature requests.
     */
    private fun connectDevice(device: DeviceInfo2, context: Context) {
        super.switchDevice(device)
        launchConnect(context)
    }

    companion object {
        private const val TAG = "LuxuryV5PlayerViewModel"

        private var instance: WeakReference<LuxuryV5PlayerViewModel>? = null
    }

    /**
     * Acts only when a mood sound is both current and playing, and then returns true so
     * playOrPause skips the device command. In every other case, including a paused mood sound, it
     * returns false.
     */
    fun toggleMoodSoundPlayback(): Boolean {
        if (isMoodSoundActive() && isMoodSoundPlaying()) {
            val moodSound = MoodSoundPlayer.currentMoodSound
            // Falls back to the displayed name, which mapMoodSoundNameToV5Mode matches without
            // regard to case.
            val moodSoundName = moodSound?.name ?: moodSoundName.value

            val v5ConfigMode = mapMoodSoundNameToV5Mode(moodSoundName)

            try {
                // Send V5MoodSound.Status.OFF to device when stopping with the specific mode
                device.writeDevInfo(
                    arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.OFF, v5ConfigMode)),
                    device.protocol()
                )
                Logger.info(TAG,
                    "toggleMoodSoundPlayback() >>> sent V5MoodSound OFF with mode: $v5ConfigMode")
            } catch (t: Throwable) {
                Logger.error(TAG,
                    "toggleMoodSoundPlayback() >>> failed to send V5MoodSound OFF: $t")
            }

            // Runs even when the OFF write threw, so the local mood sound always pauses and the UI
            // shows it as paused.
            MoodSoundPlayer.pause()
            // Ensure immediate UI update
            playing.value = false
            Logger.info(TAG, "toggleMoodSoundPlayback() >>> mood sound paused")
            return true
        }
        return false
    }

    private fun setupListeners() {
    }

    /**
     * Example: position 30000 and duration 120000 give 25, while 59999 gives 49 because toInt
     * truncates. A null or zero duration gives null rather than a division by zero.
     */
    private fun updateProgress() {
        val duration = duration.value
        val position = position.value
        if (duration != null && duration > 0 && position != null) {
            progress.value = (position.toFloat() / duration * 100).toInt()
        } else {
            progress.value = null
        }
    }

    /**
     * Leaves the source blank when nothing is known to be playing. For example, BT with no song,
     * no artist and playing false yields null.
     */
    private fun applyPreferredSource(preferredSource: EnumInputSource?) {
        inputSource.value = if (hasNoTrackInfo()) null else preferredSource
    }

    private fun launchConnect(context: Context) {
        viewModelScope.launch(AppDispatchers.main()) {
            // Registered before the one-shot requests start, so reports that arrive while those
            // requests run are handled as well.
            device.registerDeviceListener(gattListener)
            requestPlayerInfo()
        }
    }

    private fun loadMoodSoundImage(moodSound: MoodSound) {
        try {
            val imagePathValue = "assets://${moodSound.imagePath}"
            // The same value goes to imagePath and albumCoverUrl, so the cover view shows the mood
            // sound image.
            imagePath.value = imagePathValue
            albumCoverUrl.value = imagePathValue
            Logger.info(TAG,
                "loadMoodSoundImage() >>> Image path set for ${moodSound.name}: $imagePathValue")
        } catch (t: Throwable) {
            Logger.error(TAG, "loadMoodSoundImage() >>> Failed to set image path: $t")
            imagePath.value = null
            albumCoverUrl.value = null
        }
    }

    /**
     * Trims and lowercases the name first, so " Rain " maps to RAIN. Glow shares AURORA, and null
     * or unknown names fall back to FOREST.
     */
    private fun mapMoodSoundNameToV5Mode(moodSoundName: String?): V5MoodSound.Mode {
        val moodName = moodSoundName?.trim()?.lowercase()

        return when (moodName) {

            "aurora" -> V5MoodSound.Mode.AURORA
            "forest" -> V5MoodSound.Mode.FOREST
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "calm" -> V5MoodSound.Mode.CALM
            "glow" -> V5MoodSound.Mode.AURORA
            "rain" -> V5MoodSound.Mode.RAIN
            "ocean" -> V5MoodSound.Mode.OCEAN

            else -> {
                Logger.info(TAG,
                    "mapMoodSoundNameToV5Mode() >>> unknown mood sound '$moodSoundName', defaulting to FOREST")
                V5MoodSound.Mode.FOREST
            }
        }
    }

    /**
     * Any source other than BT, AUX and USBFlashDisk is shown as BT.
     */
    private fun mapV5AudioSource(source: V5AudioSource): EnumInputSource {
        return when (source) {
            V5AudioSource.BT -> EnumInputSource.BT
            V5AudioSource.AUX -> EnumInputSource.AUX
            V5AudioSource.USBFlashDisk -> EnumInputSource.USB
            else -> EnumInputSource.BT
        }

    }

    /**
     * Each call cancels the pending one, so for reports of 30, 35 and 40 within 100 ms only 40 is
     * applied. A report is dropped if the local-volume flag is set on entry or when its delay
     * ends.
     */
    internal fun requestDeviceVolume(level: Int) {
        if (localVolumeActive) return
        volumeJob?.cancel()
        volumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(volumeDelayMs)
            if (!localVolumeActive && volume.value != level) {
                volume.value = level
            }
        }
    }

    /**
     * Example: the user sets 40, and a device report of 38 arriving 50 ms later is ignored because
     * the flag is still set. Each new local change restarts the 220 ms window.
     */
    private fun setLocalVolume(level: Int) {
        if (volume.value != level) {
            volume.value = level
        }
        localVolumeActive = true
        localVolumeJob?.cancel()
        localVolumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(localVolumeDelayMs)
            localVolumeActive = false
        }
    }

    /**
     * Requests features one at a time, and each waits up to 6 s. Six unanswered requests therefore
     * take about 36 s before the final source check. A failed feature only skips its own update.
     */
    private suspend fun requestPlayerInfo() {
        try {

            (awaitFeature(V5DevInfoFeatID.AudioOperation).getOrNull() as V5AudioOperation?)
                ?.let { op ->
                    playing.value = (op.operation == V5AudioOperation.Operation.PLAY)
                    Logger.info(TAG,
                        "requestPlayerInfo() >>> AudioOperation: ${op.operation}, isPlaying: ${playing.value}")
                }


            (awaitFeature(V5DevInfoFeatID.SongName).getOrNull() as V5SongName?)
                ?.let { song ->

                    if (!isMoodSoundPlaying()) {
                        songName.value = song.songName
                        Logger.info(TAG, "requestPlayerInfo() >>> SongName: ${song.songName}")
                    } else {
                        Logger.info(TAG,
                            "requestPlayerInfo() >>> ignoring SongName - mood sound is playing")
                    }
                }


            (awaitFeature(V5DevInfoFeatID.ArtistName).getOrNull() as V5ArtistName?)
                ?.let { artist ->

                    if (!isMoodSoundPlaying()) {
                        artistName.value = artist.artistName
                        Logger.info(TAG, "requestPlayerInfo() >>> ArtistName: ${artist.artistName}")
                    } else {
                        Logger.info(TAG,
                            "requestPlayerInfo() >>> ignoring ArtistName - mood sound is playing")
                    }
                }

            (awaitFeature(
                V5DevInfoFeatID.AudioVolume
            ).getOrNull() as V5AudioVolume?)?.let {
                requestDeviceVolume(it.value)
                Logger.info(TAG, "requestPlayerInfo() >>> AudioVolume: ${it.value}")
            }

            (awaitFeature(
                V5DevInfoFeatID.AudioMuteStatus
            ).getOrNull() as V5AudioMuteStatus?)?.let {
                // Mute status updates the muted LiveData.
                (muted as MutableLiveData<Boolean?>).value = it.isMuted
                Logger.info(TAG, "requestPlayerInfo() >>> mute status: ${it.isMuted}")
            }

            (awaitFeature(
                V5DevInfoFeatID.ActiveAudioSource
            ).getOrNull() as V5ActiveAudioSource?)
                ?.let { source ->
                    if (!isMoodSoundPlaying()) {
                        val mappedSource = mapV5AudioSource(source.source)
                        applyPreferredSource(mappedSource)
                        Logger.info(TAG,
                            "requestPlayerInfo() >>> ActiveAudioSource: ${source.source}, mapped to: ${inputSource.value}")
                    } else {
                        Logger.info(TAG,
                            "requestPlayerInfo() >>> ignoring ActiveAudioSource - mood sound is playing, keeping MOOD source")
                    }
                }

            // Checks the source again now that song and artist are known, so a source left over
            // from earlier becomes null when there is still no track info.
            if (!isMoodSoundPlaying()) {
                applyPreferredSource(inputSource.value)
            }
        } catch (t: Throwable) {
            Logger.error(TAG, "requestPlayerInfo() >>> error: $t")
        }
    }

    /**
     * Returns a failure instead of throwing, so requestPlayerInfo can treat a timeout or a failed
     * request as a missing value.
     */
    private suspend fun awaitFeature(
        feature: V5DevInfoFeatID,
    ): Result<IV5Payload> {
        // The request goes out after the listener is registered. Registration is in the try
        // below, so every exit path either unregisters the listener or has it unregister itself.
        val device = device as DeviceConnection<BtDeviceInfo>
        val deferred = CompletableDeferred<IV5Payload>()
        // Completes the deferred once the device reports the requested feature
        val listener = object : V5DeviceListener {
            override fun onDevFeat(
                devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                isNotify: Boolean,
            ) {
                // Reports without the requested feature are ignored, and the listener keeps
                // waiting.
                val payload = devInfoMap[feature] ?: return
                // Removes itself on the first match, so it does not stay registered after serving
                // its one request.
                device.unregisterDeviceListener(this)
                deferred.complete(payload)
            }
        }

        return try {
            device.registerDeviceListener(listener)
            this.device.requestDevInfo(arrayOf(feature), this.device.protocol())
            // When 6000 ms pass without a reply, withTimeout throws; the catch then unregisters
            // the listener and the result is a failure.
            val result = withTimeout(6000) {
                deferred.await()
            }
            Result.success(result)
        } catch (t: Throwable) {
            device.unregisterDeviceListener(listener)
            Result.failure(t)
        }
    }

    private fun hasNoTrackInfo(): Boolean {
        // Counts as having something to show when a mood sound plays or playing is true. Only when
        // neither holds do a blank song and a blank artist make this return true.
        val moodSoundActive = isMoodSoundPlaying() || playing.value == true
        val title = songName.value
        val artist = artistName.value
        return !moodSoundActive && title.isNullOrBlank() && artist.isNullOrBlank()
    }
}
