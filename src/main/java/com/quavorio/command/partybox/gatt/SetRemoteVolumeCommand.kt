/*
 * Builds a player-status command whose four-byte payload ends with the given raw volume byte.
 */
package com.quavorio.command.partybox.gatt

class SetRemoteVolumeCommand(
    private val percentageVolume: Int,
    bVolume: Byte
): SetPlayerStatusCommand(buildPayload(bVolume)) {
    companion object {
        private const val TAG = "SetRemoteVolumeCommand"
        private fun buildPayload(volume: Byte): ByteArray {
            // "42".toByte(16) parses hexadecimal, giving 0x42 as the second byte.
            return byteArrayOf(
                0x00,
                "42".toByte(16),
                0x01,
                volume
            )
        }
    }
}
