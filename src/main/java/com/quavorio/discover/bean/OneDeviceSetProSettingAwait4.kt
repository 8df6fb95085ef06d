/*
 * Suspends the caller until the deferred finishes, rethrowing it if it failed.
 */
package com.quavorio.discover.bean

import kotlinx.coroutines.CompletableDeferred

class OneDeviceSetProSettingAwait4(private val completer: CompletableDeferred<Unit>) {
    suspend operator fun invoke() {
        return completer.await()
    }
}
