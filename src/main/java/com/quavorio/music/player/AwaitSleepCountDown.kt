/*
 * Suspends until the deferred completes, then returns its sleep count-down or rethrows its
 * failure.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SleepCountDown
import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun awaitSleepCountDown(
  completer: CompletableDeferred<V5SleepCountDown>
): V5SleepCountDown {
  return completer.await()
}
