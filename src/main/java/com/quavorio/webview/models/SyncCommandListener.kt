package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCommandListener(
    private val reqCmd: EnumCommandMapping, // command whose response is awaited
    private val thisSyncCmd: OneDevice, // selected device that command goes to
    private val completer: CompletableDeferred<Any?> // for suspension
) : IOneDeviceListener {
    /**
     * Responses for other commands are ignored, so the listener stays registered until the first
     * matching response arrives.
     */
    override fun onResponseReceived(response: BLEResponse) {
        // Check if the response is for this command
        if (response.responsedCode == reqCmd.bleCmd) {
            // Unregister listener
            thisSyncCmd.unregisterDeviceListener(this)

            try {
                val respObj = GsonUtil.parseJsonToBean(response.responseData, Unit::class.java)
                completer.complete(respObj)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A payload that fails to parse still completes with null, so the awaiting
                // coroutine resumes instead of suspending forever.
                completer.complete(null)
            }
        }
    }
}
