/*
 * Channel count, bit resolution and sample rate from the native UAC1 query.
 */
package com.quavorio.libusb

data class UACAudioFormatInfo(
    val channels: Int,
    val bitResolution: Int,
    val sampleRate: Int,
)
