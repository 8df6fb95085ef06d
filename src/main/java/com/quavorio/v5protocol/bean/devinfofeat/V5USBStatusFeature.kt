/*
 * Decodes the read-only USB state from one byte. The top bit is the inserted flag and the low
 * seven bits are an audio source id.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5USBStatusFeature(
    val status: Status,
    val audioSource: V5AudioSource
) : IV5Read {
    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5USBStatusFeature {
            val status = payload[0]

            // For example 0x83 gives attachedBin 1 (INSERTED) and sourceBin 3.
            val attachedBin = (status.toInt() shr 7) and 0x01
            val sourceBin = status.toInt() and 0x7F

            // An unknown source id falls back to V5AudioSource.None rather than throwing.
            return V5USBStatusFeature(
                status = Status.values().find { it.value == attachedBin } ?: Status.NOT_INSERTED,
                audioSource = V5AudioSource.values().find { it.value == sourceBin.toByte() } ?: V5AudioSource.None
            )
        }
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.USBStatusFeature

    enum class Status(val value: Int) {
        NOT_INSERTED(0),
        INSERTED(1)
    }
}
