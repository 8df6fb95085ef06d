/*
 * Starts or stops local mood-sound playback to match the device's reported state, then reports the
 * result to the page as getMoodSoundInfo. When the status is ON, it maps the mode to a sound name,
 * looks that sound up and plays it for the device address. On success it refreshes play info,
 * signals the player view model and records the on state. Any other status stops playback, waits
 * on awaitDeviceInfo, signals the stop and sends isOn false with a null currentSound. Since it is
 * a suspend function, it must be called from a coroutine.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundPlayer
import java.util.Locale

suspend fun HomeBTV5HybridViewModel.onMoodSoundChanged(moodSound: V5MoodSound) {
    val status = moodSound.status
    val mode = moodSound.mode
    Logger.debug("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> status: $status, mode: $mode")

    // Fall back to the second address when the first one is unknown
    val deviceAddress = mDevice.macAddress ?: mDevice.bleAddress
    // A null or empty address ends the call before any state change or playback, whether the
    // status is ON or not.
    if (deviceAddress.isNullOrEmpty()) {
        Logger.warn("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> no device address available")
        return
    }

    if (moodSound.status == V5MoodSound.Status.ON) {
        // The mode is stored before the IGNORE and lookup checks, so it is kept even when playback
        // is then skipped.
        mPlayerState.updateMoodSoundMode(moodSound.mode)

        val soundName = when (mode) {
            V5MoodSound.Mode.FOREST -> "forest"
            V5MoodSound.Mode.FIREPLACE -> "fireplace"
            V5MoodSound.Mode.OCEAN -> "ocean"
            V5MoodSound.Mode.RAIN -> "rain"
            V5MoodSound.Mode.CALM -> "calm"
            // AURORA is looked up under the name "glow", while each other mode uses its own name.
            V5MoodSound.Mode.AURORA -> "glow"
            V5MoodSound.Mode.IGNORE -> {
                Logger.warn("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> mode is IGNORE, skipping playback")
                return
            }
        }

        val mSound = MoodSoundHelper.getMoodSoundByName(soundName)
        if (mSound == null) {
            Logger.warn("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> mood sound not found: $soundName")
            return
        }

        val playbackStarted = MoodSoundPlayer.play(mSound, deviceAddress)
        val isOn = playbackStarted
        // If playback fails, nothing is sent to the page and the stored on state is left
        // unchanged.
        if (playbackStarted) {
            Logger.debug("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> audio playback started: ${mSound.name}")
            refreshPlayInfoById(mSound.id)
            HomeBTV5PlayerViewModel.notifyMoodSoundStarted()

            val moodSoundInfo = MoodSoundInfo(isOn)
            // currentSound comes from the looked-up sound's own name in lowercase, not from
            // soundName.
            val currentSound = mSound.name.lowercase(Locale.getDefault())

            val jsonData = mapOf(
                "isOn" to isOn,
                "currentSound" to currentSound,
            )

            hybridView?.notifyJs("getMoodSoundInfo", Tools.toJson(jsonData))
            Logger.debug("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound ON: ${mSound.name}")

            mPlayerState.updateMoodSoundOn(isOn)
        } else {
            Logger.warn("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> failed to start audio playback: ${mSound.name}")
        }
    } else {
        Logger.debug("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> stopping mood sound playback")
        MoodSoundPlayer.stop()
        // notifyMoodSoundStopped and the page update wait until awaitDeviceInfo returns.
        awaitDeviceInfo()
        HomeBTV5PlayerViewModel.notifyMoodSoundStopped()
        val isOn = false
        val currentSound: String? = null

        val jsonData = mapOf(
            "isOn" to isOn,
            "currentSound" to currentSound,
        )

        hybridView?.notifyJs("getMoodSoundInfo", Tools.toJson(jsonData))
        Logger.debug("HomeBTV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound OFF")

        mPlayerState.updateMoodSoundOn(isOn)
    }
}
