package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class GetLightInfoCommandB(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<*, *>?,
    private val paramsJsonString: String?
) : OneGattCommand() {

    // The ID always comes from the mapping; assignments are ignored.
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    // Serialized params win; the raw JSON string is the fallback.
    override val payload: ByteArray? get() {
        // Both sources null gives a null payload; GsonUtil output is used whenever it is non-null.
        val payloadStr = if (params === null)
            paramsJsonString
        else
            GsonUtil.parseBeanToJson(params) ?: paramsJsonString
        // Kotlin's toByteArray() encodes UTF-8, and a null string yields a null payload, not an
        // empty array.
        return payloadStr?.toByteArray()
    }
}
