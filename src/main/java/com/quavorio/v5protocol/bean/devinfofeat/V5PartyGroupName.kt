/*
 * Carries a party group name as a device-info feature: the name's bytes form the payload, and
 * fromPayload turns the received bytes back into the name.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PartyGroupName(
    val partyGroupName: String
): IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.PartyGroupName

    override fun valuePayload(): ByteArray ="$partyGroupName".toByteArray()

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyGroupName {
            return V5PartyGroupName(partyGroupName = String(payload))
        }
    }
}
