/*
 * Bridges a device listener callback to a CompletableDeferred, so code awaiting the deferred
 * resumes once a response for the requested command arrives.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

// Waits for the reply to reqCmd, then detaches itself and completes the deferred with the parsed result.
class SyncCmdListener(val reqCmd: EnumCommandMapping, val device: OneDevice, val completer: CompletableDeferred<Any?>) :
    IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        // Responses for other commands are ignored, so the deferred stays pending.
        if (response.responsedCode == reqCmd.bleCmd) {
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val s: Any? = GsonUtil.parseJsonToBean(response.responseData, Unit::class.java)
                completer.complete(s)
            } catch (e: Exception) {
                e.printStackTrace()
                // Completing with null on parse failure still resumes any awaiting caller instead
                // of leaving it suspended.
                completer.complete(null)
            }
        }
    }
}
