/*
 * Error codes for the protocol category (0x0001), found in the low byte of a status word.
 */
package com.quavorio.v5protocol.bean

object V5ProtocolError {
    const val GENERAL_ERROR: Int = 0xFF
    const val FIRST_TIMEOUT = 0x01
    const val SECOND_TIMEOUT = 0x02
    const val PACKET_MISSING = 0x03
    const val UNKNOWN_IDENTIFIER = 0x04
    const val UNSUPPORTED_VERSION = 0x05
    const val UNSUPPORTED_COMMAND_ID = 0x06
    const val WRONG_PACKET_COUNT = 0x07
    const val WRONG_PACKET_INDEX = 0x08
}
