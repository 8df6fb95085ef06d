/*
 * Wraps a mapped command as a GATT command whose payload is its parameters as JSON text.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SoundbarSyncGattCommand0(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<*, *>?,
    private val paramsJsonString: String?,
) : OneGattCommand() {
    // The command ID always comes from the mapping; assignments are ignored.
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    override val payload: ByteArray? get() {
        // A non-null params map is serialized and wins, and paramsJsonString is used only when
        // params is null. This is rebuilt on every read.
        val payloadJson =
            params?.let { GsonUtil.parseBeanToJson(it) }
                ?: paramsJsonString
        // Both inputs null give a null payload; otherwise the JSON is encoded as UTF-8 bytes.
        return payloadJson?.toByteArray()
    }
}
