/*
 * Decodes which kind of audio the device reports detecting, using only the first payload byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AudioContentDetected(val content: Content) : IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioContentDetected

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioContentDetected {
            // The payload needs at least one byte; an empty array throws
            // ArrayIndexOutOfBoundsException. Extra bytes are ignored.
            val value = payload[0].toInt() and 0xFF
            val content = Content.fromValue(value)
            return V5AudioContentDetected(content)
        }
    }

    enum class Content(val value: Int) {
        OFF(0),
        NO_AUDIO(1),
        MUSIC(2),
        VOCAL(3);

        companion object {
            fun fromValue(value: Int): Content {
                val find = Content.entries.find { it.value == value }
                // Codes outside 0-3 fall back to NO_AUDIO instead of failing.
                if (find == null) return NO_AUDIO
                return find
            }
        }
    }
}
