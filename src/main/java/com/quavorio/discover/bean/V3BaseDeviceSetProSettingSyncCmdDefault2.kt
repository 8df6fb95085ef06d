package com.quavorio.discover.bean

import kotlinx.coroutines.CompletableDeferred

// Suspends until the completer is completed.
suspend fun setProSettingSyncCmdDefault2(completer: CompletableDeferred<Unit>): Unit {
    // Rethrows the completer's exception if it failed; caller cancellation does not cancel the
    // completer.
    return completer.await()
}
