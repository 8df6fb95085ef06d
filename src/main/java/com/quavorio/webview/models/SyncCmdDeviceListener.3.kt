package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * One-shot listener: waits for the BLE response matching [reqCmd], detaches itself
 * from [device] and completes [completer] with the parsed result (or null on parse failure).
 */
class SyncCmdDeviceListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        // Responses for other commands are ignored; the listener stays attached until a matching
        // one arrives.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detached before parsing, so even a failed parse stops later matching responses from
            // reaching it.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val result = GsonUtil.parseJsonToBean(response.responseData, Any::class.java)
                completer.complete(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // Completing with null keeps the awaiting caller from hanging when parsing fails.
                completer.complete(null)
            }
        }
    }
}
