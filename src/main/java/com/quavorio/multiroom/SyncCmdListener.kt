package com.quavorio.multiroom

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

internal class SyncCmdListener(
    val reqCmd: EnumCommandMapping,
    val device: OneDevice,
    val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {
    // Unregisters itself on the reply to the requested command and completes with the parsed response, or null on failure.
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored, so the deferred stays pending until the matching
        // reply arrives.
        if (cmd == reqCmd.wifiCmd) {
            // Unregistered before parsing, so a failed parse still leaves the listener removed.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                // A null content throws here and is caught below, completing with null.
                val result = GsonUtil.parseJsonToBean(content!!, C4aPermissionStatusResponse::class.java)
                completer.complete(result)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }

}
