/*
 * Reacts to lost audio focus by sending mood sound OFF to the device, then bringing the stored
 * enabled flag, player state, web page and player view model into line.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundStateManager

fun HomeBTV5HybridViewModel.handleAudioFocusLost() {
    try {
        Logger.debug("HomeBTV5HybridViewModel", "Audio focus lost - Sending MoodSound OFF to device")

        // The MAC address is preferred, and the BLE address is the fallback key for the stored
        // mood-sound state.
        val macAddress = device.getMacAddress() ?: device.getBleAddress()
        var currentMode = playerState.getMode()
        // The OFF command carries the player's current mode alongside the status.
        device.writeFeatures(arrayOf<IV5Write>(V5MoodSound(V5MoodSound.Status.OFF, currentMode)), device.getWriteChannel())
        Logger.debug("HomeBTV5HybridViewModel", "Audio focus lost - V5MoodSound OFF command sent to device with mode: $currentMode")

        // With neither address available, the stored enabled state is left unchanged.
        if (!macAddress.isNullOrEmpty()) {
            MoodSoundStateManager.updateEnabledState(macAddress, false)
        }
        
        playerState.setMoodSoundOn(false)

        val moodSoundInfo = MoodSoundInfo(isOn = false)
        Logger.debug("HomeBTV5HybridViewModel", "Audio focus lost - Notifying moodSoundInfo: $moodSoundInfo")
        hybridView?.dispatchToJs("getMoodSoundInfo", Tools.toJson(moodSoundInfo))
        HomeBTV5PlayerViewModel.reset()
    } catch (e: Exception) {
        Logger.error("HomeBTV5HybridViewModel", "Error notifying audio focus loss", e)
    }
}
