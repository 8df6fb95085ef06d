/*
 * Writes the track number alone as a one-byte payload, with no type byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AIStemSeparationTrackTypeQuery(
    val trackNumber: V5TrackNumber
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.AIStemSeparationTrackTypeQuery
    override fun valuePayload(): ByteArray = byteArrayOf(
        trackNumber.value
    )
}
