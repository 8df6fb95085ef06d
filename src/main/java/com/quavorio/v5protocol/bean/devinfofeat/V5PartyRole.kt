/*
 * Carries a party role as a single byte, written from the enum value and read by matching the
 * first payload byte; a code with no PartyRoleEnum entry throws.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PartyRole(val role: PartyRoleEnum) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyRole

    override fun valuePayload(): ByteArray = byteArrayOf(role.value)

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyRole {
            val pre = PartyRoleEnum.entries.firstOrNull { it.value == payload[0] }!!
            return V5PartyRole(pre)
        }
    }
}
