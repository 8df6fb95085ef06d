/*
 * Waits 800 ms, then reports the current device's cached info, or null when there is no current
 * device.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.delay

suspend fun PortableHybridViewModel.onAudioSourceStatusUpdated4() {
    delay(800)
    onDeviceEvent(getCurrentDevice()?.let { getCurrentCachedDeviceInfo(it) })
}
