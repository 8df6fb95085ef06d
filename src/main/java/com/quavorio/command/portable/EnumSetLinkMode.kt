/*
 * Link modes; each carries the single payload byte that SetLinkModeCommand sends.
 */
package com.quavorio.command.portable

enum class EnumSetLinkMode(val value: Byte) {
    OFF(0),
    PARTY_BOOST(1),
    AURACAST(2)
}
