/*
 * Pairs a function with its use state in a two-byte payload, function first and state second;
 * fromPayload reads the bytes in that same order.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PageInUseStatus(
    val func: InUseEnum,
    val useState: UseStateEnum
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PageInUseStatus

    override fun valuePayload(): ByteArray = byteArrayOf(func.value, useState.value)

    /**
     * True for every state except NoInUse.
     */
    fun isInUse():Boolean = useState!= UseStateEnum.NoInUse

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PageInUseStatus {
            val iue = InUseEnum.entries.firstOrNull { it.value == payload[0] }!!
            // A payload shorter than two bytes throws here.
            val use = UseStateEnum.entries.firstOrNull { it.value == payload[1] }!!
            return V5PageInUseStatus(iue, use)
        }
    }
}
