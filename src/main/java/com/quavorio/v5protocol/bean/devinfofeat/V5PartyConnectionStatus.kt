/*
 * Read-only connection status: fromPayload turns the first payload byte into the matching
 * PartyConnectionStatusEnum entry, and this class defines no encoder.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PartyConnectionStatus(val status: PartyConnectionStatusEnum) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyConnectionStatus

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyConnectionStatus {
            // An unlisted code throws through !!.
            val pcse = PartyConnectionStatusEnum.entries.firstOrNull { it.value == payload[0] }!!
            return V5PartyConnectionStatus(pcse)
        }
    }
}
