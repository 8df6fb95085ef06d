/*
 * Holds whether separate tracks are on, sent as one byte by valuePayload and rebuilt by
 * fromPayload from the first byte, which must be 0 (Disable) or 1 (Enable).
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * V5DevInfoFeatID.OutputSeparateTracksEnableFeature: 是否开启单独键轨道
 */
data class V5OutputSeparateTracksEnableFeature(val status: SeparateTracksStatus) :
    IV5WriteRead {
    override fun valuePayload(): ByteArray = byteArrayOf(status.value)

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.OutputSeparateTracksEnableFeature

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5OutputSeparateTracksEnableFeature{
            // Bytes after the first are ignored, and an unmatched byte throws through !!.
            val status = SeparateTracksStatus.entries.firstOrNull { it.value == payload[0] }!!
            return V5OutputSeparateTracksEnableFeature(status)
        }
    }

    enum class SeparateTracksStatus(val value: Byte) {
        Disable (0),
        Enable   (1)
    }
}
