/*
 * Bridges a callback-style device listener to a coroutine by waiting for the response to one
 * requested command and completing a deferred with its parsed payload.
 */
package com.quavorio.connect

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCmdListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer: CompletableDeferred<Any?>) : IOneDeviceListener {
    override fun onResponseReceived(response: BLEResponse) {
        if (response.responsedCode == reqCmd.bleCmd) {
            // Detaching before parsing means later responses are ignored even if parsing throws.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val data = response.responseData
                val clz = Any::class.java
                val result = GsonUtil.parseJsonToBean(data, clz)
                completer.complete(result)

            } catch (e: Exception) {
                e.printStackTrace()
                // A parse failure still completes the deferred, with null, so an awaiting caller
                // resumes instead of waiting.
                completer.complete(null)
            }
        }
    }
}
