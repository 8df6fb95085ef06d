package com.quavorio.oobe.wifi

internal suspend fun WiFiOOBEViewModel.EventsListener.handleOtaStatusUpdated(model: WiFiOOBEViewModel) {
    // Notify up-to-date only when the model already reports so.
    if (model.isUpToDate()) {
        checkAndNotifyUpToDate()
    }
}
