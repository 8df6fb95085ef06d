/*
 * Requests the smart mode with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetSmartModeCommand : OneGattCommand() {
    override var commandID: Int = 0x1829

    override var payload: ByteArray? = null
}
