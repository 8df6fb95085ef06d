/*
 * Forwards the status to the events listener's updateOtaStatus, the same path that
 * OneOtaViewModelEventsListenerOnOtaStatus uses.
 */
package com.quavorio.ota.one

import com.quavorio.command.one.bean.OtaStatus

internal class OneOtaViewModelEventsListenerOnUpnpOtaStatus(
    private val eventsListener: OneOtaEventsListener,
    private val status: OtaStatus
) {
    suspend operator fun invoke() {
        eventsListener.updateOtaStatus(status)
    }
}
