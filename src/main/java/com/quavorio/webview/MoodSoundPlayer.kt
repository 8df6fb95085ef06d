package com.quavorio.webview

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.Utils
import com.quavorio.log.Logger
import java.io.IOException

/**
 * Unified mood sound player for all devices
 * Plays mood sounds in loop
 * Features:
 * - Audio focus management to coordinate with other apps
 * - Background audio playback (continues when app is in background)
 */
@Keep
object MoodSoundPlayer {

    private const val TAG = "MoodSoundPlayer"

    private fun applyEffectiveVolume() {
        // Effective volume is target times duck, clamped to 0..1; for example, a target of 0.8
        // while ducked (0.6) gives 0.48.
        val effectiveVolume = (targetVolume * focusDuckMultiplier).coerceIn(0f, 1f)
        // With no player this does nothing, but targetVolume is kept and applied when the next
        // player is built in play().
        exoPlayer?.volume = effectiveVolume
        updateLoudnessEnhancerGain()
        Logger.d(TAG, "Volume applied target=$targetVolume duck=$focusDuckMultiplier effective=$effectiveVolume")
    }
    
    // ExoPlayer instance
    private var exoPlayer: ExoPlayer? = null
    
    // AudioManager for audio focus
    private var audioManager: AudioManager? = null

    // AudioFocusRequest for API 26+ — stored so abandonAudioFocus() uses the same object
    private var audioFocusRequest: AudioFocusRequest? = null
    
    // Set once the lifecycle observer has been registered
    private var isInitialized = false
    
    // Callbacks for mood sound state changes
    @get:Keep
    var onMoodSoundStartedCallback: ((String) -> Unit)? = null // Callback when mood sound starts (to pause any device playback)
    
    /**
     * Listeners are invoked in insertion order; the single-callback properties below own slot 0 of
     * the matching list.
     */
    private val moodSoundPlayListeners = ArrayList<(MoodSound) -> Unit>()
    private val moodSoundStopListeners = ArrayList<() -> Unit>()
    private val moodSoundPauseListeners = ArrayList<() -> Unit>()
    private val audioFocusLostListeners = ArrayList<() -> Unit>()

    /**
     * Setting this replaces or removes whatever sits at index 0, which may be a listener added
     * through an add method; the getter likewise returns that first entry.
     */
    @get:Keep
    var onAudioFocusLostCallback: (() -> Unit)?
        get() = audioFocusLostListeners.firstOrNull()
        set(value) {
            if (audioFocusLostListeners.isEmpty()) {
                value?.let { audioFocusLostListeners.add(it) }
            } else {
                if (value != null) {
                    audioFocusLostListeners[0] = value
                } else {
                    audioFocusLostListeners.removeAt(0)
                }
            }
        }

    @get:Keep
    var onMoodSoundPauseCallback: (() -> Unit)?
        get() = moodSoundPauseListeners.firstOrNull()
        set(value) {
            if (moodSoundPauseListeners.isEmpty()) {
                value?.let { moodSoundPauseListeners.add(it) }
            } else {
                if (value != null) {
                    moodSoundPauseListeners[0] = value
                } else {
                    moodSoundPauseListeners.removeAt(0)
                }
            }
        }

    @get:Keep
    var onMoodSoundPlayCallback: ((MoodSound) -> Unit)?
        get() = moodSoundPlayListeners.firstOrNull()
        set(value) {
            if (moodSoundPlayListeners.isEmpty()) {
                value?.let { moodSoundPlayListeners.add(it) }
            } else {
                if (value != null) {
                    moodSoundPlayListeners[0] = value
                } else {
                    moodSoundPlayListeners.removeAt(0)
                }
            }
        }

    @get:Keep
    var onMoodSoundStopCallback: (() -> Unit)?
        get() = moodSoundStopListeners.firstOrNull()
        set(value) {
            if (moodSoundStopListeners.isEmpty()) {
                value?.let { moodSoundStopListeners.add(it) }
            } else {
                if (value != null) {
                    moodSoundStopListeners[0] = value
                } else {
                    moodSoundStopListeners.removeAt(0)
                }
            }
        }

