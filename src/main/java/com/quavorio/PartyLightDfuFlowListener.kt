/*
 * Mirrors the PartyBox listener for PartyLight DFU. Status changes and progress become text in the
 * dashboard view model's status display. Each callback also receives the task, but none of them
 * read it.
 */
package com.quavorio

import com.quavorio.task.partylight.EnumPartyLightDfuStatus
import com.quavorio.task.partylight.IPartyLightDfuTaskListener
import com.quavorio.task.partylight.PartyLightOtaTask
import kotlin.math.roundToInt

class PartyLightDfuFlowListener(private val viewModel: DashboardDialogViewModel): IPartyLightDfuTaskListener {
    /**
     * Advertisement matches are deliberately ignored; only status and progress reach the display.
     */
    override fun onBLEAdvReceived(task: PartyLightOtaTask, match: Boolean) {
    }

    override fun onDfuStatusChanged(
        task: PartyLightOtaTask,
        status: EnumPartyLightDfuStatus,
        e: Exception?
    ) {
        // A null exception adds nothing; a non-null one is appended right after the bracketed
        // status.
        val displayMsg = "Dfu [${status}]${e ?: ""}"
        viewModel._commandSendStatusDisplay.postValue(displayMsg)
    }

    override fun onProgress(
        task: PartyLightOtaTask,
        current: Int,
        total: Int,
        progress: Float
    ) {
        // For example, progress 1.0f gives "Dfu trans: 100"; current and total play no part.
        viewModel._commandSendStatusDisplay.postValue("Dfu trans: ${(progress * 100).roundToInt()}")
    }
}
