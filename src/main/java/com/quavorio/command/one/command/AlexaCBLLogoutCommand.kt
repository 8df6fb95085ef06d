/*
 * Sends only the ALEXA_CBL_LOGOUT command ID over GATT, with no payload bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class AlexaCBLLogoutCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.ALEXA_CBL_LOGOUT.bleCmd
    override val payload: ByteArray? = null
}
