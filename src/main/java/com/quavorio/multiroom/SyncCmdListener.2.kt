package com.quavorio.multiroom

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the BLE response to [reqCmd], then unregisters itself and completes
 * [completer] with the parsed response, or with null if parsing fails.
 */
class SyncCmdListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onResponseReceived(response: BLEResponse) {
        // Other commands' responses are ignored and keep the listener registered.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistering before parsing stops later responses with the same code from reaching
            // this listener, so the deferred completes once.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val resp = GsonUtil.parseJsonToBean(
                    response.responseData,
                    C4aPermissionStatusResponse::class.java
                )
                completer.complete(resp)
            } catch(e: Exception) {
                e.printStackTrace()
                // Completing with null lets the awaiting caller resume instead of waiting forever.
                completer.complete(null)
            }
        }
    }
}
