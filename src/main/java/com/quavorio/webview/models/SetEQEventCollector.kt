/*
 * Takes each EQ event from a flow, logs it, and passes the view model's current device with the
 * event's EQ value and callback to one of the view model's two EQ handlers.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import kotlinx.coroutines.flow.FlowCollector

/** Routes each SetEQEvent to the 7-band EQ handler when supported, else to the regular EQ handler. */
class SetEQEventCollector(val model: OneCommanderGroupHybridViewModel) :
    FlowCollector<OHVMEvent.SetEQEvent> {
    override suspend fun emit(value: OHVMEvent.SetEQEvent) {
        Logger.d(
            "OneCommanderGroupHybridViewModel",
            "setEQEvent() >>> device[${model.device}] setEQ[${value.setEQ}]" +
                "  callback[${value.callback}]"
        )
        // A null featureSupport fails the `== true` check, so devices with unknown support go to
        // the regular handler.
        if (model.featureSupport?.is7BandSupport() == true) model.handleSet7BandsEQ(
            model.device,
            value.setEQ,
            value.callback
        )
        else model.handleSetEQ(
            model.device,
            value.setEQ,
            value.callback
        )
    }
}
