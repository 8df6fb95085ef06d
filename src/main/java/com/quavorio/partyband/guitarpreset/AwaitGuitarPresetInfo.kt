/*
 * Suspends the caller until the deferred is completed, then returns its guitar preset info.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import kotlinx.coroutines.CompletableDeferred

suspend fun awaitGuitarPresetInfo(completer: CompletableDeferred<V5GuitarPresetInfo>) =
  completer.await()
