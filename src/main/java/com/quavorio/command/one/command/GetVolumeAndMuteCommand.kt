/*
 * Requests volume and mute state with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetVolumeAndMuteCommand : OneGattCommand() {
    override var commandID: Int = 0x1818
    override var payload: ByteArray? = null
}
