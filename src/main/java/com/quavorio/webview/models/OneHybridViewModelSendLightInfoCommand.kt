package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice
import com.quavorio.connect.OneGattSession
import com.quavorio.thread.DISPATCHER_IO

import kotlinx.coroutines.withContext

/** Sends a [LightInfoGattCommand] over the device's GATT session on [DISPATCHER_IO]. */
internal suspend fun sendLightInfoCommand(device: OneDevice, cmd: LightInfoGattCommand) {
    // If the session is null or not a OneGattSession, the command is dropped without error.
    withContext(DISPATCHER_IO) {
        (device.gattSession as? OneGattSession)?.sendCommand(cmd)
    }
}
