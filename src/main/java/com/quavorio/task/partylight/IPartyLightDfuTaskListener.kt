/*
 * Callbacks through which a PartyLightOtaTask reports DFU status changes, BLE advertisement
 * matches and transfer progress.
 */
package com.quavorio.task.partylight

interface IPartyLightDfuTaskListener {
    fun onDfuStatusChanged(task: PartyLightOtaTask, status: EnumPartyLightDfuStatus, e: Exception?)
    fun onBLEAdvReceived(task: PartyLightOtaTask, match: Boolean)
    fun onProgress(task: PartyLightOtaTask, current: Int, total: Int, progress: Float)
}
