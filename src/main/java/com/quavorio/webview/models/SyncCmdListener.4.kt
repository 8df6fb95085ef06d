/*
 * Turns one device response into a coroutine result: the caller awaits the CompletableDeferred
 * while this listener, registered on the device, waits for the reply to one command.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCmdListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer: CompletableDeferred<Any?>): IOneDeviceListener {

    // Completes once the response to the requested command arrives; parse failures complete with null
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored, so the deferred stays pending until the matching
        // one arrives.
        if (cmd == reqCmd.wifiCmd) {
            // Unregisters before completing, so later matching replies no longer reach this
            // listener.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                // A null content throws here too, so it also ends in the catch and completes with
                // null.
                val res = GsonUtil.parseJsonToBean(content!!, Unit::class.java)
                completer.complete(res)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
