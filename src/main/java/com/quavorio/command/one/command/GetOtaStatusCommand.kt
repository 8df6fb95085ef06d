/*
 * Requests the OTA status with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetOtaStatusCommand : OneGattCommand() {
    override var commandID: Int = 0x1306

    override var payload: ByteArray? = null
}
