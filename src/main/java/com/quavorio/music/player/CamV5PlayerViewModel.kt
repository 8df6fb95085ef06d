/*
 * Exposes a CamV5Device's playback state as LiveData and turns player commands into V5 writes on
 * that device. On start it binds the device, registers v5GattListener and runs requestPlayerInfo,
 * which queries six features one after another, each with its own one-shot listener and a 6-second
 * timeout; later device reports flow through v5GattListener. MoodSoundPlayer state is shared with
 * the rest of the app: while a mood sound plays, device song, artist and source reports are
 * ignored so MOOD metadata stays. Volume passes through two delayed jobs so that a local change
 * holds for 220 ms against device reports.
 */
package com.quavorio.music.player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.discover.bean.DeviceConnection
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Player ViewModel for [CamV5Device].
 */
class CamV5PlayerViewModel(device: CamV5Device) : BasePlayerViewModel<CamV5Device>(device) {

    private val title = MutableLiveData(device.deviceName)
    private val playing = MutableLiveData(false)
    // Initialize with null instead of empty strings
    private val songName = MutableLiveData<String?>(null)
    /**
     * The exact value "Mood Sound" acts as a marker: updateMoodSoundState clears song and artist
     * on mood stop only when this field still holds it, so device metadata is never wiped.
     */
    private val artistName = MutableLiveData<String?>(null)
    override fun artistNameLiveData(): LiveData<String?> = artistName
    override fun songNameLiveData(): LiveData<String?> = songName
    private val subtitle = MutableLiveData<String>()
    private val elapsedTime = MutableLiveData<Long?>(null)
    private val duration = MutableLiveData<Long>()
    /**
     * Recomputed by updateProgress whenever either elapsedTime or duration changes, so it holds a
     * whole-number percentage or null.
     */
    private val progress = MediatorLiveData<Int?>().apply {
        addSource(elapsedTime) { updateProgress() }
        addSource(duration) { updateProgress() }
    }
    /**
     * Starts at 0 until the device reports a volume or setVolume posts one.
     */
    private val volume = MutableLiveData(0)
    override val playingLiveData: LiveData<Boolean> get() = playing
    override fun durationLiveData(): LiveData<Long> = duration
    override fun titleLiveData(): LiveData<String> = title
    override fun musicServiceSourceLiveData(): LiveData<EnumMusicServiceSource> = musicServiceSource
    override fun repeatEnabledLiveData(): LiveData<Boolean> = repeatEnabled
    override fun volumeLiveData(): LiveData<Int> = volume
    override fun elapsedTimeLiveData(): LiveData<Long?> = elapsedTime
    override fun inputSourceLiveData(): LiveData<EnumInputSource?> = inputSource
    override fun progressLiveData(): LiveData<Int?> = progress
    override fun albumCoverUrlLiveData(): LiveData<String?> = albumCoverUrl
    override fun muteStateLiveData(): LiveData<Boolean> = muteState
    override fun subtitleLiveData(): LiveData<String> = subtitle
    override fun musicQualityLiveData(): LiveData<EnumMusicQuality> = musicQuality
    /**
     * Seeking has no V5 command here; the call only logs.
     */
    override fun seek(percentage: Int) {
        Logger.info(TAG, "seek() >>> not supported for V5 devices")
    }

    override fun sleepTimerLiveData(): LiveData<Int?> = sleepTimer
    override fun getSleepTimer() {
        Logger.info(TAG, "getSleepTimer() >>> not supported for V5 devices")
    }

    override fun setSleepTimer(secs: Int) {
        Logger.info(TAG, "setSleepTimer() >>> not supported for V5 devices, secs: $secs")
    }

