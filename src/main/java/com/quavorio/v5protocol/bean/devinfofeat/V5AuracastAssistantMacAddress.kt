/*
 * Carries a colon-separated MAC address. It is written out as raw bytes, and payload bytes are
 * read back into hex pairs.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.util.HexUtils

/**
 * Auracast™助手 MAC地址
 */
data class V5AuracastAssistantMacAddress(
    val macAddress: String
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantMacAddress

    /**
     * Computed once at construction, so valuePayload returns the same array every call.
     */
    val mac = HexUtils.decodeHex(macAddress.replace(":",""))

    override fun valuePayload(): ByteArray {
        return mac
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantMacAddress {
            // Accepts any payload length; each byte becomes one hex pair.
            val macAddress = HexUtils.encodeHexStr(payload).chunked(2)
                .joinToString(":")
            return V5AuracastAssistantMacAddress(macAddress)
        }
    }
}
