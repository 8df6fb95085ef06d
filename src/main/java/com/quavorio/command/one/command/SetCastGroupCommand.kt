/*
 * Sends caller-supplied cast group JSON as-is, with no format template.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetCastGroupCommand(private val payloadJson: String) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.LP_SET_CAST_GROUP.bleCmd

    /**
     * A getter, so each read encodes the string into a fresh byte array.
     */
    override val payload: ByteArray get() {
        return payloadJson.toByteArray(Charsets.UTF_8)
    }
}
