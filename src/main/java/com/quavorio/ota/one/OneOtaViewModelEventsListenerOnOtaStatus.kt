/*
 * Forwards a status event, as a suspend call, to the events listener's updateOtaStatus.
 */
package com.quavorio.ota.one

import com.quavorio.command.one.bean.OtaStatus

internal class OneOtaViewModelEventsListenerOnOtaStatus(
    private val eventsListener: OneOtaEventsListener,
    private val status: OtaStatus
) {
    suspend operator fun invoke() {
        eventsListener.updateOtaStatus(status)
    }
}
