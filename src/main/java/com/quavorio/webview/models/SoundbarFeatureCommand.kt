package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SoundbarFeatureCommand(
    private val reqCmd: EnumCommandMapping,
    private val params: MutableMap<*, *>?,
    private val paramsJsonString: String?
) : OneGattCommand() {

    // The command id follows the mapping; assignments are ignored.
    public override var commandID: kotlin.Int
        get() = reqCmd.bleCmd
        set(value) {}

    // The params map, serialized to JSON, takes precedence over the raw JSON string
    public override val payload: kotlin.ByteArray? get() = (params?.run {
        // Null when both params and paramsJsonString are null.
        GsonUtil.parseBeanToJson(this)
    } ?: paramsJsonString)?.toByteArray()

}
