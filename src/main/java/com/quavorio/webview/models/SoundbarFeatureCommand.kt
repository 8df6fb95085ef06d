package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SoundbarFeatureCommand(
    private val reqCmd: EnumCommandMapping,
    private val params: MutableMap<*, *>?,
    private val paramsJsonString: String?
) : OneGattCommand() {

    public fun setCommandID(value: kotlin.Int) {
    }

    public override fun getCommandID(): kotlin.Int = reqCmd.bleCmd

    /**
     * Any Number is narrowed to Int. A value that is not a Number throws ClassCastException.
     */
    public override fun setCommandID(value: kotlin.Any) {
        setCommandID((value as kotlin.Number).toInt())
    }

    // The params map, serialized to JSON, takes precedence over the raw JSON string
    public override fun getPayload(): kotlin.ByteArray? = (params?.run {
        // Null when both params and paramsJsonString are null.
        GsonUtil.parseBeanToJson(this)
    } ?: paramsJsonString)?.toByteArray()

}
