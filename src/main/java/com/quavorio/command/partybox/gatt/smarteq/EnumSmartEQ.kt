/*
 * Maps smart EQ byte codes 0 to 3 to named modes, and findByValue returns null for any other byte.
 */
package com.quavorio.command.partybox.gatt.smarteq

enum class EnumSmartEQ(val value: Byte) {
    OFF(0), InactiveStatus(1), Music(2), Podcast(3);
    companion object {
        fun findByValue(target: Byte): EnumSmartEQ? {
            return EnumSmartEQ.values().find { target == it.value }
        }
    }
}
