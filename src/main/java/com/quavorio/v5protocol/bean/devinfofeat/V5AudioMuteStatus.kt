/*
 * Reads and writes the device's audio mute flag as a single byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AudioMuteStatus(val isMuted: Boolean) : IV5Write, IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioMuteStatus

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioMuteStatus {
            // Only exactly 1 means muted; 0 or any other value reads as unmuted.
            return V5AudioMuteStatus(payload[0] == 1.toByte())
        }
    }

    override fun valuePayload(): ByteArray = byteArrayOf(if (isMuted) 1 else 0)

}
