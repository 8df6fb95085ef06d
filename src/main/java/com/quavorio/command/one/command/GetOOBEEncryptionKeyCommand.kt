/*
 * Requests the OOBE encryption key with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetOOBEEncryptionKeyCommand : OneGattCommand() {
    override var commandID: Int = 0x1012

    override var payload: ByteArray? = null
}
