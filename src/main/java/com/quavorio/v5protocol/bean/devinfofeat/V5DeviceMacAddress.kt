/*
 * Holds a MAC address as colon-separated hex text. The text is built from raw payload bytes and
 * turned back into those bytes for writing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.util.HexUtils

data class V5DeviceMacAddress(
    val macAddress: String
) : IV5WriteRead {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5DeviceMacAddress {
            // Each byte gives two hex characters, so chunked(2) yields one pair per byte; a
            // six-byte payload gives six colon-joined pairs.
            val macAddress = HexUtils.encodeHexStr(payload).chunked(2).joinToString(":")
            return V5DeviceMacAddress(macAddress)
        }
    }

    /**
     * Decoded once, when the object is built, and valuePayload returns this same array on each
     * call.
     */
    val mac: ByteArray = HexUtils.decodeHex(
        macAddress.replace(":", "")
    )

    override fun valuePayload(): ByteArray {
        return mac
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.DeviceMacAddress
}
