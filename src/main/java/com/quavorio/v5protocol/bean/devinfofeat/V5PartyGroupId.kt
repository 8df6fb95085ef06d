/*
 * Writes the party group id as the string's UTF-8 bytes, with no length or terminator, and reads
 * the whole payload back as UTF-8.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * @param groupId 派对id
 */
data class V5PartyGroupId(val groupId: String) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyGroupID
    override fun valuePayload(): ByteArray {
        return groupId.toByteArray()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyGroupId {
            return V5PartyGroupId(String(payload))
        }
    }
}
