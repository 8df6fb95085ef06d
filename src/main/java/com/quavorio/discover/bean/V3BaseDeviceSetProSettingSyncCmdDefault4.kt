package com.quavorio.discover.bean

import kotlinx.coroutines.CompletableDeferred

// Suspends until the completer is completed.
suspend fun setProSettingSyncCmdDefault4(completer: CompletableDeferred<Unit>): Unit {
    // A cancelled caller gets CancellationException here without completing or cancelling the
    // completer.
    return completer.await()
}
