package com.quavorio.command.partylight

/**
 * Auracast mode of a party light, the 0x3C device info token.
 */
enum class AuracastMode(val id: Byte) {
    OFF(0x00), ON(0x01), ON_NOT_LINKED(0x02), ON_LINKED(0x03);

    companion object {
        fun fromId(id: Byte?): AuracastMode? = entries.firstOrNull { it.id == id }

        /**
         * Null stays null, so an unset value is not sent.
         */
        fun toAuracastMode(enable: Boolean?): AuracastMode? = enable?.let { if (it) ON else OFF }

        fun toEnable(mode: AuracastMode?): Boolean? = mode?.let { it != OFF }
    }
}
