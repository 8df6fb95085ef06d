/*
 * Suspends until the deferred sunset mode result is ready, then returns it.
 */
package com.quavorio.webview.models.cam

import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode

import kotlinx.coroutines.Deferred

private suspend fun awaitSunsetModeInfo(deferred: Deferred<V5LightingSunsetMode>): V5LightingSunsetMode =
    deferred.await()
