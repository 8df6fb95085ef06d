/*
 * Suspends until the deferred completes, then returns its sleep setting or rethrows its failure.
 */
package com.quavorio.music.player

import com.quavorio.v5protocol.bean.devinfofeat.V5SleepSetting
import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun awaitSleepSetting(completer: CompletableDeferred<V5SleepSetting>): V5SleepSetting {
  return completer.await()
}
