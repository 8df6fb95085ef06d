/*
 * Pairs a track number with a stem type in a two-byte payload, track byte first, and parses that
 * same layout back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AIStemSeparationTrackType(
    val trackNumber: V5TrackNumber,
    val trackType: Type
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.AIStemSeparationTrackType
    override fun valuePayload(): ByteArray = byteArrayOf(
        trackNumber.value,
        trackType.value
    )

    enum class Type(val value: Byte) {
        Nothing(0),
        Guitar(1),
        Vocal(2),
        Drum(3)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AIStemSeparationTrackType {
            // The payload needs at least two bytes, and each lookup needs a byte that matches an
            // entry, or the !! throws.
            val findTrack = V5TrackNumber.entries.find { it.value == payload[0] }!!
            val findType = Type.entries.find { it.value == payload[1] }!!
            return V5AIStemSeparationTrackType(findTrack, findType)
        }
    }
}
