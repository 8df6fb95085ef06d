/*
 * Handles a device report of the active audio source. While isPowerOn is set, the report is
 * dropped so the mood sound source stays. Otherwise the source is stored in the audio controller
 * state and refreshState republishes it.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource

internal suspend fun CamV5HybridViewModel.onActiveAudioSourceChanged(activeSource: V5ActiveAudioSource) {
    Logger.debug("CamV5HybridViewModel", "onActiveAudioSourceChanged() >>> source: ${activeSource.source}")

    if (isPowerOn) {
        Logger.debug("CamV5HybridViewModel", "onActiveAudioSourceChanged() >>> mood sound session active, keeping mood source")
        return
    }

    audioController.state.setActiveSource(activeSource.source)
    refreshState()
}
