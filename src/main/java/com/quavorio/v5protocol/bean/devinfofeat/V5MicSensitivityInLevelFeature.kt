/*
 * Wraps a microphone sensitivity level as a single byte that can be both written and parsed back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MicSensitivityInLevelFeature(
    val level: MicSensitivityInLevel
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.MicSensitivityInLevelFeature
    override fun valuePayload(): ByteArray = byteArrayOf(level.value)

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5MicSensitivityInLevelFeature? {
            // Only payload[0] is read, so an empty payload throws. An unmatched byte throws at !!,
            // so null is never returned.
            val level = MicSensitivityInLevel.entries.firstOrNull { it.value.equals(payload[0]) }!!
            return V5MicSensitivityInLevelFeature(level)
        }
    }

}
