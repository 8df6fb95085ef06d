/*
 * Turns a single status byte into one of three offset states, each with a numeric code and
 * readable text.
 */
package com.quavorio.command.partybox.gatt.ota

enum class EnumDfuOffsetStatus(val value: Int, val desc: String) {
    EMPTY(0x01, "Empty"),
    REFRESH(0x02, "Refresh"),
    REFRESH_RESUME(0x03, "Refresh resume");

    companion object {
        /**
         * Matches against each code cut to a byte; a byte matching no code, such as 0x00, gives
         * null.
         */
        fun from(source: Byte): EnumDfuOffsetStatus? {
            for (status in values()) {
                if (source == status.value.toByte()) {
                    return status
                }
            }
            return null
        }
    }

}
