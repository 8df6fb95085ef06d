package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class ProSettingListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    // One-shot: detaches on the matching response and completes with the parsed settings, or null on a parse error.
    override fun onResponseReceived(response: BLEResponse) {
        // Responses for other commands are ignored and leave this listener registered until its
        // own reply arrives.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detaching before parsing means a parse failure still removes the listener.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val rsp =
                    GsonUtil.parseJsonToBean(response.responseData, ProdSettingResponse::class.java)
                completer.complete(rsp)
            } catch (e: Exception) {
                e.printStackTrace()
                // Awaiting callers get null here rather than a thrown exception.
                completer.complete(null)
            }
        }
    }
}
