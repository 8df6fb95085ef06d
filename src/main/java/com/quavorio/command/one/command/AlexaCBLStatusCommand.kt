package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Command to check the logged in status of the device on CBL.
 */
class AlexaCBLStatusCommand : OneGattCommand() {
    /**
     * The default ID comes from the mapping table, and either setCommandID overload can replace
     * it.
     */
    override var commandID: Int = EnumCommandMapping.ALEXA_CBL_STATUS.bleCmd
    override val payload: ByteArray? = null
}
