/*
 * Turns a one-shot device command into an awaitable result: the first reply that matches the
 * requested command, BLE by code or Wi-Fi by command name, unregisters this listener and completes
 * the shared deferred with the parsed value or null.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import com.quavorio.command.one.bean.ValueResponse

/**
 * Waits for the BLE response to [reqCmd], then unregisters itself and completes [completer]
 * with the parsed payload, or with null if parsing fails.
 */
class SyncCmdResponseListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) :
    IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        // Replies for other commands are ignored, so the listener stays registered and the
        // deferred stays pending.
        if (response.responsedCode == reqCmd.bleCmd) {
            device.unregisterDeviceListener(this as IGattListener)
            // A parse failure still completes with null, so an awaiting caller is not left
            // suspended.
            try {
                val data = GsonUtil.parseJsonToBean(response.responseData, Unit::class.java)
                completer.complete(data)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        if (cmd == reqCmd.wifiCmd) {
            device.unregisterDeviceListener(this)
            try {
                //解析Json
                val valueResponse = GsonUtil.parseJsonToBean(content!!, ValueResponse::class.java)
                completer.complete(valueResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
