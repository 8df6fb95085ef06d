/*
 * Listens for the single device response whose command matches the requested mapping's wifiCmd,
 * then detaches from the device and completes the deferred an awaiting coroutine holds, with the
 * parsed body or null on failure.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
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
        if (cmd == reqCmd.wifiCmd) {
            device.unregisterDeviceListener(this)
            try {
                // A null content makes the !! throw, which the catch below turns into a null
                // result.
                val value = GsonUtil.parseJsonToBean(content!!, Unit::class.java)
                completer.complete(value)
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
