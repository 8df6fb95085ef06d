package com.quavorio.v5protocol.discover

/**
 * Party light field of a V5 advertisement: bit 15 light on, bits 8..14 the light mode.
 */
data class PartyLightInfo(
    val isLightOn: Boolean = false,
    val lightMode: Int = 0,
)
