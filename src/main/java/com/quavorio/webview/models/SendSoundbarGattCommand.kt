/*
 * Sends a sync GATT command through the device's session on the IO dispatcher.
 */
package com.quavorio.webview.models

import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

internal suspend fun sendSoundbarGattCommand(
    device: OneDevice,
    oneGattCmd: SoundbarSyncGattCommand0,
) {
    withContext(DISPATCHER_IO) {
        // If the session is null or of another type, the command is silently skipped.
        val gattSession = device.gattSession as? OneGattSession
        gattSession?.sendCommand(oneGattCmd)
    }
}