    fun addMoodSoundPlayListener(listener: (MoodSound) -> Unit) {
        // Duplicates are detected by lambda equality, so only the same instance is skipped, and
        // removal needs that same instance too.
        if (!moodSoundPlayListeners.contains(listener)) {
            moodSoundPlayListeners.add(listener)
        }
    }

    fun removeMoodSoundPlayListener(listener: (MoodSound) -> Unit) {
        moodSoundPlayListeners.remove(listener)
    }

    fun addMoodSoundStopListener(listener: () -> Unit) {
        if (!moodSoundStopListeners.contains(listener)) {
            moodSoundStopListeners.add(listener)
        }
    }

    fun removeMoodSoundStopListener(listener: () -> Unit) {
        moodSoundStopListeners.remove(listener)
    }

    fun addMoodSoundPauseListener(listener: () -> Unit) {
        if (!moodSoundPauseListeners.contains(listener)) {
            moodSoundPauseListeners.add(listener)
        }
    }

    fun removeMoodSoundPauseListener(listener: () -> Unit) {
        moodSoundPauseListeners.remove(listener)
    }
    
    // Current active mood sound
    @get:Keep
    var currentMoodSound: MoodSound? = null
        private set
    
    // Playback state
    private var isPlaying = false

    // Set when playback was paused by a transient audio focus loss
    private var pausedByFocusLoss = false
    
    // Volume level (0.0 to 1.0)
    private const val DEFAULT_PLAYER_VOLUME = 1.0f
    private const val DUCK_VOLUME_MULTIPLIER = 0.6f
    private var targetVolume = DEFAULT_PLAYER_VOLUME
    private var focusDuckMultiplier = 1f

    private var loudnessEnhancer: LoudnessEnhancer? = null
    private const val DEFAULT_LOUDNESS_GAIN_MB = 900
    private const val MAX_LOUDNESS_GAIN_MB = 1200
    
    // Current device address track which device enabled mood sound
    private var currentDeviceAddress: String? = null
    
