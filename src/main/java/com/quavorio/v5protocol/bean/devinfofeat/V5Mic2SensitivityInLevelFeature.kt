/*
 * Carries the second microphone's sensitivity level as that level's one-byte value, and maps the
 * byte back to a MicSensitivityInLevel entry on read.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5Mic2SensitivityInLevelFeature(val level: MicSensitivityInLevel) : IV5WriteRead {
    override fun valuePayload(): ByteArray = byteArrayOf(level.value)

    override val devFeatId = V5DevInfoFeatID.Mic2SensitivityInLevelFeature

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5Mic2SensitivityInLevelFeature {
            // Takes the first declared entry whose value equals the byte; if none matches, !!
            // throws NullPointerException.
            val level = MicSensitivityInLevel.entries.firstOrNull { it.value == payload[0] }!!
            return V5Mic2SensitivityInLevelFeature(level)
        }
    }
}
