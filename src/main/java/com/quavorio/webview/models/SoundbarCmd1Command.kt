package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SoundbarCmd1Command(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<*, *>?,
    private val paramsJsonString: String?
) : OneGattCommand() {

    // The command id is fixed by reqCmd, so setting it has no effect.
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    override val payload: ByteArray? get() {
        // A non-null params map is serialized first, with paramsJsonString as fallback.
        val jsonString = params?.let { GsonUtil.parseBeanToJson(it) } ?: paramsJsonString
        // The text is encoded as UTF-8, and no JSON gives a null payload.
        return jsonString?.toByteArray()
    }
}