    /**
     * Runs on first access to the object; Lifecycle.addObserver must be called on the main thread,
     * so that first access belongs there.
     */
    init {
        // Observe application lifecycle to track app state
        // Note: Mood sound continues playing when app goes to background
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_STOP -> {
                        // App moved to background
                        // Mood sound continues playing in background (don't stop it)
                        Logger.d(TAG, "App moved to background, mood sound continues playing")
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // App process is being destroyed
                        // Stop mood sound playback and clear state
                        Logger.d(TAG, "App process destroying, stopping mood sound and clearing state")
                        // Clears the saved enabled state but does not notify stop listeners.
                        stopAndClearState()
                    }
                    else -> {
                        // Other lifecycle events (ON_CREATE, ON_START, ON_RESUME, ON_PAUSE)
                        // We don't track foreground state, only background/destroy states for mood sound control
                    }
                }
            }
        })
        
        isInitialized = true
    }

    /**
     * Internal function to abandon audio focus
     */
    private fun abandonAudioFocus() {
        val manager = audioManager ?: return
        try {
            // Abandon with the same request object that was used to acquire focus
            val storedRequest = audioFocusRequest
            if (storedRequest != null) {
                // Abandoning needs the exact request object that acquired focus.
                manager.abandonAudioFocusRequest(storedRequest)
                Logger.d(TAG, "Audio focus abandoned (API 26+)")
            }
            // Cleared even when no request was stored; if abandoning throws, the old request stays
            // stored.
            audioFocusRequest = null
        } catch (e: Exception) {
            Logger.e(TAG, "Error abandoning audio focus", e)
        }
    }

    private fun calculateLoudnessGainMb(): Int {
        // Gain in millibels, stepped down with the target volume
        return when {
            // Gain steps with the target volume: 0.95 gives 1200 mB, 0.7 gives 900 mB and 0.5
            // gives 450 mB. There is a jump from about 540 just below 0.6 to 900 at 0.6.
            targetVolume >= 0.9f -> MAX_LOUDNESS_GAIN_MB
            targetVolume >= 0.6f -> DEFAULT_LOUDNESS_GAIN_MB
            else -> (DEFAULT_LOUDNESS_GAIN_MB * targetVolume).toInt().coerceIn(0, DEFAULT_LOUDNESS_GAIN_MB)
        }
    }

    internal fun configureLoudnessEnhancer(audioSessionId: Int) {
        // The session id is not assigned yet; AudioSessionListener calls this again once the
        // player reports a real id.
        if (audioSessionId == AudioManager.AUDIO_SESSION_ID_GENERATE) return

        try {
            // Releases any enhancer bound to an earlier session so that only one is kept.
            releaseLoudnessEnhancer()

            val targetGainMb = calculateLoudnessGainMb()
            loudnessEnhancer = LoudnessEnhancer(audioSessionId).apply {
                setTargetGain(targetGainMb)
                setEnabled(true)
            }
            Logger.d(TAG, "LoudnessEnhancer enabled, gain=${targetGainMb}mB session=$audioSessionId")
        } catch (e: Exception) {
            Logger.w(TAG, "LoudnessEnhancer not available: ${e.message}")
            releaseLoudnessEnhancer()
        }
    }

    private fun updateLoudnessEnhancerGain() {
        try {
            val targetGainMb = calculateLoudnessGainMb()
            loudnessEnhancer?.setTargetGain(targetGainMb)
            if (loudnessEnhancer != null) {
                Logger.d(TAG, "LoudnessEnhancer gain updated to ${targetGainMb}mB")
            }
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to update LoudnessEnhancer gain: ${e.message}")
        }
    }

    private fun releaseLoudnessEnhancer() {
        try {
            loudnessEnhancer?.setEnabled(false)
            loudnessEnhancer?.release()
        } catch (e: Exception) {
        } finally {
            loudnessEnhancer = null
        }
    }

    /**
     * Internal function to handle audio focus changes from OS
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                Logger.d(TAG, "Audio focus gained, restoring steady volume")
                focusDuckMultiplier = 1f
                applyEffectiveVolume()
                // Resumes only after a transient loss paused playback; with no player, resume()
                // does nothing.
                if (!isPlaying && pausedByFocusLoss) {
                    resume()
                }
                pausedByFocusLoss = false
            }
            
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Logger.d(TAG, "Audio focus lost with ducking, applying temporary attenuation")
                focusDuckMultiplier = DUCK_VOLUME_MULTIPLIER
                applyEffectiveVolume()
            }
            
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Logger.d(TAG, "Audio focus lost temporarily, pausing mood sound")
                pausedByFocusLoss = isPlaying()
                pause()
            }
            
            AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d(TAG, "Audio focus lost permanently, stopping mood sound")
                // Listeners run before stop(), so they still see currentMoodSound set. stop() then
                // clears the saved state and notifies stop listeners.
                audioFocusLostListeners.toList().forEach { listener ->
                    listener.invoke()
                }
                stop(persistState = true)
            }
        }
    }

    /**
     * Request audio focus with media usage attributes
     * 
     * @return true if audio focus was granted, false otherwise
     */
    private fun requestAudioFocus(context: android.content.Context): Boolean {
        val manager = audioManager ?: return false
        
        return try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            // Create and store the AudioFocusRequest so abandonAudioFocus() can reuse it
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener { focusChange ->
                    handleAudioFocusChange(focusChange)
                }
                .build()
            
            // The request was assigned just above, so it is non-null here.
            val result = manager.requestAudioFocus(audioFocusRequest!!)
            
            Logger.d(TAG, "Audio focus request result (API 26+): $result")
            // Delayed gain is disabled, so only a granted result counts as success.
            result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } catch (e: Exception) {
            Logger.e(TAG, "Error requesting audio focus", e)
            false
        }
    }

    /**
     * Play mood sound by name
     * @param soundName Name of the mood sound file
     * @param deviceAddress Optional device address that enabled mood sound (for state tracking)
     * @param context Application context
     * @return true if playing started successfully
     */
    fun play(soundName: String, deviceAddress: String? = null, context: android.content.Context = Utils.getApp()): Boolean {
        return try {
            val moodSound = MoodSoundHelper.getMoodSoundByName(soundName, context)
            if (moodSound != null) {
                play(moodSound, deviceAddress, context)
            } else {
                Logger.w(TAG, "Mood sound not found: $soundName")
                false
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error playing mood sound: $soundName", e)
            false
        }
    }
    
    /**
     * Play a mood sound
     * @param moodSound The mood sound to play
     * @param deviceAddress Optional device address that enabled mood sound (for state tracking)
     * @param context Application context
     * @return true if playing started successfully
     */
    fun play(moodSound: MoodSound, deviceAddress: String? = null, context: android.content.Context = Utils.getApp()): Boolean {
        return try {
            Logger.d(TAG, "Playing mood sound: ${moodSound.name} from ${moodSound.audioPath}, device: $deviceAddress")
            
            // If same mood sound is already playing, don't restart
            if (currentMoodSound?.name == moodSound.name && isPlaying && exoPlayer?.isPlaying == true) {
                Logger.d(TAG, "Same mood sound already playing: ${moodSound.name}, skipping restart")
                return true
            }
            
            // Release old player without persisting state or notifying listeners
            stop(persistState = false, notifyListeners = false)
            
            // Get AudioManager if not already initialized
            if (audioManager == null) {
                // Stays null if the service is unavailable; focus requests then return false and
                // abandoning does nothing.
                audioManager = context.getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager
            }
            
            // Request audio focus from OS
            val focusGranted = requestAudioFocus(context)
            if (!focusGranted) {
                // Playback proceeds without focus.
                Logger.w(TAG, "Failed to request audio focus, but continuing playback")
                // Continue anyway - better to play than not play
            }
            
            // Verify the asset exists
            context.assets.open(moodSound.audioPath).close() // Just verify file exists

            // Initialize ExoPlayer with audio attributes for media playback
            val audioAttributes = androidx.media3.common.AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build()

            val newExoPlayer = ExoPlayer.Builder(context)
                .build()
            // The false argument keeps ExoPlayer from handling audio focus itself; focus is
            // managed by this object.
            newExoPlayer.setAudioAttributes(audioAttributes, false)
            // Re-binds the LoudnessEnhancer whenever the player's audio session id changes.
            newExoPlayer.addListener(AudioSessionListener())
            
            // Set MediaItem with asset path
            val mediaItem = MediaItem.fromUri("asset:///${moodSound.audioPath}")
            newExoPlayer.setMediaItem(mediaItem)
            
            // Set repeat mode to loop the sound
            newExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)

            // Apply effective volume after any transient ducking update.
            newExoPlayer.volume = (targetVolume * focusDuckMultiplier).coerceIn(0f, 1f)

            newExoPlayer.prepare()
            newExoPlayer.play()

            // Skipped while the session id is still unassigned; the listener added above covers
            // the later id.
            configureLoudnessEnhancer(newExoPlayer.audioSessionId)

            exoPlayer = newExoPlayer
            currentMoodSound = moodSound
            isPlaying = true
            currentDeviceAddress = deviceAddress
            
            // Save mood sound enabled state for this device
            if (deviceAddress != null) {
                // The enabled state is persisted only when a device address was given.
                MoodSoundStateManager.updateEnabledState(deviceAddress, true)
            }
            
            Logger.d(TAG, "Mood sound started successfully: ${moodSound.name}")
            
            // Notify listeners that mood sound has started
            moodSoundPlayListeners.toList().forEach { listener ->
                listener.invoke(moodSound)
            }
            
            // Notify callback that mood sound has started (so device playback can be paused)
            if (deviceAddress != null) {
                // Runs after the play listeners and only when a device address was given.
                onMoodSoundStartedCallback?.invoke(deviceAddress)
                Logger.d(TAG, "Notified callback to pause device playback")
            }
            
            true
        } catch (e: IOException) {
            Logger.e(TAG, "Error playing mood sound: ${moodSound.name}", e)
            // The old player was already released by stop(), so only this attempt's focus and
            // state are cleared.
            abandonAudioFocus()
            exoPlayer?.release()
            exoPlayer = null
            currentMoodSound = null
            isPlaying = false
            false
        } catch (e: Exception) {
            Logger.e(TAG, "Unexpected error playing mood sound: ${moodSound.name}", e)
            abandonAudioFocus()
            exoPlayer?.release()
            exoPlayer = null
            currentMoodSound = null
            isPlaying = false
            false
        }
    }

    /**
     * Stop and release current mood sound playback
     * - Clears mood sound enabled state when persistState is set
     * - Abandons audio focus to allow other apps to play
     * - Notifies stop listeners when notifyListeners is set
     */
    fun stop(persistState: Boolean = true, notifyListeners: Boolean = true) {
        try {
            // stop() is called only while playing, but release() always runs so a paused player is
            // freed too.
            exoPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                    Logger.d(TAG, "Mood sound stopped: ${currentMoodSound?.name}")
                }
                player.release()
            }
            
            abandonAudioFocus()
            
            // False when replacing a sound or in release(), so the device's enabled state
            // survives.
            if (persistState) {
                currentDeviceAddress?.let { address ->
                    MoodSoundStateManager.updateEnabledState(address, false)
                }
            }

            if (notifyListeners) {
                // A listener that throws skips the remaining listeners, but the finally block
                // still resets state.
                moodSoundStopListeners.toList().forEach { listener ->
                    listener.invoke()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error stopping mood sound", e)
        } finally {
            releaseLoudnessEnhancer()
            exoPlayer = null
            currentMoodSound = null
            isPlaying = false
            // DEFAULT_PLAYER_VOLUME is 1.0, so this resets the duck multiplier and the next player
            // starts unducked.
            focusDuckMultiplier = DEFAULT_PLAYER_VOLUME
            pausedByFocusLoss = false
            currentDeviceAddress = null
        }
    }

    /**
     * Release the player without clearing the saved enabled state
     */
    fun release() {
        // Stop listeners are still notified because notifyListeners keeps its default.
        stop(persistState = false)
    }
    
    /**
     * Stop mood sound playback and clear all state
     * Called when app process is being destroyed
     * - Stops playback immediately
     * - Clears mood sound enabled state
     * - Does NOT notify listeners
     */
    private fun stopAndClearState() {
        try {
            exoPlayer?.let { player ->
                if (player.isPlaying) {
                    player.stop()
                    Logger.d(TAG, "Mood sound stopped due to app destruction")
                }
                player.release()
            }
            
            // Clear mood sound state on app destruction
            currentDeviceAddress?.let { address ->
                MoodSoundStateManager.updateEnabledState(address, false)
                Logger.d(TAG, "Mood sound state cleared for device: $address")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error stopping and clearing mood sound state", e)
        } finally {
            // Always reset state regardless of success/failure
            exoPlayer = null
            currentMoodSound = null
            isPlaying = false
            currentDeviceAddress = null
        }
    }
    
    /**
     * Pause mood sound playback
     * Called when:
     * - When audio focus is lost temporarily
     * - Manually by user
     */
    fun pause() {
        try {
            exoPlayer?.let { player ->
                if (player.isPlaying) {
                    player.pause()
                    // The flag changes only on a real transition, so pause listeners never fire
                    // for a player that is already paused.
                    isPlaying = false
                    Logger.d(TAG, "Mood sound paused: ${currentMoodSound?.name}")
                    moodSoundPauseListeners.toList().forEach { listener ->
                        listener.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error pausing mood sound", e)
        }
    }
    
    /**
     * Resume mood sound playback
     * Called when:
     * - Audio focus is regained
     * - Manually by user
     */
    fun resume() {
        try {
            exoPlayer?.let { player ->
                if (!player.isPlaying) {
                    // No listener is notified on resume, and with no player this is a no-op.
                    player.play()
                    isPlaying = true
                    Logger.d(TAG, "Mood sound resumed: ${currentMoodSound?.name}")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error resuming mood sound", e)
        }
    }
    
    /**
     * Check if mood sound is currently playing
     */
    fun isPlaying(): Boolean = isPlaying && exoPlayer?.isPlaying == true
    
    /**
     * Set volume (0.0 to 1.0)
     * 
     * The effective volume is the target volume multiplied by the focus duck multiplier,
     * which is lowered while audio focus is lost with ducking.
     */
    fun setVolume(volume: Float) {
        try {
            // Out-of-range input is clamped, for example 1.5 becomes 1.0, and the value is kept
            // even when no player exists.
            targetVolume = volume.coerceIn(0f, 1f)
            applyEffectiveVolume()
        } catch (e: Exception) {
            Logger.e(TAG, "Error setting volume", e)
        }
    }

}
