/*
 * Waits for a device's reply to one command and completes the shared deferred with the parsed
 * content, or with null if parsing fails; whoever awaits the deferred resumes then.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * ***************************************************************************
 * @ClassName  SyncCmdListener
 * @Description 设备监听获取数据
 */
class SyncCmdListener(
    private val reqCmd: EnumCommandMapping,
    private val device: OneDevice,
    private val completer: CompletableDeferred<Unit?>
) : IOneDeviceListener {

    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // Replies to other commands are ignored and leave the deferred pending.
        if (cmd == reqCmd.wifiCmd) {
            // Unregisters before completing, so a later reply with the same command is not handled
            // again.
            device.unregisterDeviceListener(this as IGattListener)
            try {
                // A null content throws here and is caught below, so it completes with null.
                val value = GsonUtil.parseJsonToBean(content!!, Unit::class.java)
                completer.complete(value)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
