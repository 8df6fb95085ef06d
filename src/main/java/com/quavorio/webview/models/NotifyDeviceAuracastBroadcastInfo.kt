/*
 * Queries the current device's Auracast status, converts it for the web view and hands it to the
 * main-thread notifier.
 */
package com.quavorio.webview.models

import com.quavorio.connect.getAuracastStatus
import com.quavorio.log.Logger
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun OneAuracastAssistantHybridViewModel.notifyDeviceAuracastBroadcastInfo() {
  val device = currentDevice
  val responseGet = device?.let { getAuracastStatus(it, "OneAuracastAssistantHybridViewModel") }
  Logger.debug("OneAuracastAssistantHybridViewModel") {
    "notifyDeviceAuracastBroadcastInfo() >>> responseGet: $responseGet "
  }

  // No device, no response, or no status info each end the call without notifying.
  val auracastInfoGot = responseGet?.statusInfo ?: return

  val auracastInfoJson = auracastInfoGot.toJsAuracastInfo() ?: return

  withContext(AppDispatchers.main()) {
    notifyDeviceAuracastBroadcastInfoOnMain(auracastInfoJson, responseGet)
  }
}
