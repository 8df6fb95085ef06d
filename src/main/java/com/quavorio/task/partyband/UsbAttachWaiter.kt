/*
 * Puts a new deferred on the task, then suspends until another party completes it; completions
 * made before this call are not counted.
 */
package com.quavorio.task.partyband

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class UsbAttachWaiter(
    private val task: PartyBandOtaTask,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        task.usbDeviceAttachedCompleter = CompletableDeferred()
        task.usbDeviceAttachedCompleter!!.await()
    }
}
