/*
 * Reads the broadcasters the current device reports nearby, maps each one to its JS form and
 * delivers the list on the main dispatcher.
 */
package com.quavorio.webview.models

import com.quavorio.connect.getAuracastBroadcasters
import com.quavorio.log.Logger
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun OneAuracastAssistantHybridViewModel.notifyScanningAuracastBroadcast() {
  val device = currentDevice
  val responseGet = device?.let { getAuracastBroadcasters(it, "OneAuracastAssistantHybridViewModel") }
  Logger.debug("OneAuracastAssistantHybridViewModel") {
    "notifyScanningAuracastBroadcast() >>> responseGet: $responseGet"
  }

  // Returns without notifying when there is no device, response, or broadcaster list; an empty
  // list is still sent.
  val broadcasterGot = responseGet?.broadcasterList?.broadcasters ?: return

  val broadcasterInfoJson = JSNearbyAuracastBroadcasterInfo(broadcasterGot.map { it.toJsBroadcaster() })

  withContext(AppDispatchers.main()) {
    notifyScanningAuracastBroadcastOnMain(broadcasterInfoJson)
  }
}
