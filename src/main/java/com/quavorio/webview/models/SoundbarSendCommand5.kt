/*
 * Sends a prepared soundbar GATT command through the device's GATT session on DISPATCHER_IO,
 * returning once the send call returns.
 */
package com.quavorio.webview.models

import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

suspend fun soundbarSendCommand5(device: OneDevice, oneGattCmd: SoundbarGattCommand3): Unit =
    withContext(DISPATCHER_IO) {
        // A null session, or one of another type, makes this a silent no-op rather than an error.
        val gattSession = device.gattSession as? OneGattSession
        gattSession?.sendCommand(oneGattCmd)
    }
