package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Selected Preset ID
 *
 * @param chNum Channel to set preset.
 * @param presetId New Preset ID.
 */
data class V5GuitarPresetSelect(
    val chNum: V5ChannelNumber,

    val presetId:Int
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.GuitarPresetSelect


    override fun valuePayload()= byteArrayOf(chNum.value, presetId.toByte())

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetSelect {

            // Indexes the payload directly, so fewer than two bytes throws.
            val ch = V5ChannelNumber.entries.find { it.value == payload[0] }!!
            // Unsigned, so ids 0x80..0xFF stay 128..255 like the simple info list.
            val presetId = payload[1].toUByte().toInt()

            return V5GuitarPresetSelect(ch, presetId)
        }
    }
}
