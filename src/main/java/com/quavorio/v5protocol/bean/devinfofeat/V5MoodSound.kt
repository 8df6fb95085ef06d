/*
 * Encodes a mood-sound setting as one byte, with the status in bit 7 and the mode in the low seven
 * bits, and decodes it back. Unknown status or mode values fall back to OFF and IGNORE instead of
 * throwing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5MoodSound(val status: Status, val mode: Mode) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.MoodSound
    override fun valuePayload(): ByteArray {
        // The status sets only bit 7, so ON with RAIN gives 0x80 or 4 = 0x84, and IGNORE writes
        // 0x7F.
        val statusValue = if (status == Status.ON) 0x80 else 0x00
        return byteArrayOf((statusValue or mode.value).toByte())
    }

    enum class Status(val value: Int) {
        OFF(0), ON(1);

        companion object {
            fun fromValue(value: Int): Status = entries.find { it.value == value } ?: OFF
        }
    }

    /**
     * @param value
     * 情绪声波模式 echo back和set都用这个取值
     * 1. 森林
     * 2. 壁炉
     * 3. 海洋
     * 4. 雨
     * 5. 平静
     * 6. 极光
     * 其他. ignore
     * 0x7F:ignore
     */
    enum class Mode(val value: Int) {
        FOREST(1), FIREPLACE(2), OCEAN(3), RAIN(4), CALM(5), AURORA(6), IGNORE(127);
        companion object {
            fun fromValue(value: Int): Mode = entries.find { it.value == value } ?: IGNORE
        }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5MoodSound {
            val bits = payload[0].toInt() and 0xFF
            val status = Status.fromValue((bits shr 7) and 0x1)
            // Mode values outside 1..6, such as 0 or 100, decode to IGNORE, so writing the object
            // back sends 0x7F.
            val mode = Mode.fromValue(bits and 0x7F)
            return V5MoodSound(status, mode)
        }
    }
}
