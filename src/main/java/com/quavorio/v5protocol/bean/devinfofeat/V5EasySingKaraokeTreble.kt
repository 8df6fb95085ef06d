/*
 * Encodes treble settings as one byte: the top bit is the on/off flag and the remaining seven bits
 * are a level, where 0x7F stands for none.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingKaraokeTreble(
    val isOn: Boolean,
    val level: Int?
) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingKaraokeTreble

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingKaraokeTreble {
            val onOff = payload[0]
            val on = onOff.toInt().and(0x80) != 0

            // Values 0..100 pass through unchanged, 101..126 become 100 and 0x7F becomes null. For
            // example, 0xE4 decodes to on with level 100.
            val level = onOff.toInt().and(0x7F).let { level ->
                if (level == 0x7F)
                    null
                else
                    level.coerceIn(0, 100)
            }
            return V5EasySingKaraokeTreble(on, level)
        }
    }

    override fun valuePayload(): ByteArray {
        // The flag is shifted into bit 7 after clamping, so the level never reaches that bit. A
        // null level goes out as 0, not as 0x7F.
        val level = (level ?: 0).coerceIn(0, 100)
        val param = level or ((if (isOn) 1 else 0) shl 7)
        return byteArrayOf(param.toByte())
    }
}
