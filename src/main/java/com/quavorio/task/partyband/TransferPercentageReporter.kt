/*
 * Turns an OTA transfer notification into the task's percentage and tells the observer, with the
 * remaining-time estimate.
 */
package com.quavorio.task.partyband

import com.quavorio.v5protocol.bean.V5OtaNotification
import kotlinx.coroutines.CoroutineScope

internal class TransferPercentageReporter(
    private val sendNotification: V5OtaNotification,
    private val task: PartyBandOtaTask,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val percentage = sendNotification.percentage / 100
        // Equal values are skipped, so repeated notifications with the same result make no
        // observer call.
        if (percentage != task.currentPercentage) {
            task.currentPercentage = percentage
            task.observer.onTransferPercentage(task.currentPercentage, task.calRemainingMills())
        }
    }
}
