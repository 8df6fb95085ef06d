/*
 * Wraps a command mapping and optional parameters as a GATT command. The ID is read from the
 * mapping, and the payload is the parameters' JSON text as bytes.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SoundbarGattCommand9(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<*, *>?,
    private val paramsJsonString: String?,
) : OneGattCommand() {

    // The command ID always comes from the mapping, so assignments are ignored.
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    override val payload: ByteArray? get() {
        // A non-null params map is serialized first; the raw JSON string is used only when the map
        // is null or serializes to null.
        val conts = params?.let { GsonUtil.parseBeanToJson(it) }
            ?: paramsJsonString

        // Kotlin encodes the text as UTF-8, and it is rebuilt on every read. If both sources are
        // null, the payload is null.
        return conts?.toByteArray()
    }
}
