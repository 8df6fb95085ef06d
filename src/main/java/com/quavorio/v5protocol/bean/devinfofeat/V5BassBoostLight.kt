/*
 * Reads and writes the bass boost indicator light as one byte holding a V5BassBoost.Status value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 低音增强指示灯。
 * 协议值为 1 字节 [V5BassBoost.Status]（1=开,0=关）。
 */
data class V5BassBoostLight(
    /** 低音增强指示灯 */
    val status: V5BassBoost.Status,
) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.BassBoostLight

    override fun valuePayload(): ByteArray = byteArrayOf(status.value.toByte())

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5BassBoostLight {
            // The byte is compared as a signed value, so anything other than 0 or 1 reads as OFF;
            // an empty payload throws at the index.
            val status = V5BassBoost.Status.entries.firstOrNull { it.value == payload[0].toInt() }
                ?: V5BassBoost.Status.OFF
            return V5BassBoostLight(status)
        }
    }
}
