/*
 * Suspends for the deferred mic connection status; cancellation or failure propagates as an
 * exception.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import kotlinx.coroutines.Deferred

suspend fun Deferred<V5PortableMicConnectionStatus>.awaitDevInfoMicConnection() = await()
