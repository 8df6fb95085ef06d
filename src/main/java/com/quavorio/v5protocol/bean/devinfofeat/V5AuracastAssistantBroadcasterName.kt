/*
 * Converts a broadcaster name to and from raw bytes using the platform default charset, with no
 * length cap on encoding.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AuracastAssistantBroadcasterName(
    val name: String,
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantBroadcasterName

    override fun valuePayload(): ByteArray {
        return name.toByteArray()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantBroadcasterName {
            if (payload.isEmpty()) {
                return V5AuracastAssistantBroadcasterName("")
            }
            // Every byte becomes part of the name, including any zero bytes.
            return V5AuracastAssistantBroadcasterName(String(payload))
        }
    }
}
