/*
 * Maps pattern ids to named light patterns, with lookups by byte, int, name or the first byte of
 * an array, and formats each id for logs and for script strings. Unlike the other light enums
 * here, every lookup returns null when nothing matches.
 */
package com.quavorio.command.partybox.gatt.light

enum class EnumLightPattern(val patternTokenId: Int, val patternName: String) {
    OFF(0, "OFF"),
    ROCK(1, "ROCK"),
    NEON(2, "NEON"),
    CLUB(3, "CLUB"),
    FLOW(4, "FLOW"),
    RIPPLE(5, "RIPPLE"),
    CROSS(6, "CROSS"),
    FLASH(7, "FLASH"),
    CUSTOM(8, "CUSTOM"),
    LOOP(9, "LOOP"),
    BOUNCE(10, "BOUNCE"),
    TRIM(11, "TRIM"),
    SWITCH(12, "SWITCH"),
    FREEZE(13, "FREEZE"),
    OCEAN(16,"OCEAN"),
    AURORA(17,"AURORA"),
    BLOSSOM(18,"BLOSSOM"),
    SUNRISE(19,"SUNRISE"),
    FIREPLACE(20,"FIREPLACE"),
    STATIC(21,"STATIC"),
    GRAVITY(22,"GRAVITY"),
    LIGHTNING(23,"LIGHTNING"),
    GLITCH(24,"GLITCH"),
    FIRE(25,"FIRE"),
    UNKNOWN(0xFF, "UNKNOWN");

    companion object {
        @JvmStatic
        fun getByValue(value: Byte?) = EnumLightPattern.values().firstOrNull { it.patternTokenId == value?.toInt()?.and(0xFF) }

        @JvmStatic
        fun getByValue(id: Int?) = EnumLightPattern.values().firstOrNull { it.patternTokenId == id }

        @JvmStatic
        fun getByValue(value: String?) = EnumLightPattern.values().firstOrNull { it.patternName.lowercase() == value?.lowercase() }

        @JvmStatic
        fun getByValue(bytes : ByteArray?) = bytes?.getOrNull(0)?.let { getByValue(it.toInt() and 0xFF) }
    }

    override fun toString(): String {
        return "[${patternTokenId}][${patternName}]"
    }

    /**
     * Gives lowercase hex padded to two digits: RIPPLE (5) gives "0x05" and FIRE (25) gives
     * "0x19".
     */
    fun toJsString() = "0x${patternTokenId.toString(16).lowercase().padStart(2,'0')}"
}
