package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read
[Payload]: uint8 Track number
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AIStemSeparationTrackVolumeQuery(
    val trackNumber: V5TrackNumber
): IV5Write {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AIStemSeparationTrackVolumeQuery

    override fun valuePayload(): ByteArray {
        // Sends the track number as one raw byte, with no range check.
        return byteArrayOf(trackNumber.value)
    }
}
