package com.quavorio.command.partylight

/**
 * Light info of a party light: the 0x32 reply and notification, and what ReqSetLightInfo sends.
 * Null fields are absent from the payload.
 */
data class PLLightInfo(
    val pattern: Pattern? = null,
    val currentColor: Int? = null,
    val patternLooping: PatternLooping? = null,
    val lightBrightness: Int? = null,
    val LEDMovementSpeed: Int? = null,
    val speakerIDtoLight: String? = null,
    val backLightMode: Switch? = null,
    val stageLightNum: Int? = null,
) {
    /**
     * A light pattern, by its one-byte id.
     */
    data class Pattern(val id: Byte)

    enum class PatternLooping(val id: Byte) {
        COLOR_LOOP(0x00), STATIC_COLOR(0x01)
    }

    /**
     * Fields set in [other] replace those of this info; the rest are kept.
     */
    fun copyWith(other: PLLightInfo) = PLLightInfo(
        other.pattern ?: pattern,
        other.currentColor ?: currentColor,
        other.patternLooping ?: patternLooping,
        other.lightBrightness ?: lightBrightness,
        other.LEDMovementSpeed ?: LEDMovementSpeed,
        other.speakerIDtoLight ?: speakerIDtoLight,
        other.backLightMode ?: backLightMode,
        other.stageLightNum ?: stageLightNum,
    )

    companion object {
        /**
         * Payload: device index | token, length, value ... (GattPacketFormat.Sub). The colour is
         * R, G, B (FF 80 00 gives 0xFF8000) and the speaker id two bytes shown as hex ("1A2B").
         */
        fun fromPayload(payload: ByteArray?): PLLightInfo {
            val tokens = payload.plTokens()
            fun byteOf(token: Byte) = tokens[token]?.getOrNull(0)
            fun intOf(token: Byte) = byteOf(token)?.let { it.toInt() and 0xFF }
            return PLLightInfo(
                pattern = byteOf(GattPacketFormat.Sub.PATTERN_ID)?.let { Pattern(it) },
                currentColor = tokens[GattPacketFormat.Sub.COLOR_ID]?.takeIf { it.size >= 3 }?.let {
                    (it[0].toInt() and 0xFF shl 16) or (it[1].toInt() and 0xFF shl 8) or (it[2].toInt() and 0xFF)
                },
                patternLooping = byteOf(GattPacketFormat.Sub.PATTERN_LOOPING)
                    ?.let { b -> PatternLooping.entries.firstOrNull { it.id == b } },
                lightBrightness = intOf(GattPacketFormat.Sub.BRIGHTNESS),
                LEDMovementSpeed = intOf(GattPacketFormat.Sub.LED_MOVEMENT_SPEED),
                speakerIDtoLight = tokens[GattPacketFormat.Sub.SPEAKER_ID_TO_LIGHT]?.toHex(),
                backLightMode = byteOf(GattPacketFormat.Sub.BACK_LIGHT_MODE)
                    ?.let { b -> Switch.entries.firstOrNull { it.id == b } },
                stageLightNum = intOf(GattPacketFormat.Sub.STAGE_LIGHT_NUM),
            )
        }
    }
}
