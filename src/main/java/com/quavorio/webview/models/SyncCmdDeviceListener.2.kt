package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * 一次性同步命令监听器, 收到对应命令的回复就注销自身并完成future
 */
class SyncCmdDeviceListener(
        private val reqCmd: EnumCommandMapping,
        private val device: OneDevice,
        private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored and the listener stays registered.
        if (cmd == reqCmd.getWifiCmd()) {
            // Unregistered before parsing, so even a failed parse still detaches the listener.
            device.unregisterDeviceListener(this as IGattListener);
            try {
                completer.complete(
                        (GsonUtil.parseJsonToBean(content!!,
                                MutableMap::class.java)));
            } catch (e: Exception) {
                e.printStackTrace()
                // A null or unparsable reply completes with null, so the awaiting caller never
                // hangs.
                completer.complete(null)
            }
        }
    }
}
