/*
 * Payload-free query whose command ID is a literal, not an EnumCommandMapping entry.
 */
package com.quavorio.command.one.command

class GetAutoPowerOffTimerCommand : OneGattCommand() {
    override var commandID: Int = 6174
    override val payload: ByteArray? = null

}
