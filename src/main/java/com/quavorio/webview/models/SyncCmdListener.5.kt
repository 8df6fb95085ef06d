/*
 * Waits for the device's reply to one command, then completes the caller's deferred with the
 * parsed ValueResponse, or with null on failure.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

//简单实现, 用于命令交互, 等待设备通知底层返回数据
class SyncCmdListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer: CompletableDeferred<Any?>):IOneDeviceListener {
    override fun onRspSuccess(cmd: String?, content: String?, port: String?){
        // Replies to other commands are ignored, so the listener stays registered until its own
        // reply arrives.
        if(cmd == reqCmd.wifiCmd){
            device.unregisterDeviceListener(this)
            try {
                //完成回调
                completer.complete(GsonUtil.parseJsonToBean(content!!, ValueResponse::class.java))
            }
            catch (e:Exception){
                e.printStackTrace()
                // Null or unparsable content ends up here, and completing with null still resumes
                // the waiting caller.
                completer.complete(null)
            }
        }
    }
}
