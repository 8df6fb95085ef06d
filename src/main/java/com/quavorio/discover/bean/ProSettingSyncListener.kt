/*
 * Turns one device response into the result of a pending coroutine wait: responses whose code
 * differs from the requested command's BLE code are ignored, and the first match detaches this
 * listener and completes the deferred with the parsed payload.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IOneDeviceListener
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class ProSettingSyncListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) :
    IOneDeviceListener {
    // Completes the pending request once the response for the requested command arrives.
    override fun onResponseReceived(response: BLEResponse) {
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detaching first keeps later responses with the same code away from this listener.
            device.unregisterDeviceListener(this)
            try {
                val o =
                    GsonUtil.parseJsonToBean(response.responseData, Unit::class.java)
                completer.complete(o)
            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure still completes the deferred, with null, so an awaiting caller
                // is not left suspended.
                completer.complete(null)
            }
        }
    }
}
