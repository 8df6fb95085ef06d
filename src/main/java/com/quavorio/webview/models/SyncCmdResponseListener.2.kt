package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

/**
 * 同步命令回调：收到与请求命令对应的响应后注销监听，
 * 并把解析出的ValueResponse填入completer（解析失败时填null）
 */
class SyncCmdResponseListener (
    private val reqCmd: EnumCommandMapping, private val syncDevice: OneDevice,
    private val completer: CompletableDeferred<Any?>): IOneDeviceListener {
    override fun onRspSuccess(cmd: String, content: String?, port: String) {
        // Responses to other commands are ignored and the listener stays registered.
        if (cmd == reqCmd.wifiCmd) {
            // Unregister on the first matching response, so later ones for the same command are
            // not handled.
            syncDevice.unregisterDeviceListener(this)
            try {
                //解析Json
                val valueResponse = GsonUtil.parseJsonToBean(content!!, ValueResponse::class.java)
                completer.complete(valueResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                // Null content or a parse failure completes with null, so the awaiting caller
                // still resumes.
                completer.complete(null)
            }
        }
    }
}
