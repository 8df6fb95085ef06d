package com.quavorio.multiroom

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the BLE response to [reqCmd], then unregisters itself and completes
 * [completer] with the parsed response, or with null if parsing fails.
 */
internal class SyncCmdListener(
    val reqCmd: EnumCommandMapping,
    val device: OneDevice,
    val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    // Unregisters itself on the reply to the requested command and completes with the parsed response, or null on failure.
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored, so the deferred stays pending until the matching
        // reply arrives.
        if (cmd == reqCmd.wifiCmd) {
            // Unregistered before parsing, so a failed parse still leaves the listener removed.
            device.unregisterDeviceListener(this)
            try {
                // A null content throws here and is caught below, completing with null.
                val result = GsonUtil.parseJsonToBean(content!!, C4aPermissionStatusResponse::class.java)
                completer.complete(result)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }

    override fun onResponseReceived(response: BLEResponse) {
        // Other commands' responses are ignored and keep the listener registered.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistering before parsing stops later responses with the same code from reaching
            // this listener, so the deferred completes once.
            device.unregisterDeviceListener(this)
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
