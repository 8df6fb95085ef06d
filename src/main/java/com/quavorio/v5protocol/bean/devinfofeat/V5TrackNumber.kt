/*
 * Lists the tuner track numbers and the byte each one sends.
 */
package com.quavorio.v5protocol.bean.devinfofeat

// Tuner track number
enum class V5TrackNumber(val value: Byte) {
    Track1(0x1),
    Track2(0x2),
    Track3(0x3)
}
