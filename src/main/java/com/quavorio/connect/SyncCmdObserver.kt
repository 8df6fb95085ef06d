/*
 * Turns a device listener callback into a coroutine result: a success response matching the
 * request's wifi command completes the deferred with parsed content, or null.
 */
package com.quavorio.connect

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * 同步请求观察者
 */
class SyncCmdObserver(
    // 请求命令
    private val reqCmd: EnumCommandMapping,
    // 当前同步Onedevice
    private val thisSyncCmd: OneDevice,
    // 命令发送完成器
    private val completer: CompletableDeferred<Any?>
) : IOneDeviceListener {

    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        // 如果同步请求命令响应成功，则移除该观察者
        if (cmd == reqCmd.wifiCmd) {
            // Detached before parsing, so the observer is removed even when parsing throws.
            thisSyncCmd.unregisterDeviceListener(this)

            // 尝试转换响应数据并完成请求
            try {
                // Null content makes the !! throw, which the catch turns into a null result.
                completer.complete(GsonUtil.parseJsonToBean(content!!, Any::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
                completer.complete(null) // 完成请求，但无数据
            }
        }
    }
}
