/*
 * Parses an ack payload: byte 0 names the answered request, and byte 1 is its status.
 */
package com.quavorio.command.partylight

data class AckResp(val reqCmd: Byte, val isOk: Boolean) {
    companion object {
        fun fromPayload(bytes: ByteArray): AckResp {
            val reqCmd = bytes[0]
            // Only a zero status counts as success, and a payload shorter than two bytes throws.
            val isOk = bytes[1].let { it.toInt() == 0 }
            return AckResp(reqCmd, isOk)
        }
    }
}
