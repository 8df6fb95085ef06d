/*
 * Requests the QSymphony information with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetQSymphonyInfoCommand : OneGattCommand() {
    override var commandID: Int = 0x1839

    override var payload: ByteArray? = null
}
