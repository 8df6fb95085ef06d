package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.delay

// Triggers the cast LED every 3 seconds
suspend fun blinkPrimaryGreenLed(device: OneDevice) {
    // Runs until the coroutine is cancelled, which takes effect at delay.
    repeat(Int.MAX_VALUE) {
        device.triggerCastLED()
        delay(3000)
    }
}