    /**
     * A null value means there is no media info to show (see applyPreferredSource); MOOD means a
     * mood sound owns the player.
     */
    internal val inputSource = MutableLiveData<EnumInputSource?>(null)
    private val musicServiceSource = MutableLiveData<EnumMusicServiceSource>()
    private val musicQuality = MutableLiveData<EnumMusicQuality>()
    private val albumArt = MutableLiveData<String?>(null)
    internal val albumCoverUrl = MutableLiveData<String?>(null)

    private val seekPosition = MutableLiveData<Int?>(null)
    private val sleepTimer = MutableLiveData<Int?>(null)
    private val muteState = MutableLiveData(false)
    private val repeatEnabled = MutableLiveData(false)

    // Mood sound state
    internal val moodSoundPlaying = MutableLiveData(false)
    /**
     * Holds the capitalized mood sound name; pauseMoodSound falls back to it when MoodSoundPlayer
     * has no current sound name.
     */
    internal val moodSoundName = MutableLiveData<String?>(null)
    internal val moodSoundImagePath = MutableLiveData<String?>(null)
    init {
        initialize()
    }

    /**
     * Stores a weak reference in the companion, then connects only when the owner is itself a
     * Context, such as an Activity; a Fragment owner returns early, skipping both the connection
     * and the mood sound refresh.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        instance = WeakReference(this)

        val d = device()
        // obtain Context from owner if available
        val context = owner as? Context ?: return
        connectToDevice(d, context)
        // Refresh mood sound state
        updateMoodSoundState()
    }

    /**
     * Cancels both volume jobs so no delayed write lands after destruction, and detaches the
     * device listener. The instance is cleared only if it still points here, so a newer started
     * instance is kept. A playing mood sound is left running.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        deviceVolumeJob?.cancel()
        localVolumeJob?.cancel()
        device().removeListener(v5GattListener)
        if (instance?.get() == this) {
            instance = null
        }
        Logger.info(TAG, "onDestroy() >>> ViewModel destroyed, mood sound continues if playing")
    }

    private fun connectToDevice(d: CamV5Device, context: Context) {
        // The base class binds the device before connect registers the listener and starts the
        // queries.
        super.bindDevice(d)
        connect(context)
    }

    /**
     * Registers the V5 listener and requests the current player info.
     */
    private fun connect(context: Context) {
        // The listener is added before requestPlayerInfo, so notifications that arrive while the
        // six queries run are still applied.
        viewModelScope.launch(AppDispatchers.background()) {
            device().addListener(v5GattListener)
            requestPlayerInfo()
        }
    }

    /**
     * Update the mood sound image based on the current mood sound
     */
    private fun updateMoodSoundImage(moodSound: MoodSound) {
        try {
            val imagePath = "assets://${moodSound.imagePath}"
            moodSoundImagePath.value = imagePath
            // Set the album cover URL to the mood sound image path
            albumCoverUrl.value = imagePath
            Logger.info(TAG, "loadMoodSoundImage() >>> Image path set for ${moodSound.name}: $imagePath")
        } catch (t: Throwable) {
            Logger.error(TAG, "loadMoodSoundImage() >>> Failed to set image path: $t")
            moodSoundImagePath.value = null
            albumCoverUrl.value = null
        }
    }

    /**
     * Map a MoodSound name to the corresponding V5MoodSound.Mode so that
     * the correct "off" command can be sent to the device when pausing.
     */
    private fun mapMoodSoundMode(moodSoundName: String?): V5MoodSound.Mode {
        // The name is trimmed and lowercased before matching, so " Rain " maps to RAIN; "aurora"
        // and "glow" both map to AURORA, and null or any unknown name falls back to FOREST after a
        // log line.
        return when (moodSoundName?.trim()?.lowercase()) {
            "forest" -> V5MoodSound.Mode.FOREST
            "rain" -> V5MoodSound.Mode.RAIN
            "ocean" -> V5MoodSound.Mode.OCEAN
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "aurora", "glow" -> V5MoodSound.Mode.AURORA
            "calm" -> V5MoodSound.Mode.CALM
            else -> {
                Logger.info(TAG, "mapMoodSoundNameToV5Mode() >>> unknown mood sound '$moodSoundName', defaulting to FOREST")
                V5MoodSound.Mode.FOREST
            }
        }
    }

