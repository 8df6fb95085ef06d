/*
 * Collects GetEQ events from a flow: each event is logged with the current device and both
 * responses, then built into EQ info and pushed back to the view model.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class GetEqEventCollector(
    private val model: OneCommanderGroupHybridViewModel
) : FlowCollector<OHVMEvent.GetEQEvent> {

    override suspend fun emit(value: OHVMEvent.GetEQEvent) {
        Logger.d(
            "OneCommanderGroupHybridViewModel",
            "getEQEvent() >>> device[${model.device}] eqResponse[${value.eqResponse}] eqListResponse[${value.eqListResponse}]"
        )
        // syncBuildGetEQ can return null, and then nothing is notified.
        val eq = model.syncBuildGetEQ(model.device, value.eqResponse, value.eqListResponse)
        eq?.let { model.notifyEQInfo(it) }
    }
}
