/*
 * Carries the recording storage location as one byte: valuePayload writes the enum's value, and
 * fromPayload maps the first payload byte back to an OutputLocation, so the two round-trip.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * V5DevInfoFeatID.OutputRecordStorageLocationFeature: 录音文件存储位置
 */
data class V5OutputRecordStorageLocationFeature(val location: OutputLocation) : IV5WriteRead {
    override fun valuePayload(): ByteArray = byteArrayOf(location.value)

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.OutputRecordStorageLocationFeature

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5OutputRecordStorageLocationFeature{
            // An empty payload throws on indexing, and a byte other than 0 or 1 throws through !!.
            val location = OutputLocation.entries.firstOrNull { it.value == payload[0] }!!
            return V5OutputRecordStorageLocationFeature(location)
        }
    }

    enum class OutputLocation(val value: Byte) {
        StoreOnPhone    (0),
        StoreOnFlashDriver(1)
    }
}
