/*
 * Turns the device's response callback into a one-shot result that a coroutine can await through
 * the shared deferred. Responses with other codes are ignored, so the listener stays registered
 * until its own command's code arrives.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the BLE response to [reqCmd], then unregisters itself and completes
 * [completer] with the parsed [ValueResponse], or with null if parsing fails.
 */
class LightInfoResponseListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) :
    IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistering first means later responses with the same code no longer reach this
            // listener.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                completer.complete(
                    GsonUtil.parseJsonToBean(
                        response.responseData,
                        ValueResponse::class.java
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Completing with null on a parse failure keeps the awaiting caller from staying
                // suspended.
                completer.complete(null)
            }
        }
    }

}
