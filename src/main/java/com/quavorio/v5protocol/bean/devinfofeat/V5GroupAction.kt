/*
 * Encodes a party group create flag as byte 0x01 or 0x00, and decodes it back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GroupAction(
    val isCreate: Boolean
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyGroupAction

    override fun valuePayload(): ByteArray {
        return if (isCreate) byteArrayOf(0x01) else byteArrayOf(0x00)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GroupAction {
            // Only an exact 0x01 first byte means create, so 0x02 reads as false. An empty payload
            // throws.
            return V5GroupAction(payload[0].toInt() == 0x01)
        }
    }
}