    /**
     * Only BT, AUX and USBFlashDisk have direct mappings; any other device source is shown as BT.
     */
    private fun toInputSource(source: V5AudioSource): EnumInputSource {
        return when (source) {
            V5AudioSource.BT -> EnumInputSource.BT
            V5AudioSource.AUX -> EnumInputSource.AUX
            V5AudioSource.USBFlashDisk -> EnumInputSource.USB
            else -> EnumInputSource.BT
        }
    }

    /**
     * Pauses the mood sound if one exists and is playing.
     * Returns true if mood sound was paused, false if no mood sound or it wasn't playing.
     */
    fun pauseMoodSound(): Boolean {
        // The mode comes from MoodSoundPlayer's current sound, else from moodSoundName. A failed
        // OFF write is only logged: the local player is still paused and playing set to false, and
        // true is returned so playOrPause stops there.
        if (hasMoodSound() && isMoodSoundPlaying()) {
            // Send V5MoodSound OFF command with the mode of the currently playing mood sound
            val modeName = MoodSoundPlayer.currentMoodSound?.name ?: moodSoundName.value
            val mode = mapMoodSoundMode(modeName)
            try {
                device().writeDevInfo(
                    arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.OFF, mode)),
                    device().nextRequestId()
                )
                Logger.info(TAG, "toggleMoodSoundPlayback() >>> sent V5MoodSound OFF with mode: $mode")
            } catch (t: Throwable) {
                Logger.error(TAG, "toggleMoodSoundPlayback() >>> failed to send V5MoodSound OFF: $t")
            }

