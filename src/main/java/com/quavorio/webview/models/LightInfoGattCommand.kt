/*
 * Turns a request mapping and its parameters into a GATT command whose ID is reqCmd.bleCmd and
 * whose payload is rebuilt as UTF-8 JSON bytes on every read.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class LightInfoGattCommand(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<*, *>?,
    private val paramsJsonString: String?
): OneGattCommand() {
    // 命令ID固定由 reqCmd 决定，写入被忽略
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    override val payload: ByteArray? get() {
        // params 为空或序列化失败时回退到 paramsJsonString
        val payloadStr = params?.let { GsonUtil.parseBeanToJson(it) } ?: paramsJsonString

        // If both params and paramsJsonString are null, the payload is null rather than an empty
        // array.
        return payloadStr?.toByteArray(Charsets.UTF_8)
    }
}
