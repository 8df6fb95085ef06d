/*
 * Packs an echo on/off flag in bit 7 of a single byte, with an optional level in the low seven
 * bits, for both reading and writing.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingKaraokeEcho(
    val isOn: Boolean,
    val level: Int?
) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingKaraokeEcho

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingKaraokeEcho {
            val onOff = payload[0]
            val on = onOff.toInt().and(0x80) != 0

            // All seven low bits set (0x7F) means no level and yields null; other values above 100
            // clamp to 100. For example, 0x0A reads as off with level 10.
            val level = onOff.toInt().and(0x7F).let { level ->
                if (level == 0x7F)
                    null
                else
                    level.coerceIn(0, 100)
            }
            return V5EasySingKaraokeEcho(on, level)
        }
    }

    override fun valuePayload(): ByteArray {
        // Writing maps null to 0 and clamps to 0..100 before adding the flag. For example, isOn
        // false with level 130 sends 0x64.
        val level = (level ?: 0).coerceIn(0, 100)
        val param = level or ((if (isOn) 1 else 0) shl 7)
        return byteArrayOf(param.toByte())
    }
}
