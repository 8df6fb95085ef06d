/*
 * Builds a GATT command from a command mapping and parameters: the id is the mapping's bleCmd, and
 * the payload is JSON text as bytes.
 */
package com.quavorio.connect

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

class SyncCmdGattCommand(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<String, Any>?,
    private val paramsJsonString: String?,
) : OneGattCommand() {
    // The command id always follows the requested mapping; assignments are ignored.
    override var commandID: Int
        get() = reqCmd.bleCmd
        set(value) {}

    override val payload: ByteArray? get() {
        return run {
            // A params map takes precedence over paramsJsonString; when both are null the payload
            // is null.
            val curParams = params?.let { GsonUtil.parseBeanToJson(it) } ?: paramsJsonString
            curParams?.toByteArray()
        }
    }
}
