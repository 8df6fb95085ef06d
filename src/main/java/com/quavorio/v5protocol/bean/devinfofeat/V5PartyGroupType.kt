/*
 * Writes and reads the party group type as one byte using the codes in V5PartyGroupTypeEnum, so
 * TWSStereo goes out as 0x03 and a received 0x03 decodes back to TWSStereo.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PartyGroupType(val type: V5PartyGroupTypeEnum) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyGroupType

    override fun valuePayload(): ByteArray = byteArrayOf(type.value)

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyGroupType {
            val vpgte = V5PartyGroupTypeEnum.entries.firstOrNull { it.value == payload[0] }!!
            return V5PartyGroupType(vpgte)
        }
    }
}
