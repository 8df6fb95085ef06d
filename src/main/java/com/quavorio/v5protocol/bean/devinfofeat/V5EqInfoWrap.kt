/*
 * Wraps a V5EqInfo as the writable EqInfo feature and hands payload bytes straight through:
 * valuePayload delegates to the info, and fromPayload parses one.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5EqInfoWrap(
    val info: V5EqInfo
): IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EqInfo

    override fun valuePayload(): ByteArray {
        return info.valuePayload()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EqInfoWrap {
            return V5EqInfoWrap(
                V5EqInfo.fromPayload(payload)
            )
        }
    }
}
