/*
 * Builds light-setting payloads for the primary and the secondary device. Each payload holds two
 * sub-commands: 0x35 with the solo pattern and 0x34 with the solo speed.
 */
package com.quavorio.command.partybox.gatt

/**
 * app下发命令
 *
 * byte0：0x35
 * byte1：0x01
 * byte2： soloPattern
 * byte3：0x34
 * byte4：0x01
 * byte5： soloSpeed
 */
class FlashCommand(
    primarySoloPattern: Byte?,
    primarySoloSpeed: Byte?,
    secondarySoloPattern: Byte?,
    secondarySoloSpeed: Byte?
) : SetLightInfoCommand(
    assemblePayload(primarySoloPattern, primarySoloSpeed),
    assemblePayload(secondarySoloPattern, secondarySoloSpeed)
) {

    companion object {

        private fun assemblePayload(soloPattern: Byte?, soloSpeed: Byte?): ByteArray? {
            // Both values are required. If either is null, that device's payload is null, so a
            // pattern of 2 with a null speed gives null.
            return if (soloPattern != null && soloSpeed != null) {
                byteArrayOf(
                    0x35,
                    0x01,
                    soloPattern,
                    0x34,
                    0x01,
                    soloSpeed,
                )
            } else null
        }
    }
}
