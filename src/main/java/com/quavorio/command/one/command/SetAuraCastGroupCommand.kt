/*
 * Sends payloadJson unchanged; lazy encodes it to UTF-8 on the first read of payload and caches
 * those bytes for later reads.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAuraCastGroupCommand(private val payloadJson: String) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_AURA_CAST_GROUP.bleCmd

    override val payload: ByteArray? by lazy {
        payloadJson.toByteArray()
    }
}
