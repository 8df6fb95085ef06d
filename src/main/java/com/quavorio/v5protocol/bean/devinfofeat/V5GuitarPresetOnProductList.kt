package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPresetOnProductList(
    val presetIds: MutableList<Int>,
) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.GuitarPresetOnProductList


    override fun valuePayload(): ByteArray {
        // No count byte: the whole payload is the id list, one byte each.
        return presetIds.map { it.toByte() }.toByteArray()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetOnProductList {
            // An empty payload gives an empty list. Bytes are unsigned, so 0xFF becomes 255.
            return V5GuitarPresetOnProductList(payload.map { it.toUByte().toInt() }.toMutableList())
        }
    }
}
