/*
 * Shows PartyBox DFU status changes and transfer progress as short text in the dashboard view
 * model's status display, so the dialog reflects the running update.
 */
package com.quavorio

import com.quavorio.task.partybox.ota.EnumPartyBoxDfuStatus
import com.quavorio.task.partybox.ota.IPartyBoxDfuTaskListener
import kotlin.math.roundToInt

class PartyBoxDfuFlowListener(private val viewModel: DashboardDialogViewModel): IPartyBoxDfuTaskListener {
    override fun onDfuStatusChanged(status: EnumPartyBoxDfuStatus, e: Exception?) {
        // When e is null nothing follows the bracket; otherwise the exception's text is appended
        // directly after it.
        val displayMsg = "Dfu [${status}]${e ?: ""}"
        viewModel._commandSendStatusDisplay.postValue(displayMsg)
    }

    override fun onProgress(current: Int, total: Int, progress: Float) {
        // Only the fraction is used; for example, progress 0.456f becomes 45.6 and rounds to "Dfu
        // trans: 46". current and total are ignored.
        viewModel._commandSendStatusDisplay.postValue("Dfu trans: ${(progress * 100).roundToInt()}")
    }
}
