/*
 * Builds a GATT command whose id is taken from reqCmd.bleCmd and whose payload is JSON text
 * encoded as bytes.
 */
package com.quavorio.multiroom

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.command.OneGattCommand
import com.galsaza.utils.GsonUtil

internal class ParamsGattCommand(
    private val reqCmd: EnumCommandMapping,
    private val params: Map<String, Any>?,
    private val paramsJsonString: String?
) :
    OneGattCommand() {

    /**
     * The setter discards assigned values, so the id always comes from reqCmd.
     */
    override var commandID: Int
        set(commandID) {

        }

        get() {
        return reqCmd.bleCmd
    }

    override val payload: ByteArray? get() {
        // When params is non-null, Gson serializes it. Otherwise the raw JSON string is used, and
        // if both are null the payload is null.
        return params?.let { GsonUtil.parseBeanToJson(it) }?.toByteArray() ?: paramsJsonString?.toByteArray()
    }

}
