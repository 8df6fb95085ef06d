/*
 * Maps each channel input kind to the one-byte code used in payloads.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5CHInputType(val value:Byte) {
    Unknown(0x00),
    Mic(0x01),
    Guitar(0x02),
    LineIn(0x03),
    AUX_INSTRUMENT(0x04)
}
