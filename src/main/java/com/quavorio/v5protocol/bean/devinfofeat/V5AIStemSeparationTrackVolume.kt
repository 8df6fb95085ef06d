/*
 * Pairs a track number with a volume level in a two-byte payload, track byte first, and parses it
 * back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AIStemSeparationTrackVolume(
    val trackNumber: V5TrackNumber,
    val volume: Int// 0-32
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.AIStemSeparationTrackVolume
    /**
     * The volume is written as its low 8 bits, so 32 goes out as 0x20.
     */
    override fun valuePayload(): ByteArray = byteArrayOf(
        trackNumber.value,
        volume.toByte()
    )

    companion object {
        const val MIN_VOLUME = 0
        const val MAX_VOLUME = 32

        @V5Create
        fun fromPayload(payload: ByteArray): V5AIStemSeparationTrackVolume {
            val findTrack = V5TrackNumber.entries.find { it.value == payload[0] }!!
            // Masking with 0xFF reads the byte as unsigned, so 0xFF gives 255 rather than -1.
            val volume = payload[1].toInt().and(0xFF)
            return V5AIStemSeparationTrackVolume(findTrack, volume)
        }
    }
}
