package com.quavorio

import android.content.Context
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.task.partylight.PartyLightOtaTask

internal suspend fun runPartyLightOta(
    newTask: PartyLightOtaTask,
    context: Context,
    otaCrcType: EnumOtaCrcType?,
    viewModel: DashboardDialogViewModel
) {
    try {
        newTask.prepareAndStartOtaFlow(context, otaCrcType)
    } finally {
        // Runs after prepareAndStartOtaFlow returns, throws or is cancelled, so the listener
        // is always unregistered.
        newTask.unregisterListener(viewModel.partyLightDfuFlowListener)
    }
}
