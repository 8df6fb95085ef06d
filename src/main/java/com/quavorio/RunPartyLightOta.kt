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
    newTask.prepareAndStartOtaFlow(context, otaCrcType)
    // Runs only after prepareAndStartOtaFlow returns; if that throws, the listener stays
    // registered.
    newTask.unregisterListener(viewModel.partyLightDfuFlowListener)
}
