/*
 * Converts between JS light element ids and light token bytes; ids and bytes outside the four
 * known pairs map to zero.
 */
@file:JvmName("PartyBoxLightInfoKt")

package com.quavorio.discover.bean.bt

// Maps a JS light element id to its light token byte.
fun Int.jsIdToLightToken(): Byte {
    val c: Int = when (this) {
        1 -> 0x38
        8 -> 0x39
        9 -> 0x33
        10 -> 0x44
        else -> 0
    }
    return c.toByte()
}

/**
 * Inverse of jsIdToLightToken, e.g. 0x39 gives 8; unknown bytes give 0.
 */
fun Byte.lightTokenIdToJsId(): Int = when (this.toInt()) {
    0x38 -> 1
    0x39 -> 8
    0x33 -> 9
    0x44 -> 10
    else -> 0
}

/**
 * Renders known tokens as hex text; any other byte gives "0x0".
 */
fun Byte.lightTokenIdToPartyBoxBtJsId(): String = when (this.toInt()) {
    0x38 -> "0x38"
    0x39 -> "0x39"
    0x33 -> "0x33"
    0x44 -> "0x44"
    else -> "0x0"
}
