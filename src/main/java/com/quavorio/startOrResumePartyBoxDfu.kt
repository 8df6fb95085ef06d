/*
 * Runs or resumes a PartyBox DFU flow on the given task, then detaches the dashboard's PartyBox
 * DFU listener from that task.
 */
package com.quavorio

import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.task.partybox.ota.PartyBoxOtaTask

@Suppress("NOTHING_TO_INLINE")
suspend inline fun startOrResumePartyBoxDfu(
    newTask: PartyBoxOtaTask,
    crcType: EnumOtaCrcType?,
    remoteFirmwareVersion: String,
    otaFilePath: String,
    viewModel: DashboardDialogViewModel
) {
    newTask.run {
        startOrResumeDfuFlow(crcType, remoteFirmwareVersion, otaFilePath)
        // The listener is removed only after startOrResumeDfuFlow returns; if that call throws, it
        // stays registered.
        unregisterListener(viewModel.partyBoxDfuFlowListener)
    }
}
