/*
 * Suspends until the deferred completes, then returns the Auracast mode it holds.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastMode

import kotlinx.coroutines.CompletableDeferred

suspend fun awaitDevInfo(completer: CompletableDeferred<V5AuracastMode>): V5AuracastMode = completer.await()
