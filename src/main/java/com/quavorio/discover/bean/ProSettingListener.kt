/*
 * Turns a device's callback responses into a coroutine result: registered on a OneDevice, it waits
 * for one EnumCommandMapping command and completes the shared CompletableDeferred with a parsed
 * ProdSettingResponse. The answer can arrive on the string-command path or the BLE response-code
 * path, and each path unregisters the listener when it matches.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred
import com.raltator.ble.entity.BLEResponse

/**
 * The deferred is typed Any?, so whoever awaits it must cast the result, and null means parsing
 * failed.
 */
class ProSettingListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer:CompletableDeferred<Any?>): IOneDeviceListener{
    override fun onRspSuccess(cmd: String?, json: String?, port: String?) {
        // Responses for any other command are ignored, and the listener stays registered.
        if (cmd == reqCmd.wifiCmd){
            // One-shot listener: stop listening once the requested command has answered
            device.unregisterDeviceListener(this)
            try {
                // A null json makes json!! throw, and the catch below turns that into a null
                // completion as well.
                val cfg = GsonUtil.parseJsonToBean(json!!, ProdSettingResponse::class.java)
                completer.complete(cfg)
            }catch (e: Exception){
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
    // One-shot: detaches on the matching response and completes with the parsed settings, or null on a parse error.
    override fun onResponseReceived(response: BLEResponse) {
        // This path matches on the BLE response code (bleCmd) instead of the wifiCmd string
        // checked above.
        if (response.responsedCode == reqCmd.bleCmd) {
            device.unregisterDeviceListener(this)
            try {
                val rsp =
                    GsonUtil.parseJsonToBean(response.responseData, ProdSettingResponse::class.java)
                completer.complete(rsp)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
