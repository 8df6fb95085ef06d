/*
 * Packs a bass on/off flag and an optional level into one byte: bit 7 holds the flag and the low
 * seven bits hold the level.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingKaraokeBass(
    val isOn: Boolean,
    val level: Int?
) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingKaraokeBass

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingKaraokeBass {
            val onOff = payload[0]
            val on = onOff.toInt().and(0x80) != 0

            // 0x7F in the low bits reads as a null level, and 101..126 clamp to 100. For example,
            // 0xB2 reads as on with level 50, and 0xFF reads as on with no level.
            val level = onOff.toInt().and(0x7F).let { level ->
                if (level == 0x7F)
                    null
                else
                    level.coerceIn(0, 100)
            }
            return V5EasySingKaraokeBass(on, level)
        }
    }

    override fun valuePayload(): ByteArray {
        // A null level is written as 0 rather than 0x7F, so a decoded null comes back as 0. For
        // example, on with 50 gives 0x80 or 0x32, which is 0xB2.
        val level = (level ?: 0).coerceIn(0, 100)
        val param = level or ((if (isOn) 1 else 0) shl 7)
        return byteArrayOf(param.toByte())
    }
}
