/*
 * Reacts to a mood-sound report from the device. When the status is ON, it records the mode and
 * maps it to a sound name. It then looks the sound up through MoodSoundHelper and plays it with
 * MoodSoundPlayer against the device address. On success it notifies listeners, starts the shared
 * player relay and marks the state playing. Any other status stops playback and the relay and
 * marks the state not playing.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.music.player.PortableV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer

internal suspend fun PortableV5HybridViewModel.onMoodSoundChanged(moodSound: V5MoodSound) {
    val status = moodSound.status
    val mode = moodSound.mode
    Logger.info("PortableV5HybridViewModel", "onMoodSoundChanged() >>> status: $status, mode: $mode")

    // Without an address neither branch runs, so even a stop report leaves playback and state
    // untouched.
    val deviceAddress = device.address() ?: device.fallbackAddress()
    if (deviceAddress.isNullOrEmpty()) {
        Logger.warn("PortableV5HybridViewModel", "onMoodSoundChanged() >>> no device address available")
        return
    }

    if (moodSound.status == V5MoodSound.Status.ON) {
        // Update state
        stateHolder.setMode(moodSound.mode)

        // Map mode to sound name
        val soundName = when (moodSound.mode) {
            V5MoodSound.Mode.FOREST -> "forest"
            V5MoodSound.Mode.FIREPLACE -> "fireplace"
            V5MoodSound.Mode.OCEAN -> "ocean"
            V5MoodSound.Mode.RAIN -> "rain"
            V5MoodSound.Mode.CALM -> "calm"
            V5MoodSound.Mode.AURORA -> "glow"
            // IGNORE returns after setMode has already stored the mode, without calling updateAll.
            V5MoodSound.Mode.IGNORE -> {
                Logger.warn("PortableV5HybridViewModel", "onMoodSoundChanged() >>> mode is IGNORE, skipping playback")
                return
            }
        }

        // Start playing the mood sound audio
        val sound = MoodSoundHelper.getMoodSoundByName(soundName)
        if (sound == null) {
            Logger.warn("PortableV5HybridViewModel", "onMoodSoundChanged() >>> mood sound not found: $soundName")
            return
        }

        val success = MoodSoundPlayer.play(sound, deviceAddress)
        // A failed play only logs: the relay is not started, the playing flag is unchanged and
        // updateAll is skipped.
        if (!success) {
            Logger.warn("PortableV5HybridViewModel", "onMoodSoundChanged() >>> failed to start audio playback: ${sound.name}")
        } else {
            Logger.info("PortableV5HybridViewModel", "onMoodSoundChanged() >>> audio playback started: ${sound.name}")

            notifyMoodSoundPlaying(sound.id)

            PortableV5PlayerViewModel.relay.start()

            // Update state to reflect that mood sound is playing
            stateHolder.setPlaying(true)
            updateAll()
        }
    } else {
        // Stop playback
        Logger.info("PortableV5HybridViewModel", "onMoodSoundChanged() >>> stopping mood sound playback")

        stopMoodSound()

        PortableV5PlayerViewModel.relay.stop()

        // Update state to reflect that mood sound is stopped
        stateHolder.setPlaying(false)

        updateAll()
    }
}
