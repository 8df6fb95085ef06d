/*
 * Turns one BLE reply into a coroutine result: whoever awaits the deferred resumes when a matching
 * response arrives, and the listener then removes itself.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

// Waits for the reply to the requested BLE command and completes the deferred with the parsed response, or null if parsing fails.
class SyncCmdListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer: CompletableDeferred<Any?>) : IOneDeviceListener {

    override fun onResponseReceived(response: BLEResponse) {
        // Replies for other commands are ignored and the listener stays registered.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistering before parsing detaches the listener even when parsing fails.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val resData = GsonUtil.parseJsonToBean(response.responseData, RearSpeakerVolumeResponse::class.java)
                completer.complete(resData)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure still completes the deferred, so waiters resume with null.
                completer.complete(null)
            }
        }
    }
}
