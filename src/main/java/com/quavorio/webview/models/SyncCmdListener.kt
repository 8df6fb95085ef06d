/*
 * Turns a callback-style device listener into a single awaitable result: it watches replies from a
 * OneDevice and, on the matching command, resolves the CompletableDeferred that its creator
 * awaits.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

// One-shot listener: on the reply to reqCmd it unregisters itself and completes with the parsed response (null on failure).
class SyncCmdListener(private val reqCmd: EnumCommandMapping, private val thisSyncCmd: OneDevice, private val completer: CompletableDeferred<Any?>) : IOneDeviceListener {

    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored and leave the deferred pending.
        if (cmd == reqCmd.wifiCmd) {
            // Unregistering before parsing means the listener detaches even when parsing fails.
            thisSyncCmd.unregisterDeviceListener(this as IGattListener)
            try {
                // A null content throws here, is caught, and completes with null.
                val syncResp = GsonUtil.parseJsonToBean(content!!, AudioSyncResp::class.java)
                completer.complete(syncResp)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }

}
