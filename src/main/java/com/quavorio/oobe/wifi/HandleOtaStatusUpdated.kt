/*
 * When the OTA status is updated, notifies up-to-date only if the model reports it.
 */
package com.quavorio.oobe.wifi

internal suspend fun WiFiOOBEViewModelEventsListener.handleOtaStatusUpdated(model: WiFiOOBEViewModel) {
    if (model.isUpToDate()) {
        checkAndNotifyUpToDate()
    }
}
