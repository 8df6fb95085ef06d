package com.quavorio.command.partybox.spp

/**
 * Every SPP request frame begins with the fixed 0xAA identifier byte.
 */
abstract class BaseSppCommand {
    /**
     * This byte is used to mark the beginning of spp request command.
     * */
    val identifier: Byte
        get() = 0xAA.toByte()

    abstract val command: Byte
}
