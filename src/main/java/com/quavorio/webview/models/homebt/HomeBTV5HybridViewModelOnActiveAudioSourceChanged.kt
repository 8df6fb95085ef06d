/*
 * Stores the device's active audio source in the player state store, then calls
 * fetchLastFirmwareFrom, unless a mood sound session is active.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource

/**
 * 处理活动音频源变化
 */
internal suspend fun HomeBTV5HybridViewModel.onActiveAudioSourceChanged(
    activeSource: V5ActiveAudioSource
) {
    Logger.info("HomeBTV5HybridViewModel", "onActiveAudioSourceChanged() >>> source: ${activeSource.source}")

    // While mood sound is active the update is dropped entirely, so fetchLastFirmwareFrom is not
    // called either.
    if (checkMoodSoundActive()) {
        Logger.info("HomeBTV5HybridViewModel", "onActiveAudioSourceChanged() >>> mood sound session active, keeping mood source")
        return
    }

    getPlayerState().getStateStore().setActiveSource(activeSource.source)

    fetchLastFirmwareFrom()
}
