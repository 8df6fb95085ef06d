/*
 * Maps each audio input source to its one-byte payload code, None being 0x00.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5AudioSource(val value: Byte) {
    None(0x00),
    BT(0x01),
    AUX(0x02),
    USBFlashDisk(0x03),
    Optical(0x04),
    FMRadio(0x05),
    DABRadio(0x06),
    UAC(0x07),
    RCA(0x08),
    A2B(0x09),
    Coaxial(0x0A),
    Network2_4G(0x0B),
    Looper(0x0C)
}
