/*
 * Encodes a start or stop recording command as one byte and decodes it back; fromPayload matches
 * payload[0] against the Recording values, so 1 gives Start and 0 gives Stop.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * V5DevInfoFeatID.OutputRecordingStartStopFeature: 开始录音/停止录音
 */
data class V5OutputRecordingStartStopFeature(val recording: Recording) :
    IV5WriteRead {

    override fun valuePayload(): ByteArray = byteArrayOf(recording.value)

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.OutputRecordingStartStopFeature

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5OutputRecordingStartStopFeature{
            // Any other byte, or an empty payload, throws.
            val recording = Recording.entries.firstOrNull { it.value == payload[0] }!!
            return V5OutputRecordingStartStopFeature(recording)
        }
    }

    enum class Recording(val value: Byte) {
        Stop (0),
        Start(1)
    }
}
