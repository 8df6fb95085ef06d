/*
 * Backs the player screen for a portable V5 speaker: it turns protocol notifications and query
 * replies into LiveData, and it turns user actions into V5 writes on the bound device. On onCreate
 * the view model stores itself in a weak static reference, binds the device, registers
 * gattListener and then queries each feature in turn. Later notifications update the same LiveData
 * under the same rules. A locally played mood sound, read from MoodSoundPlayer, takes over song,
 * artist, cover and input source, and device reports for those fields are ignored while it plays.
 * Device volume reports are debounced and briefly suppressed after a local change, so the slider
 * does not jump back.
 */
package com.quavorio.music.player

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.discover.bean.PortableV5Device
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class PortableV5PlayerViewModel(device: PortableV5Device) :
    BasePlayerViewModel<PortableV5Device>(device) {
    /**
     * Pending delayed apply of a device-reported volume; it is replaced on each new report, so
     * only the last report within 100 ms is applied.
     */
    private var deviceVolumeJob: Job? = null
    /**
     * Timer that ends the local-volume window; it is restarted on each local volume change.
     */
    private var localVolumeJob: Job? = null
    /**
     * True for localVolumeDelay ms after a local volume write; while it is set, device-reported
     * volumes are dropped.
     */
    private var localVolumeActive = false

    /**
     * Static entry points let code without a reference to the view model reach the last started
     * instance; the WeakReference means this holder does not keep the view model alive.
     */
    companion object {
        // Instance that was last started, cleared again on destroy
        private var instance: WeakReference<PortableV5PlayerViewModel>? = null

        // Clears mood sound data on the current instance, if any
        fun clearMoodSoundDataIfNeeded() {
            // Does nothing when no instance was started, when it was destroyed, or when the
            // referent was collected.
            val viewModel = instance?.get()
            viewModel?.clearMoodSoundData()
        }

        // Syncs the mood sound state on the current instance, if any
        fun updateMoodSoundStateIfNeeded() {
            val viewModel = instance?.get()
            viewModel?.updateMoodSoundState()
        }
    }

    /**
     * The title is the device name captured at construction and is not refreshed anywhere in this
     * class.
     */
    private val _title: LiveData<String?> = MutableLiveData<String?>(currentDevice().deviceName())
    private val _playing = MutableLiveData(false)
    private val _songName = MutableLiveData<String?>(null)
    private val _artistName = MutableLiveData<String?>(null)
    private val _albumName: LiveData<String?> = MutableLiveData<String?>()
    private val _duration = MutableLiveData<Long?>(null)
    private val _position = MutableLiveData<Long?>()
    /**
     * Derived value, recomputed by updateProgress whenever duration or position changes.
     */
    private val _progress = MediatorLiveData<Int?>()
    private val _volume = MutableLiveData(0)
    /**
     * Debounce for device-reported volume: a report is applied 100 ms after it arrives unless a
     * newer report replaces it.
     */
    private val deviceVolumeDelay = 100L
    /**
     * Length of the window after a local write during which device reports are ignored, so an echo
     * of an older value cannot overwrite the slider.
     */
    private val localVolumeDelay = 220L
    private val _inputSource = MutableLiveData<EnumInputSource?>(null)
    private val _musicService: LiveData<EnumMusicServiceSource> = MutableLiveData<EnumMusicServiceSource>()
    private val _musicQuality: LiveData<EnumMusicQuality> = MutableLiveData<EnumMusicQuality>()
    private val _coverUrl: LiveData<String?> = MutableLiveData<String?>(null)
    private val _albumCoverUrl = MutableLiveData<String?>(null)
    private val _trackNumber: LiveData<Int?> = MutableLiveData<Int?>(null)
    private val sleepTimerSecs = MutableLiveData<Int?>(null)
    private val shuffleEnabled: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Declared as LiveData, but the listener and requestPlayerInfo write it through a cast to
     * MutableLiveData.
     */
    private val muted: LiveData<Boolean> = MutableLiveData(false)
    private val _moodSoundPlaying = MutableLiveData(false)

    /**
     * Capitalized name of the current mood sound; it is copied into _songName while a mood is
     * active and used as a fallback name when stopping.
     */
    private val _moodSoundName = MutableLiveData<String?>(null)
    private val _moodImagePath = MutableLiveData<String?>(null)

    init {
        // A change to either input recomputes progress; a MediatorLiveData only forwards source
        // changes while it has an active observer.
        _progress.addSource(_duration) { updateProgress() }
        _progress.addSource(_position) { updateProgress() }
        initialize()
    }

    /**
     * Receives feature payloads from the device; isNotify is not read, so notifications and query
     * replies are handled alike.
     */
    private val gattListener = object : V5DeviceListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            // LiveData.value may only be set on the main thread, so the payloads are applied in a
            // coroutine on AppDispatchers.main().
            viewModelScope.launch(AppDispatchers.main()) {
                // One callback can carry several features; each is applied in map order, and
                // payload types not listed here are ignored.
                for (payload in devInfoMap.values) {
                    when (payload) {
                        is V5AudioOperation ->
                            _playing.value = payload.operation == V5AudioOperation.Operation.PLAY
                        is V5SongName ->
                            if (!isMoodSoundPlaying()) _songName.value = payload.songName
                        is V5ArtistName ->
                            if (!isMoodSoundPlaying()) _artistName.value = payload.artistName
                        is V5AudioVolume ->
                            postDeviceVolume(payload.value)
                        is V5AudioMuteStatus ->
                            (muted as MutableLiveData<Boolean>).value = payload.isMuted
                        is V5ActiveAudioSource ->
                            if (!isMoodSoundPlaying()) setSourceUnlessMood(mapV5AudioSource(payload.source))
                    }
                }
            }
        }
    }

    /**
     * True when the speaker looks idle: it is connected, no mood sound plays, it is not playing,
     * and song and artist are empty. Example: connected, paused, songName blank, artistName null
     * gives true, so setSourceUnlessMood shows no source.
     */
    private fun isMoodSoundAvailable() =
        currentDevice().isConnected() && !isMoodSoundPlaying() && _playing.value != true && _songName.value.isNullOrBlank() && _artistName.value.isNullOrBlank()

    private fun updateProgress() {
        val duration = _duration.value
        val position = _position.value
        // Truncated percentage of position over duration: position 30000 and duration 120000 give
        // 25. A null or non-positive duration, or a null position, gives null, which also avoids
        // dividing by zero.
        _progress.value =
            if (duration != null && duration > 0 && position != null) (position.toFloat() / duration * 100).toInt() else null
    }

    /**
     * Clears the source instead of showing a stale one when isMoodSoundAvailable reports an idle
     * device; otherwise it applies the given source, which may itself be null.
     */
    private fun setSourceUnlessMood(preferredSource: EnumInputSource?) {
        _inputSource.value = if (isMoodSoundAvailable()) null else preferredSource
    }

    override fun artistName(): LiveData<String?> {
        return _artistName
    }

    override fun songName(): LiveData<String?> {
        return _songName
    }

    override fun playing(): LiveData<Boolean> {
        return _playing
    }

    override fun position(): LiveData<Long?> {
        return _position
    }

    override fun title(): LiveData<String?> {
        return _title
    }

    override fun musicServiceSource(): LiveData<EnumMusicServiceSource> {
        return _musicService
    }

    override fun muteStatus(): LiveData<Boolean> {
        return muted
    }

    override fun volume(): LiveData<Int> {
        return _volume
    }

    override fun duration(): LiveData<Long?> {
        return _duration
    }

    override fun inputSource(): LiveData<EnumInputSource?> {
        return _inputSource
    }

    override fun progress(): LiveData<Int?> {
        return _progress
    }

    override fun albumCoverUrl(): LiveData<String?> {
        return _albumCoverUrl
    }

    override fun shuffle(): LiveData<Boolean> {
        return shuffleEnabled
    }

    override fun albumName(): LiveData<String?> {
        return _albumName
    }

    override fun musicQuality(): LiveData<EnumMusicQuality> {
        return _musicQuality
    }

    /**
     * sleepTimerSecs is never written in this class, so observers only ever see null.
     */
    override fun sleepTimerSecs(): LiveData<Int?> {
        return sleepTimerSecs
    }

    override fun setVolume(volume: Int) {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                // The local value is applied only if writeDevInfo returns without throwing; a
                // failed write leaves the slider value unchanged and is only logged.
                currentDevice().writeDevInfo(arrayOf<IV5Write>(V5AudioVolume(volume)), currentDevice().activeProtocol())
                // Opens the local-volume window, so device echoes arriving in the next 220 ms are
                // ignored.
                postLocalVolume(volume)
                Logger.d("PortableV5PlayerViewModel", "setVolume() >>> volume: $volume")
            } catch (e: Throwable) {
                Logger.e("PortableV5PlayerViewModel", "setVolume() >>> error: $e")
            }
        }
    }

    /**
     * Sleep timer and seeking send nothing to the device; these three overrides only log.
     */
    override fun getSleepTimer() {
        Logger.d("PortableV5PlayerViewModel", "getSleepTimer() >>> not supported for V5 devices")
    }

    override fun setSleepTimer(secs: Int) {
        Logger.d(
            "PortableV5PlayerViewModel",
            "setSleepTimer() >>> not supported for V5 devices, secs: $secs"
        )
    }

    override fun seek(percentage: Int) {
        Logger.d("PortableV5PlayerViewModel", "seek() >>> not supported for V5 devices")
    }

    override fun playOrPause() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                // A playing mood sound takes priority: toggleMoodSoundPlayback stops it, and no
                // device play or pause command is sent.
                if (toggleMoodSoundPlayback()) {
                    Logger.d("PortableV5PlayerViewModel", "playOrPause() >>> mood sound handled")
                } else {
                    // Chooses from the last known state, so a null or false playing value sends
                    // PLAY.
                    val operation =
                        if (_playing.value == true) V5AudioOperation.Operation.PAUSE else V5AudioOperation.Operation.PLAY
                    currentDevice().writeDevInfo(arrayOf<IV5Write>(V5AudioOperation(operation)), currentDevice().activeProtocol())
                    // Optimistic flip after the write. If the write throws, this line is skipped,
                    // and the state stays as it was until the device reports an AudioOperation.
                    _playing.value = _playing.value != true
                    Logger.d("PortableV5PlayerViewModel", "playOrPause() >>> operation: $operation")
                }
            } catch (e: Throwable) {
                Logger.e("PortableV5PlayerViewModel", "playOrPause() >>> error: $e")
            }
        }
    }

    override fun previous() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                // No local state changes here; song and artist update only when the device later
                // reports SongName or ArtistName.
                currentDevice().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.PREV)),
                    currentDevice().activeProtocol()
                )
                Logger.d("PortableV5PlayerViewModel", "previous() >>> sent")
            } catch (e: Throwable) {
                Logger.e("PortableV5PlayerViewModel", "previous() >>> error: $e")
            }
        }
    }

    override fun next() {
        viewModelScope.launch(AppDispatchers.main()) {
            try {
                currentDevice().writeDevInfo(
                    arrayOf<IV5Write>(V5AudioOperation(V5AudioOperation.Operation.NEXT)),
                    currentDevice().activeProtocol()
                )
                Logger.d("PortableV5PlayerViewModel", "next() >>> sent")
            } catch (e: Throwable) {
                Logger.e("PortableV5PlayerViewModel", "next() >>> error: $e")
            }
        }
    }

    private fun initialize() {
    }

    private fun postDeviceVolume(volume: Int) {
        // During a local-change window the report is dropped outright, not deferred.
        if (localVolumeActive) return
        // Cancelling the previous job means a burst of reports applies only the last one. Example:
        // reports 10, 12 and 15 within 100 ms set the volume to 15 once.
        deviceVolumeJob?.cancel()
        deviceVolumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(deviceVolumeDelay)
            // Checked again after the delay, because a local write may have started during it.
            if (!localVolumeActive) {
                if (_volume.value != volume) _volume.value = volume
            }
        }
    }

    private fun postLocalVolume(volume: Int) {
        // Applies the local value at once, then restarts the 220 ms window, so the window ends 220
        // ms after the last local change.
        if (_volume.value != volume) _volume.value = volume
        localVolumeActive = true
        localVolumeJob?.cancel()
        localVolumeJob = viewModelScope.launch(AppDispatchers.main()) {
            delay(localVolumeDelay)
            localVolumeActive = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Jobs are cancelled and the listener removed, so a late delayed apply or notification
        // cannot write into a destroyed view model. MoodSoundPlayer is not stopped, so a mood
        // sound keeps playing.
        deviceVolumeJob?.cancel()
        localVolumeJob?.cancel()
        currentDevice().unregisterDeviceListener(gattListener)

        // Clear the instance if it still points to this view model
        if (instance?.get() === this) {
            instance = null
        }

        Logger.d("PortableV5PlayerViewModel", "onDestroy() >>> ViewModel destroyed, mood sound continues if playing")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Stored before the Context check, so the static helpers reach this view model even when
        // connecting is skipped.
        instance = WeakReference(this)

        val device = currentDevice()
        // Only a Context owner leads to connecting; any other owner returns here and skips both
        // the connection and the mood sound sync.
        val context = owner as? Context ?: return
        connect(device, context)

        // Mood sound state is applied in its own coroutine; the guards in requestPlayerInfo keep
        // device replies from overwriting it while a mood sound plays.
        updateMoodSoundState()
    }

    private fun connect(device: PortableV5Device, context: Context) {
        // Binds the device in the base class first; registering the listener and querying happen
        // afterwards in a coroutine.
        super.bindDevice(device)
        launchConnect(context)
    }

    private fun launchConnect(context: Context) {
        viewModelScope.launch(AppDispatchers.main()) {
            // The listener is registered before the queries, so notifications that arrive during
            // the sequential queries are applied as well.
            currentDevice().registerDeviceListener(gattListener)
            requestPlayerInfo()
        }
    }

    /**
     * Queries features one at a time, awaiting each typed reply before the next request, so a slow
     * reply delays the later ones. A null reply skips that field, and any throw aborts the
     * remaining queries and is only logged.
     */
    private suspend fun requestPlayerInfo() {
        try {
            // Query AudioOperation to determine whether the device is playing
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioOperation), currentDevice().activeProtocol())
            val operation = currentDevice().awaitDevInfo<V5AudioOperation>()
            if (operation != null) {
                _playing.value =
                    operation.operation == V5AudioOperation.Operation.PLAY
                Logger.d(
                    "PortableV5PlayerViewModel",
                    "requestPlayerInfo() >>> AudioOperation: ${operation.operation}, isPlaying: ${_playing.value}"
                )
            }
            // Query SongName - only set if not during mood sound
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.SongName), currentDevice().activeProtocol())
            val songName = currentDevice().awaitDevInfo<V5SongName>()
            if (songName != null) {
                if (!isMoodSoundPlaying()) {
                    _songName.value = songName.songName
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> SongName: ${songName.songName}")
                } else {
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> ignoring SongName - mood sound is playing")
                }
            }
            // Query ArtistName - only set if not during mood sound
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.ArtistName), currentDevice().activeProtocol())
            val artistName = currentDevice().awaitDevInfo<V5ArtistName>()
            if (artistName != null) {
                if (!isMoodSoundPlaying()) {
                    _artistName.value = artistName.artistName
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> ArtistName: ${artistName.artistName}")
                } else {
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> ignoring ArtistName - mood sound is playing")
                }
            }
            // Query AudioVolume
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioVolume), currentDevice().activeProtocol())
            val audioVolume = currentDevice().awaitDevInfo<V5AudioVolume>()
            if (audioVolume != null) {
                // Goes through the same debounce as notifications, so a reply that arrives within
                // a local volume window is dropped.
                postDeviceVolume(audioVolume.value)
                Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> AudioVolume: ${audioVolume.value}")
            }
            // Query AudioMuteStatus
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.AudioMuteStatus), currentDevice().activeProtocol())
            val audioMuteStatus = currentDevice().awaitDevInfo<V5AudioMuteStatus>()
            if (audioMuteStatus != null) {
                (muted as MutableLiveData<Boolean>).value = audioMuteStatus.isMuted
                Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> mute status: ${audioMuteStatus.isMuted}")
            }
            // Query ActiveAudioSource - only set if not during mood sound
            currentDevice().requestDevInfo(arrayOf(V5DevInfoFeatID.ActiveAudioSource), currentDevice().activeProtocol())
            val activeAudioSource = currentDevice().awaitDevInfo<V5ActiveAudioSource>()
            if (activeAudioSource != null) {
                if (!isMoodSoundPlaying()) {
                    val mappedSource = mapV5AudioSource(activeAudioSource.source)
                    setSourceUnlessMood(mappedSource)
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> ActiveAudioSource: ${activeAudioSource.source}, mapped to: ${_inputSource.value}")
                } else {
                    Logger.d("PortableV5PlayerViewModel", "requestPlayerInfo() >>> ignoring ActiveAudioSource - mood sound is playing, keeping MOOD source")
                }
            }
            // If mood sound is not playing, re-apply the stored source
            if (!isMoodSoundPlaying()) {
                // Evaluated again after all replies, because isMoodSoundAvailable depends on
                // playing, song and artist. Example: with no ActiveAudioSource reply, a stored BT
                // source on an idle connected device becomes null here.
                setSourceUnlessMood(_inputSource.value)
            }
        } catch (e: Throwable) {
            Logger.e("PortableV5PlayerViewModel", "requestPlayerInfo() >>> error: $e")
        }
    }

    /**
     * Map V5AudioSource to EnumInputSource
     */
    private fun mapV5AudioSource(v5Source: V5AudioSource): EnumInputSource {
        // USBFlashDisk maps to USB; any V5 source other than BT, AUX and USBFlashDisk falls back
        // to BT.
        return when (v5Source) {
            V5AudioSource.BT -> EnumInputSource.BT
            V5AudioSource.AUX -> EnumInputSource.AUX
            V5AudioSource.USBFlashDisk -> EnumInputSource.USB
            else -> EnumInputSource.BT // Default to BT
        }
    }

    /**
     * Load mood sound image as URI and store for UI display
     */
    private fun loadMoodSoundImage(moodSound: MoodSound) {
        try {
            // Image is referenced through the assets:// scheme
            val imagePath = "assets://${moodSound.imagePath}"
            _moodImagePath.value = imagePath
            _albumCoverUrl.value = imagePath

            Logger.d(
                "PortableV5PlayerViewModel",
                "loadMoodSoundImage() >>> Image path set for ${moodSound.name}: $imagePath"
            )
        } catch (e: Throwable) {
            Logger.e("PortableV5PlayerViewModel", "loadMoodSoundImage() >>> Failed to set image path: $e")
            _moodImagePath.value = null
            _albumCoverUrl.value = null
        }
    }

    /**
     * Map mood sound name back to V5MoodSound mode for turning off
     */
    private fun mapMoodSoundNameToV5Mode(moodSoundName: String?): V5MoodSound.Mode {
        // The name is trimmed and lowercased, so " Rain " maps to RAIN and "Glow" maps to AURORA;
        // a null or unknown name is logged and falls back to FOREST.
        return when (moodSoundName?.trim()?.lowercase()) {
            "forest" -> V5MoodSound.Mode.FOREST
            "rain" -> V5MoodSound.Mode.RAIN
            "fireplace" -> V5MoodSound.Mode.FIREPLACE
            "ocean" -> V5MoodSound.Mode.OCEAN
            "aurora", "glow" -> V5MoodSound.Mode.AURORA
            "calm" -> V5MoodSound.Mode.CALM
            else -> {
                Logger.d(
                    "PortableV5PlayerViewModel",
                    "mapMoodSoundNameToV5Mode() >>> unknown mood sound '$moodSoundName', defaulting to FOREST"
                )
                V5MoodSound.Mode.FOREST
            }
        }
    }

    /**
     * Stops a playing mood sound on the device and locally; returns whether it was handled
     */
    fun toggleMoodSoundPlayback(): Boolean {
        // Acts only when a mood sound is loaded and playing. For a loaded but paused mood it
        // returns false, so playOrPause sends a device PLAY instead of resuming the mood locally.
        if (hasActiveMoodSound() && isMoodSoundPlaying()) {
            // Get the current mood sound mode before stopping
            val currentMoodSound = MoodSoundPlayer.currentMoodSound
            // Prefers the player's current mood name and falls back to the last displayed name.
            val moodName = currentMoodSound?.name ?: _moodSoundName.value
            val v5Mode = mapMoodSoundNameToV5Mode(moodName)

            // Send V5MoodSound command with OFF status to turn off mood sound on device
            try {
                // A failed OFF write is logged, but the local pause below still runs and true is
                // still returned.
                currentDevice().writeDevInfo(
                    arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.OFF, v5Mode)),
                    currentDevice().activeProtocol()
                )
                Logger.d(
                    "PortableV5PlayerViewModel",
                    "toggleMoodSoundPlayback() >>> sent V5MoodSound OFF with mode: $v5Mode"
                )
            } catch (e: Throwable) {
                Logger.e(
                    "PortableV5PlayerViewModel",
                    "toggleMoodSoundPlayback() >>> failed to send V5MoodSound OFF: $e"
                )
            }

            // Pause the local player
            MoodSoundPlayer.pause()
            // Only _playing is cleared here; _moodSoundPlaying keeps its value until
            // updateMoodSoundState or clearMoodSoundData runs.
            _playing.value = false

            Logger.d("PortableV5PlayerViewModel", "toggleMoodSoundPlayback() >>> mood sound paused")
            return true
        }
        return false
    }

    /**
     * Check if there's an active mood sound
     */
    override fun hasActiveMoodSound(): Boolean {
        // A mood sound can be current while paused, which is why callers check both this and
        // isMoodSoundPlaying.
        return MoodSoundPlayer.currentMoodSound != null
    }

    /**
     * Check if mood sound is currently playing
     */
    override fun isMoodSoundPlaying(): Boolean {
        return MoodSoundPlayer.isPlaying()
    }

    /**
     * Sync the player state with the current mood sound
     */
    fun updateMoodSoundState() {
        viewModelScope.launch(AppDispatchers.main()) {
            // MoodSoundPlayer is read once, so both branches work from one snapshot.
            val isPlaying = MoodSoundPlayer.isPlaying()
            val currentMoodSound = MoodSoundPlayer.currentMoodSound

            Logger.d(
                "PortableV5PlayerViewModel",
                "updateMoodSoundState() >>> isPlaying: $isPlaying, currentMoodSound: ${currentMoodSound?.name}"
            )

            _moodSoundPlaying.value = isPlaying

            if (currentMoodSound != null) {
                // If there's a current mood sound, update the UI
                val formattedName = currentMoodSound.name.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase() else it.toString()
                }
                _moodSoundName.value = formattedName
                loadMoodSoundImage(currentMoodSound)
                _songName.value = _moodSoundName.value
                // "Mood Sound" also serves as a marker: the else branch clears song and artist
                // only while the artist still equals it, so real track data is kept.
                _artistName.value = "Mood Sound"
                _playing.value = isPlaying
                // Set directly, bypassing setSourceUnlessMood, so MOOD shows even while the mood
                // sound is paused.
                _inputSource.value = EnumInputSource.MOOD

                Logger.d("PortableV5PlayerViewModel", "updateMoodSoundState() >>> Mood sound active: ${currentMoodSound.name}, playing: $isPlaying, albumCoverUrl: ${_albumCoverUrl.value}, inputSource: ${_inputSource.value}")
            } else {
                // No mood sound - clear all mood sound data
                _moodSoundName.value = null
                _moodImagePath.value = null
                _albumCoverUrl.value = null
                // After this, setSourceUnlessMood(BT) shows BT only when the device looks busy; an
                // idle connected device gets no source.
                if (_artistName.value == "Mood Sound") {
                    _songName.value = null
                    _artistName.value = null
                }

                // Fall back to BT as the source
                setSourceUnlessMood(EnumInputSource.BT)

                Logger.d(
                    "PortableV5PlayerViewModel",
                    "updateMoodSoundState() >>> Mood sound stopped - source restored with Pulse fallback"
                )
                Logger.d(
                    "PortableV5PlayerViewModel",
                    "updateMoodSoundState() >>> No active mood sound, albumCoverUrl cleared"
                )
            }
        }
    }

    /**
     * Clear mood sound data and re-query the player info
     */
    fun clearMoodSoundData() {
        viewModelScope.launch(AppDispatchers.main()) {
            // Resets only the mood fields; song and artist keep their values until
            // requestPlayerInfo replies overwrite them, and a null reply leaves them unchanged.
            _moodSoundPlaying.value = false
            _moodSoundName.value = null
            _moodImagePath.value = null
            _albumCoverUrl.value = null

            // Runs inside the same coroutine, so the log below prints only after all queries
            // finish or one of them throws.
            requestPlayerInfo()

            Logger.d("PortableV5PlayerViewModel", "clearMoodSoundData() >>> Mood sound data cleared")
        }
    }
}
