package com.quavorio.command.partybox.gatt.identify

/**
 * Identify modes sent in the IdentifyDeviceCommand (0xF4) payload, one byte each.
 */
enum class EnumIdentifyDevice(val value: Int, val desc: String) {
    NORMAL(0x00, "normal"),
    ONCE_ON(0x01, "identify once on"),
    ONCE_OFF(0x02, "identify once off"),
    REPEAT(0x03, "identify repeatedly"),
    OFF(0x04, "identify off"),
    ONYX_9_TONE(0x05, "identify with tone");

    companion object {
        /**
         * The first payload byte names the mode; an empty payload or an unknown byte gives null.
         */
        fun fromPayload(payload: ByteArray): EnumIdentifyDevice? =
            payload.getOrNull(0)?.let { b -> entries.firstOrNull { it.value.toByte() == b } }
    }
}
