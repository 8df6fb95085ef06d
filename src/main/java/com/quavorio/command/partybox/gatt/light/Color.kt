package com.quavorio.command.partybox.gatt.light

/**
 * An RGB light colour, each channel 0..255 as sent in the 0x32 colour token.
 */
data class Color(val red: Int, val green: Int, val blue: Int)
