/*
 * Hands the command to the device's GATT session on the calling thread, without waiting for any
 * reply.
 */
package com.quavorio.webview.models

import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice

class SoundbarCmd1SendTask(private val device: OneDevice, private val oneGattCmd: SoundbarCmd1Command) {

    fun run() {
        // Reading the session into a local lets the smart cast apply.
        val session = device.gattSession
        // A null session or one of another type sends nothing.
        if (session is OneGattSession) session.sendCommand(oneGattCmd)
    }
}
