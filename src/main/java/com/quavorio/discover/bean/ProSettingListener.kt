package com.quavorio.discover.bean

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CompletableDeferred

class ProSettingListener(private val reqCmd: EnumCommandMapping, private val device: OneDevice, private val completer:CompletableDeferred<Any?>): IOneDeviceListener{
    override fun onRspSuccess(cmd: String?, json: String?, port: String?) {
        // Replies to other commands are ignored, and the listener stays registered.
        if (cmd == reqCmd.wifiCmd){
            // One-shot listener: stop listening once the requested command has answered
            device.unregisterDeviceListener(this)
            try {
                // A null json throws here and is caught below, so the awaiting caller still
                // receives null rather than waiting forever.
                val cfg = GsonUtil.parseJsonToBean(json!!, ProdSettingResponse::class.java)
                completer.complete(cfg)
            }catch (e: Exception){
                e.printStackTrace()
                completer.complete(null)
            }
        }
    }
}
