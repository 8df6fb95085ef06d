/*
 * Wraps portable EQ settings so they travel under the EqInfoPortable feature id, and hands both
 * encoding and decoding to V5PortableEqInfo.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5EqInfoPortableWrap(
    val info: V5PortableEqInfo

) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EqInfoPortable

    override fun valuePayload(): ByteArray {
        // When the wrapped info yields null, an empty payload is sent instead.
        return info.valuePayload() ?: ByteArray(0)
    }

    companion object{
        @V5Create
        fun fromPayload(payload: ByteArray): V5EqInfoPortableWrap {
            return V5EqInfoPortableWrap(V5PortableEqInfo.fromPayload(payload))
        }
    }
}
