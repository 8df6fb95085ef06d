/*
 * Encodes the preset id as one byte; toByte keeps only the low eight bits, so 255 is sent as 0xFF.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPresetInfoQuery(
    val presetId: Int //byte类型的预设ID, 范围0x00~0xFF
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.GuitarPresetInfoQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(presetId.toByte())
    }
}
