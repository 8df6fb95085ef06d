/*
 * Sends one GATT command through the device's session on the calling thread.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice

class SoundbarFeatureSend(
    private val device: OneDevice,
    private val gattCmd: OneGattCommand
) {

    fun send() {
        // A null session, or one that is not a OneGattSession, makes this a silent no-op.
        val gattSession = device.gattSession as? OneGattSession
        gattSession?.sendCommand(gattCmd)
    }
}
