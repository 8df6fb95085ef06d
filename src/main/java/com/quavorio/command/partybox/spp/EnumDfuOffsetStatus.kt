/*
 * Maps a DFU offset status byte reported by the device to one of three known states.
 */
package com.quavorio.command.partybox.spp

enum class EnumDfuOffsetStatus(val value: Int, val desc: String) {
    EMPTY(0x01, "Empty"),
    REFRESH(0x02, "Refresh"),
    REFRESH_RESUME(0x03, "Refresh resume");

    companion object {
        fun from(source: Byte): EnumDfuOffsetStatus? {
            for (status in values()) {
                // Each value is cut to a byte before comparing, and an unknown byte yields null.
                if (source == status.value.toByte()) {
                    return status
                }
            }
            return null
        }
    }
}
