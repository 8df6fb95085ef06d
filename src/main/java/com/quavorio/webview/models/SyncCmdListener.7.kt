/*
 * Bridges a device response callback into a coroutine: a response whose command matches the
 * requested wifiCmd detaches this listener and completes the deferred with the parsed
 * AudioSyncResp, or null if parsing fails.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AudioSyncResp
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCmdListener(
    private val reqCmd: EnumCommandMapping,
    private val syncCmdDevice: OneDevice,
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        if (cmd == reqCmd.wifiCmd) {
            // Unregistering before parsing stops later matching responses from reaching this
            // listener.
            syncCmdDevice.unregisterDeviceListener(this)
            try {
                val audioSyncResp = GsonUtil.parseJsonToBean(content!!, AudioSyncResp::class.java)
                completer.complete(audioSyncResp)
            } catch (e: Exception) {
                e.printStackTrace()
                // Null content or bad JSON still completes the deferred, so the awaiting coroutine
                // is not left suspended.
                completer.complete(null)
            }
        }
    }
}
