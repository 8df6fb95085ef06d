/*
 * Turns device notifications into a result for a suspended coroutine: each Auracast broadcast
 * notify is logged and passed to the supplied function, and the first non-null result it returns
 * ends the wait.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AuracastBroadcastNotify
import com.quavorio.discover.listener.DeviceListener
import com.quavorio.command.partybox.gatt.auracastassistant.EnumOperationResult
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.CancellableContinuation

//OneAuracastAssistantHybridViewModel
class AuracastBroadcastInfoListener internal constructor(private val listener:(AuracastBroadcastNotify)->EnumOperationResult?,private val model:OneAuracastAssistantHybridViewModel,private val continuation: CancellableContinuation<EnumOperationResult>,private val tag :String) :
    DeviceListener {
    override fun onAuracastBroadcastNotify(response: AuracastBroadcastNotify) {
        Logger.log("OneAuracastAssistantHybridViewModel", NotifyBroadcastInfoMessage(tag, response))
        // A null return means this notify did not settle the wait, so the listener stays
        // registered for later ones.
        val result = listener.invoke(response)
        // Stop listening and resume the waiting coroutine once the notify yields a result
        result?.let {
            // Unregistering comes before resuming, so later notifies no longer reach the function
            // once a result is delivered.
            model.device.unregisterDeviceListener(this)
            Tools.safeResume(continuation,it)
        }
    }
}
