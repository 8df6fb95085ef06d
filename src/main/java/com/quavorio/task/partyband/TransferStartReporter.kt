/*
 * Resets currentPercentage to 0 and reports it to the observer as the transfer's starting
 * progress, with the remaining-time estimate.
 */
package com.quavorio.task.partyband

import kotlinx.coroutines.CoroutineScope

internal class TransferStartReporter(
    private val task: PartyBandOtaTask,
) {
    suspend operator fun invoke (scope: CoroutineScope) {
        task.currentPercentage = 0
        task.observer.onTransferPercentage(task.currentPercentage, task.calRemainingMills())
    }
}
