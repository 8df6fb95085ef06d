/*
 * Bridges a device callback to a coroutine by completing the deferred when the response for the
 * requested command arrives, with the parsed content or null.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IOneDeviceListener
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class OneDeviceSyncListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Responses for other commands are ignored and the listener stays registered.
        if (cmd == reqCmd.wifiCmd ) {
            // One-shot listener: detach once the awaited response arrives
            device.unregisterDeviceListener(this)
            try {
                val result=GsonUtil.parseJsonToBean(content!!, Unit::class.java)
                completer.complete(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // A null or unparsable content still completes the deferred, so the awaiting
                // caller is not left suspended.
                completer.complete(null)
            }
        }
    }
}
