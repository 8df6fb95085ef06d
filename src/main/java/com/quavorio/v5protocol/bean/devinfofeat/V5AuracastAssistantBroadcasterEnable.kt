/*
 * Converts an enable flag to and from a one-byte payload whose top bit holds the state.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AuracastAssistantBroadcasterEnable(
    val isEnabled: Boolean,
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantBroadcasterEnable

    override fun valuePayload(): ByteArray {
        return byteArrayOf(
            if (isEnabled) 0x80.toByte() else 0.toByte()
        )
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantBroadcasterEnable {
            // Only bit 7 counts, so 0x81 reads as enabled; an empty payload throws.
            return V5AuracastAssistantBroadcasterEnable((payload[0].toInt() and 0x80) != 0)
        }
    }
}
