/*
 * Carries the party audio channel as one byte, written from the channel's value and read back by
 * passing the first payload byte to AudioChannel.getAudioChannel.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.discover.info.AudioChannel

/**
 * @param channel 声道类型
 */
data class V5PartyChannelType(val channel: AudioChannel) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyChannelType
    override fun valuePayload(): ByteArray {
        return byteArrayOf(channel.value.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyChannelType {
            return V5PartyChannelType(AudioChannel.getAudioChannel(payload[0]))
        }
    }
}
