package com.quavorio.command.partybox.gatt

class FreestyleCommand(primarySoloPattern: Byte?, primarySoloSpeed: Byte?) :
    SetLightInfoCommand(
        buildPayload(
            primarySoloPattern, primarySoloSpeed
        )
    ) {

    companion object {
        // 0x35 0x01 <pattern> 0x34 0x01 <speed>, or no payload unless both are given
        private fun buildPayload(
            primarySoloPattern: Byte?,
            primarySoloSpeed: Byte?,
        ): ByteArray? {
            // Pattern and speed are sent as a pair. If either is null, the command carries no
            // payload, so a lone value is never written.
            if (primarySoloPattern != null && primarySoloSpeed != null) {
                return byteArrayOf(0x35, 0x01, primarySoloPattern, 0x34, 0x01, primarySoloSpeed)
            }
            return null
        }
    }
}
