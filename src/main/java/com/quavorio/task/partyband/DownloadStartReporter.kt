/*
 * Resets the task's currentPercentage to 0 and reports it to the observer as the download's
 * starting progress, with the remaining-time estimate.
 */
package com.quavorio.task.partyband

import kotlinx.coroutines.CoroutineScope

internal class DownloadStartReporter(
    private val task: PartyBandOtaTask,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        task.currentPercentage = 0
        task.observer.onDownloadPercentage(task.currentPercentage, task.calRemainingMills())
    }
}
