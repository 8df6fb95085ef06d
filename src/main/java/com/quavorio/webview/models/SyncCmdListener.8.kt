package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the BLE response matching [reqCmd], then unregisters itself and completes
 * [completer] with the parsed [AudioSyncResp], or with null if parsing fails.
 */
class SyncCmdListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onResponseReceived(response: BLEResponse) {
        // Responses carrying any other command code are ignored, and the listener stays registered
        // until a matching one arrives.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistered before parsing, so it is removed even when parsing throws.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val resp = GsonUtil.parseJsonToBean(response.responseData, AudioSyncResp::class.java)
                completer.complete(resp)
            } catch (e: Exception) {
                e.printStackTrace()
                // Completing with null keeps the awaiting caller from hanging.
                completer.complete(null)
            }
        }
    }

}
