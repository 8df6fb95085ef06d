/*
 * Handles a device going offline by logging its id and setting the UI state to Finish.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger2

internal fun OneAuracastAssistantHybridViewModel.onDeviceOfflineFinish(device: BaseDevice<*, *, *, *, *, *>) {
    Logger2.d("OneAuracastAssistantHybridViewModel") { "onDeviceOffline() >>> device[${device.deviceId}] emit finishActivity" }
    uiState.value = UiState.Finish
}
