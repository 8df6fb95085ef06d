package com.quavorio.command.partylight

/**
 * Device info of a party light: the 0x12 reply and notification, and what ReqSetDevInfo sends.
 * Null fields are absent from the payload.
 */
data class PLDevInfo(
    val auracastMode: AuracastMode? = null,
    val soundDetection: Switch? = null,
    val danceMode: Switch? = null,
    val devSerialNumber: String? = null,
    val firmwareVersion: String? = null,
) {
    /**
     * Fields set in [other] replace those of this info; the rest are kept.
     */
    fun copyWith(other: PLDevInfo) = PLDevInfo(
        other.auracastMode ?: auracastMode,
        other.soundDetection ?: soundDetection,
        other.danceMode ?: danceMode,
        other.devSerialNumber ?: devSerialNumber,
        other.firmwareVersion ?: firmwareVersion,
    )

    companion object {
        /**
         * Payload: device index | token, length, value ... (GattPacketFormat.Sub). Serial number
         * is hex, firmware version is each byte in decimal joined by dots (01 02 03 gives 1.2.3).
         */
        fun fromPayload(payload: ByteArray?): PLDevInfo {
            val tokens = payload.plTokens()
            return PLDevInfo(
                auracastMode = AuracastMode.fromId(tokens[GattPacketFormat.Sub.AURACAST_MODE]?.getOrNull(0)),
                soundDetection = tokens[GattPacketFormat.Sub.SOUND_DETECTION]?.getOrNull(0).toSwitch(),
                danceMode = tokens[GattPacketFormat.Sub.DANCE_MODE]?.getOrNull(0).toSwitch(),
                devSerialNumber = tokens[GattPacketFormat.Sub.SERIAL_NUMBER]?.toHex(),
                firmwareVersion = tokens[GattPacketFormat.Sub.FIRMWARE_VERSION]
                    ?.joinToString(".") { (it.toInt() and 0xFF).toString() },
            )
        }
    }
}

private fun Byte?.toSwitch(): Switch? = Switch.entries.firstOrNull { it.id == this }

internal fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }

/**
 * Splits "device index | token, length, value ..." into a map by token. A record that runs past
 * the end stops the split; a null or empty payload gives no tokens.
 */
internal fun ByteArray?.plTokens(start: Int = 1): Map<Byte, ByteArray> {
    val result = LinkedHashMap<Byte, ByteArray>()
    if (this == null) return result
    var index = start
    while (index + 1 < size) {
        val length = this[index + 1].toInt() and 0xFF
        if (index + 2 + length > size) break
        result[this[index]] = copyOfRange(index + 2, index + 2 + length)
        index += 2 + length
    }
    return result
}
