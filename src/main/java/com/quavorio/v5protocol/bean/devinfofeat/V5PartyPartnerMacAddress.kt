/*
 * Carries the party partner's MAC address as a device-info feature, kept both as colon-separated
 * hex text and as the raw bytes sent as the payload.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.util.HexUtils

data class V5PartyPartnerMacAddress(
    val macAddress: String
): IV5WriteRead {
    /**
     * Colons are stripped before decoding, so "AA:BB:CC" decodes to the three bytes 0xAA, 0xBB and
     * 0xCC.
     */
    val mac: ByteArray = HexUtils.decodeHex(macAddress.replace(":",""))
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.PartyPartnerMacAddress

    override fun valuePayload(): ByteArray =mac

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyPartnerMacAddress {
            // Each byte becomes two hex characters, and the pairs are joined by colons.
            val mac = HexUtils.encodeHexStr(payload).chunked(2).joinToString(":")
            return V5PartyPartnerMacAddress(macAddress = mac)
        }
    }
}
