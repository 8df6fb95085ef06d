/*
 * Finishes an update from device info: reports up to date through the events listener, writes the
 * target version into the device cache, then stops all jobs.
 */
package com.quavorio.ota.one

internal class OneOtaViewModelEventsListenerHandleDeviceInfo(
    private val eventsListener: OneOtaEventsListener,
    private val model: OneOtaViewModel
) {
    suspend operator fun invoke() {
        eventsListener.checkAndNotifyUpToDate()
        model.updateFirmwareInfo()
        model.stopAllBusiness()
    }
}
