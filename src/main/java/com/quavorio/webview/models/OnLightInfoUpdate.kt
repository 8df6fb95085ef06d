package com.quavorio.webview.models

/**
 * Class that encapsulates the logic to handle on light info update operations.
 */
internal class OnLightInfoUpdate(
    private val model: PartyBoxHybridViewModel,
) {

    /**
     * Invoke the operation
     */
    operator fun invoke() {
        // Skipped while the seek bar debouncer is tracking; light info and pattern are sent
        // together.
        if (!model.seekBarDebouncer.isTracking()) {
            model.notifyLightInfo()
            model.notifyLightPatternStatus()
        }
    }
}
