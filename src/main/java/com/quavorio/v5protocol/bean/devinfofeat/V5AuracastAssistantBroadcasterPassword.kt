/*
 * Converts a broadcaster password to and from bytes, with all-0xFF bytes marking the no-password
 * case.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AuracastAssistantBroadcasterPassword(
    val password: String,
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantBroadcasterPassword

    override fun valuePayload(): ByteArray {
        // 特殊处理
        if (password.length == 4 && password.all { it == 0xFF.toChar() }) {
            return byteArrayOf(
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()
            )
        }
        // Output is cut to the shorter of the character count and the feature's valueSize.
        return password.toByteArray(Charsets.US_ASCII)
            .copyOf(minOf(password.length, devFeatId.valueSize))
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantBroadcasterPassword {
            if (payload.isEmpty()) {
                return V5AuracastAssistantBroadcasterPassword("")
            }
            // 特殊处理
            if (payload.all { it.toInt() and 0xFF == 0xFF }) {
                return V5AuracastAssistantBroadcasterPassword("")
            }

            return V5AuracastAssistantBroadcasterPassword(String(payload))
        }

    }
}
