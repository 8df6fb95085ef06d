/*
 * Starts or stops mood sound playback on the connected device when the device reports a mood sound
 * change, then tells the web layer through a getMoodSoundInfo event and records the on/off state.
 * An ON status maps the device mode to a sound name, looks it up in MoodSoundHelper and plays it
 * on the device address, while any other status stops playback. Both paths call the view model and
 * HomeBTV5PlayerViewModel before sending the event, and the stored on flag is set last.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundPlayer

import java.util.Locale

/**
 * Mood Sound Changed Event Handler
 */
class MoodSoundChanged(
    private val moodSound: V5MoodSound,
    private val model: CamV5HybridViewModel
) {
    suspend fun handle() {
        Logger.d("CamV5HybridViewModel", "onMoodSoundChanged() >>> status: ${moodSound.status}, mode: ${moodSound.mode}")

        // The fallback is used only when primaryAddress() is null, so an empty primary address is
        // not replaced and ends the handler below.
        val deviceMac = model.device.primaryAddress()
            ?: model.device.fallbackAddress()

        if (deviceMac.isNullOrEmpty()) {
            Logger.w("CamV5HybridViewModel", "onMoodSoundChanged() >>> no device address available")
            return
        }

        when (moodSound.status) {
            V5MoodSound.Status.ON -> {
                // The mode is stored before any check, so it is kept even when the mode is IGNORE,
                // the sound is missing or playback fails.
                model.deviceState().setMoodSoundMode(moodSound.mode)

                val moodSoundName = when (moodSound.mode) {
                    V5MoodSound.Mode.FOREST -> "forest"
                    V5MoodSound.Mode.FIREPLACE -> "fireplace"
                    V5MoodSound.Mode.OCEAN -> "ocean"
                    V5MoodSound.Mode.RAIN -> "rain"
                    V5MoodSound.Mode.CALM -> "calm"
                    // AURORA is looked up under the name glow.
                    V5MoodSound.Mode.AURORA -> "glow"
                    V5MoodSound.Mode.IGNORE -> {
                        Logger.w("CamV5HybridViewModel", "onMoodSoundChanged() >>> mode is IGNORE, skipping playback")
                        // This return leaves handle() entirely, so no state or event change
                        // follows.
                        return
                    }
                }

                val moodSoundObject = MoodSoundHelper.getMoodSoundByName(moodSoundName)
                if (moodSoundObject == null) {
                    Logger.w("CamV5HybridViewModel", "onMoodSoundChanged() >>> mood sound not found: $moodSoundName")
                    return
                }

                // On failure only a warning is logged, and the stored on flag and the web layer
                // stay unchanged.
                val startSuccess = MoodSoundPlayer.play(moodSoundObject, deviceMac)
                if (startSuccess) {
                    Logger.d("CamV5HybridViewModel", "onMoodSoundChanged() >>> audio playback started: ${moodSoundObject.name}")
                    model.onMoodSoundStarted(moodSoundObject.id)
                    HomeBTV5PlayerViewModel.enterMoodSoundMode()

                    MoodSoundInfo(true)
                    // currentSound is the found sound's name lowercased with the default locale,
                    // not the key used for the lookup.
                    val moodSoundInfoMap = mapOf(
                        "isOn" to true,
                        "currentSound" to moodSoundObject.name.lowercase(Locale.getDefault())
                    )
                    model.getHybridState()?.sendEvent(
                        "getMoodSoundInfo",
                        Tools.toJson(moodSoundInfoMap)
                    )
                    Logger.d("CamV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound ON: ${moodSoundObject.name}")
                    model.deviceState().setMoodSoundOn(true)
                } else {
                    Logger.w("CamV5HybridViewModel", "onMoodSoundChanged() >>> failed to start audio playback: ${moodSoundObject.name}")
                }
            }
            else -> {
                // Any status other than ON takes this stop path, and currentSound is sent as null.
                Logger.d("CamV5HybridViewModel", "onMoodSoundChanged() >>> stopping mood sound playback")
                MoodSoundPlayer.stop()
                model.onMoodSoundStopped()
                HomeBTV5PlayerViewModel.exitMoodSoundMode()

                val moodSoundInfoMap = mapOf(
                    "isOn" to false,
                    "currentSound" to null
                )
                model.getHybridState()?.sendEvent(
                    "getMoodSoundInfo",
                    Tools.toJson(moodSoundInfoMap)
                )
                Logger.d("CamV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound OFF")
                model.deviceState().setMoodSoundOn(false)
            }
        }
    }
}
