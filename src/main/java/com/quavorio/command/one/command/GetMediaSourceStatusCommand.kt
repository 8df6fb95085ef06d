/*
 * Requests the media source status with a literal command ID and no payload.
 */
package com.quavorio.command.one.command

class GetMediaSourceStatusCommand : OneGattCommand() {
    override var commandID: Int = 0x1819

    override var payload: ByteArray? = null
}
