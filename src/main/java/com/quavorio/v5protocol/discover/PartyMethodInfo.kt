package com.quavorio.v5protocol.discover

/**
 * Party method byte of a V5 advertisement: bit 7 Auracast, bit 6 the other party method.
 */
data class PartyMethodInfo(
    val auracastSupport: Boolean = false,
    val partySupport: Boolean = false,
) {
    fun isAuracastSupport(): Boolean = auracastSupport
}
