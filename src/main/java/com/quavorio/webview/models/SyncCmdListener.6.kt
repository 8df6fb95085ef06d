/*
 * Turns a callback-based device listener into a coroutine result. Each response is checked against
 * the requested command's code, and the first match detaches the listener and completes the
 * deferred.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import com.quavorio.command.one.bean.ValueResponse
import kotlinx.coroutines.CompletableDeferred

// Waits for the BLE response to reqCmd, then completes with the parsed ValueResponse (or null on parse failure).
class SyncCmdListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onResponseReceived(response: BLEResponse) {
        // Responses for other commands are ignored, so the listener stays registered and the
        // deferred stays pending.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detaching happens before parsing, so a parse failure still detaches the listener.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val beanResponse = GsonUtil.parseJsonToBean(
                    response.responseData,
                    ValueResponse::class.java
                )
                completer.complete(beanResponse)
            }catch (e: Exception){
                e.printStackTrace()
                // Completing with null on failure keeps the awaiting caller from waiting forever.
                completer.complete(null)
            }
        }
    }
}