            MoodSoundPlayer.pause()
            playing.value = false
            Logger.info(TAG, "toggleMoodSoundPlayback() >>> mood sound paused")
            return true
        }
        return false
    }

    /**
     * Check if a mood sound is currently playing or available to play.
     */
    override fun hasMoodSound(): Boolean {
        return MoodSoundPlayer.currentMoodSound != null
    }

    override fun isMoodSoundPlaying(): Boolean {
        return MoodSoundPlayer.isPlaying()
    }

    /**
     * Copies the current [MoodSoundPlayer] state into the player fields.
     */
    fun updateMoodSoundState() {
        // Runs on viewModelScope's default dispatcher, so LiveData values are set directly. With a
        // current mood sound it takes over song, artist, cover and input source; otherwise it
        // clears the mood fields and recomputes the source.
        viewModelScope.launch {
            val isPlaying = MoodSoundPlayer.isPlaying()
            val currentMoodSound = MoodSoundPlayer.currentMoodSound
            Logger.info(TAG, "updateMoodSoundState() >>> isPlaying: $isPlaying, currentMoodSound: ${currentMoodSound?.name}")
            moodSoundPlaying.value = isPlaying
            if (currentMoodSound != null) {
                // Capitalizes only the first character, so "rain" becomes "Rain" while "Calm" is
                // unchanged.
                moodSoundName.value = currentMoodSound.name.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase() else it.toString()
                }
                updateMoodSoundImage(currentMoodSound)
                songName.value = moodSoundName.value
                artistName.value = "Mood Sound"
                playing.value = isPlaying
                inputSource.value = EnumInputSource.MOOD
                Logger.info(TAG, "updateMoodSoundState() >>> Mood sound active: ${currentMoodSound.name}, playing: $isPlaying, albumCoverUrl: ${albumCoverUrl.value}, inputSource: ${inputSource.value}")
            } else {
                moodSoundName.value = null
                moodSoundImagePath.value = null
                albumCoverUrl.value = null
                // Song and artist are cleared only when they came from a mood sound, so a device
                // song name survives.
                if (artistName.value == "Mood Sound") {
                    songName.value = null
                    artistName.value = null
                }
                // With nothing playing and blank song and artist this yields null; otherwise BT.
                applyPreferredSource(EnumInputSource.BT)
                Logger.info(TAG, "updateMoodSoundState() >>> Mood sound stopped - source restored with Pulse fallback")
                Logger.info(TAG, "updateMoodSoundState() >>> No active mood sound, albumCoverUrl cleared")
            }
        }
    }

    /**
     * A playing mood sound is paused first and ends the call. Otherwise the operation is chosen
     * from the cached playing value and playing is updated right after the write, without waiting
     * for a reply; a later AudioOperation report through v5GattListener overwrites it. Errors are
     * only logged.
     */
    override fun playOrPause() {
        viewModelScope.launch(AppDispatchers.background()) {
            try {
                // Check if mood sound is playing and pause it
                if (pauseMoodSound()) {
                    Logger.info(TAG, "playOrPause() >>> mood sound handled")
                    return@launch
                }

                // Continue with normal V5 device playback
                val operation = when (playing.value == true) {
                    true -> V5AudioOperation.Operation.PAUSE
                    else -> V5AudioOperation.Operation.PLAY
                }
                device().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(operation)),
                    device().nextRequestId()
                )
                playing.value = (operation == V5AudioOperation.Operation.PLAY)
                Logger.info(TAG, "playOrPause() >>> operation: $operation")
            } catch (t: Throwable) {
                Logger.error(TAG, "playOrPause() >>> error: $t")
            }
        }
    }

    /**
     * Fire-and-forget: no local state changes here; any new track shows up only when the device
     * reports it through v5GattListener.
     */
    override fun previous() {
        viewModelScope.launch(AppDispatchers.background()) {
            try {
                device().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.PREV)),
                    device().nextRequestId()
                )
                Logger.info(TAG, "previous() >>> sent")
            } catch (t: Throwable) {
                Logger.error(TAG, "previous() >>> error: $t")
            }
        }
    }

    /**
     * Same as previous(): the write is sent and the result is seen only through later device
     * reports.
     */
    override fun next() {
        viewModelScope.launch(AppDispatchers.background()) {
            try {
                device().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.NEXT)),
                    device().nextRequestId()
                )
                Logger.info(TAG, "next() >>> sent")
            } catch (t: Throwable) {
                Logger.error(TAG, "next() >>> error: $t")
            }
        }
    }

    /**
     * The local volume is posted only after writeDevInfo returns without throwing; a failed write
     * leaves the displayed volume unchanged.
     */
    override fun setVolume(volume: Int) {
        viewModelScope.launch(AppDispatchers.background()) {
            try {
                device().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioVolume(volume)),
                    device().nextRequestId()
                )
                postLocalVolume(volume)
                Logger.info(TAG, "setVolume() >>> volume: $volume")
            } catch (t: Throwable) {
                Logger.error(TAG, "setVolume() >>> error: $t")
            }
        }
    }

    /**
     * Applies a volume reported by the device after a short delay,
     * unless a local volume change is in progress.
     */
    private fun postDeviceVolume(volume: Int) {
        // Debounces device reports: each call cancels the pending job, so only the last value
        // within 100 ms is applied, e.g. reports 10, 12 and 15 in quick succession set 15. The
        // flag is checked again after the delay because a local change may begin during the wait.
        if (localVolumeActive) {
            return
        }
        deviceVolumeJob?.cancel()
        deviceVolumeJob = viewModelScope.launch {
            delay(DEVICE_VOLUME_DELAY_MS)
            if (!localVolumeActive && this@CamV5PlayerViewModel.volume.value != volume) {
                this@CamV5PlayerViewModel.volume.value = volume
            }
        }
    }

    /**
     * Applies a locally set volume and blocks device volume updates for a short time.
     */
    private fun postLocalVolume(volume: Int) {
        // Sets the value at once, then holds off device reports for 220 ms; each call restarts the
        // timer, so setting 30 at 0 ms and 35 at 150 ms keeps the hold until 370 ms.
        if (this.volume.value != volume) {
            this.volume.value = volume
        }
        localVolumeActive = true
        localVolumeJob?.cancel()
        localVolumeJob = viewModelScope.launch(AppDispatchers.background()) {
            delay(LOCAL_VOLUME_DELAY_MS)
            localVolumeActive = false
        }
    }

    /**
     * Request all player info independently
     */
    private suspend fun requestPlayerInfo() {
        // Queries run strictly one after another, each waiting up to 6000 ms, so a silent device
        // takes about 36 s to finish all six. Each runCatching captures its own failure, so a
        // timeout in one step does not stop the later ones.
        try {
            // 1. Request AudioOperation (play/pause state)
            val btDevice = device() as DeviceConnection<BtDeviceInfo>
            val operationDeferred = CompletableDeferred<IV5Payload>()
            // Completes the deferred once the device reports the requested feature
            val operationListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    // Maps that lack this feature return early, so the listener stays registered
                    // until its feature arrives.
                    val payload = devInfoMap[V5DevInfoFeatID.AudioOperation] ?: return
                    btDevice.removeListener(this)
                    operationDeferred.complete(payload)
                }
            }
            // The listener is registered before the request so that a fast reply cannot be missed.
            val operationResult = runCatching {
                btDevice.addListener(operationListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioOperation), device().nextRequestId())
                withTimeout(6000) { operationDeferred.await() }
            }
            // On success the listener has already removed itself; after a timeout or error it is
            // removed here so it cannot complete a stale deferred later.
            if (operationResult.isFailure) btDevice.removeListener(operationListener)
            // Results are applied on Main; a payload of another type under this feature ID would
            // fail the cast and end the whole method in the outer catch.
            withContext(Dispatchers.Main) {
                (operationResult.getOrNull() as V5AudioOperation?)?.let { audioOp ->
                    playing.value = (audioOp.operation == V5AudioOperation.Operation.PLAY)
                    Logger.info(TAG, "requestPlayerInfo() >>> AudioOperation: ${audioOp.operation}, isPlaying: ${playing.value}")
                }
            }

            // 2. Request SongName
            val songNameDeferred = CompletableDeferred<IV5Payload>()
            val songNameListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val payload = devInfoMap[V5DevInfoFeatID.SongName] ?: return
                    btDevice.removeListener(this)
                    songNameDeferred.complete(payload)
                }
            }
            val songNameResult = runCatching {
                btDevice.addListener(songNameListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.SongName), device().nextRequestId())
                withTimeout(6000) { songNameDeferred.await() }
            }
            if (songNameResult.isFailure) btDevice.removeListener(songNameListener)
            // Like the step before, the result is applied on Main, and a mood sound that is
            // playing keeps its own song name.
            withContext(Dispatchers.Main) {
                (songNameResult.getOrNull() as V5SongName?)?.let { songName ->
                    // Only update song name if mood sound is not playing
                    if (!isMoodSoundPlaying()) {
                        this@CamV5PlayerViewModel.songName.value = songName.songName
                        Logger.info(TAG, "requestPlayerInfo() >>> SongName: ${songName.songName}")
                    } else {
                        Logger.info(TAG, "requestPlayerInfo() >>> ignoring SongName - mood sound is playing")
                    }
                }
            }

            // 3. Request ArtistName
            val artistNameDeferred = CompletableDeferred<IV5Payload>()
            val artistNameListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val payload = devInfoMap[V5DevInfoFeatID.ArtistName] ?: return
                    btDevice.removeListener(this)
                    artistNameDeferred.complete(payload)
                }
            }
            val artistNameResult = runCatching {
                btDevice.addListener(artistNameListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.ArtistName), device().nextRequestId())
                withTimeout(6000) { artistNameDeferred.await() }
            }
            if (artistNameResult.isFailure) btDevice.removeListener(artistNameListener)
            // Applied on Main; a playing mood sound keeps "Mood Sound" as the artist.
            withContext(Dispatchers.Main) {
                (artistNameResult.getOrNull() as V5ArtistName?)?.let { artistName ->
                    // Only update artist name if mood sound is not playing
                    if (!isMoodSoundPlaying()) {
                        this@CamV5PlayerViewModel.artistName.value = artistName.artistName
                        Logger.info(TAG, "requestPlayerInfo() >>> ArtistName: ${artistName.artistName}")
                    } else {
                        Logger.info(TAG, "requestPlayerInfo() >>> ignoring ArtistName - mood sound is playing")
                    }
                }
            }

            // 4. Request AudioVolume
            val volumeDeferred = CompletableDeferred<IV5Payload>()
            val volumeListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val payload = devInfoMap[V5DevInfoFeatID.AudioVolume] ?: return
                    btDevice.removeListener(this)
                    volumeDeferred.complete(payload)
                }
            }
            val volumeResult = runCatching {
                btDevice.addListener(volumeListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioVolume), device().nextRequestId())
                withTimeout(6000) { volumeDeferred.await() }
            }
            // Not wrapped in withContext, because postDeviceVolume launches its own coroutine on
            // viewModelScope to set the value.
            if (volumeResult.isFailure) btDevice.removeListener(volumeListener)
            (volumeResult.getOrNull() as V5AudioVolume?)?.let { audioVolume ->
                postDeviceVolume(audioVolume.value)
                Logger.info(TAG, "requestPlayerInfo() >>> AudioVolume: ${audioVolume.value}")
            }

            // 5. Request AudioMuteStatus
            val muteDeferred = CompletableDeferred<IV5Payload>()
            val muteListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val payload = devInfoMap[V5DevInfoFeatID.AudioMuteStatus] ?: return
                    btDevice.removeListener(this)
                    muteDeferred.complete(payload)
                }
            }
            val muteResult = runCatching {
                btDevice.addListener(muteListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioMuteStatus), device().nextRequestId())
                withTimeout(6000) { muteDeferred.await() }
            }
            if (muteResult.isFailure) btDevice.removeListener(muteListener)
            // Mute status is read only here; v5GattListener does not handle mute reports.
            withContext(Dispatchers.Main) {
                (muteResult.getOrNull() as V5AudioMuteStatus?)?.let { audioMuteStatus ->
                    muteState.value = audioMuteStatus.isMuted
                    Logger.info(TAG, "requestPlayerInfo() >>> mute status: ${audioMuteStatus.isMuted}")
                }
            }

            // 6. Request ActiveAudioSource (input source)
            val activeAudioSourceDeferred = CompletableDeferred<IV5Payload>()
            val activeAudioSourceListener = object : V5DeviceListener {
                override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                    val payload = devInfoMap[V5DevInfoFeatID.ActiveAudioSource] ?: return
                    btDevice.removeListener(this)
                    activeAudioSourceDeferred.complete(payload)
                }
            }
            val activeAudioSourceResult = runCatching {
                btDevice.addListener(activeAudioSourceListener)
                device().requestDevInfo(arrayOf(V5DevInfoFeatID.ActiveAudioSource), device().nextRequestId())
                withTimeout(6000) { activeAudioSourceDeferred.await() }
            }
            if (activeAudioSourceResult.isFailure) btDevice.removeListener(activeAudioSourceListener)
            withContext(Dispatchers.Main) {
                (activeAudioSourceResult.getOrNull() as V5ActiveAudioSource?)?.let { activeAudioSource ->
                    // Only update input source if mood sound is not playing
                    if (!isMoodSoundPlaying()) {
                        // For example a USBFlashDisk source becomes USB, or null when there is no
                        // media info.
                        applyPreferredSource(toInputSource(activeAudioSource.source))
                        Logger.info(TAG, "requestPlayerInfo() >>> ActiveAudioSource: ${activeAudioSource.source}, mapped to: ${inputSource.value}")
                    } else {
                        Logger.info(TAG, "requestPlayerInfo() >>> ignoring ActiveAudioSource - mood sound is playing, keeping MOOD source")
                    }
                }
                // If nothing arrived for the active source (or we ignored it while mood sound active),
                // apply the current source via the policy helper which accounts for media state.
                if (!isMoodSoundPlaying()) applyPreferredSource(inputSource.value)
            }

        } catch (t: Throwable) {
            // Reached only for failures outside the runCatching blocks, such as the device cast or
            // a payload cast inside withContext.
            Logger.error(TAG, "requestPlayerInfo() >>> error: $t")
        }
    }

    private fun initialize() {
    }

    /**
     * For example, with playing false and blank song and artist, BT becomes null; once any of them
     * is set, BT is kept.
     */
    private fun applyPreferredSource(preferredSource: EnumInputSource?) {
        // No source while there is no media info, otherwise the preferred one
        inputSource.value = if (hasNoMediaInfo()) null else preferredSource
    }

    /**
     * Every one of the four conditions must hold, so a playing mood sound alone counts as media
     * info.
     */
    private fun hasNoMediaInfo(): Boolean {
        return !isMoodSoundPlaying()
            && playing.value != true
            && songName.value.isNullOrBlank()
            && artistName.value.isNullOrBlank()
    }

    /**
     * For example, elapsed 30000 and duration 120000 give (30000 / 120000f) * 100 = 25; elapsed 0
     * gives null.
     */
    private fun updateProgress() {
        val elapsed = elapsedTime.value
        val totalDuration = duration.value
        // Progress is null unless elapsed and duration are both above zero, so a zero duration
        // never reaches the division.
        progress.value = if (elapsed != null && elapsed > 0 && totalDuration != null && totalDuration > 0) {
            ((elapsed / totalDuration.toFloat()) * 100).toInt()
        } else {
            null
        }
    }

    /**
     * Pending delayed device volume update; replaced on each device report and cancelled in
     * onDestroy.
     */
    private var deviceVolumeJob: Job? = null
    /**
     * Timer that clears localVolumeActive; restarted by each local change and cancelled in
     * onDestroy.
     */
    private var localVolumeJob: Job? = null
    // True while a locally set volume must not be overwritten by device updates
    private var localVolumeActive = false

    /**
     * Handle incoming V5 device feature messages
     */
    private val v5GattListener = object : V5DeviceListener {

        // Each callback launches on viewModelScope, so values are set from its dispatcher and not
        // from the caller's thread. Payloads are handled in the map's iteration order; song,
        // artist and source are ignored while a mood sound plays, volume goes through the
        // debounce, and other payload types such as mute status fall through with no effect.
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            viewModelScope.launch {
                devInfoMap.values.forEach { payload ->
                    when (payload) {
                        is V5AudioOperation -> playing.value = payload.operation == V5AudioOperation.Operation.PLAY
                        is V5SongName -> if (!isMoodSoundPlaying()) songName.value = payload.songName
                        is V5ArtistName -> if (!isMoodSoundPlaying()) artistName.value = payload.artistName
                        is V5AudioVolume -> postDeviceVolume(payload.value)
                        is V5ActiveAudioSource -> if (!isMoodSoundPlaying()) applyPreferredSource(toInputSource(payload.source))
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "CamV5PlayerViewModel"
        /**
         * The device debounce is shorter than the local hold, so a report that echoes a local
         * change is dropped by the flag check after the delay.
         */
        private const val DEVICE_VOLUME_DELAY_MS = 100L
        private const val LOCAL_VOLUME_DELAY_MS = 220L

        // Last started instance, cleared when it is destroyed
        private var instance: WeakReference<CamV5PlayerViewModel>? = null
    }

}
