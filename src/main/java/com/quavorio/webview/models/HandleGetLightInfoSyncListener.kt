package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class HandleGetLightInfoSyncListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    /**
     * called when a one device receive a BLE response; completes with the parsed map,
     * or null if parsing fails
     *
     * @param response BLE response from devices
     */
    override fun onResponseReceived(response: BLEResponse) {
        // Responses for other commands are ignored and the listener stays registered until the
        // matching one arrives.
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregistering before parsing keeps this one-shot even when parsing throws.
            device.unregisterDeviceListener(this)
            try {
                val lightInfoBean = GsonUtil.parseJsonToBean(response.responseData, Map::class.java)
                completer.complete(lightInfoBean)
            } catch (e : Exception) {
                e.printStackTrace()
                // Completing with null keeps the awaiting caller from waiting forever.
                completer.complete(null)
            }
        }
    }
}
