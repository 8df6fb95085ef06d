/*
 * Bridges a device callback to a coroutine: a response whose command equals the request's wifi
 * command detaches this listener and completes the deferred with a parsed RearSpeakerResp, while
 * other commands are ignored.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.RearSpeakerResp
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class SyncCmdListener(
    val reqCmd:EnumCommandMapping,
    private val device:OneDevice,
    private val completer: CompletableDeferred<Any?>):IOneDeviceListener {

    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        if (cmd == reqCmd.wifiCmd){ // http 命令与 本地command 比较
            device.unregisterDeviceListener(this as IGattListener)
            try {
                val data = GsonUtil.parseJsonToBean(content!!,RearSpeakerResp::class.java)
                completer.complete(data)
            }catch (e:Exception){
                e.printStackTrace()
                // A parse failure, including null content, completes with null, so the awaiting
                // caller still resumes.
                completer.complete(null)
            }
        }
    }
}
