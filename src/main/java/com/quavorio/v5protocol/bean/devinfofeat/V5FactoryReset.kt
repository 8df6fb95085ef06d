/*
 * Represents the FactoryReset feature with an empty payload, and fromPayload ignores its bytes and
 * always returns a new instance.
 */
package com.quavorio.v5protocol.bean.devinfofeat

class V5FactoryReset: IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.FactoryReset

    override fun valuePayload(): ByteArray {
        return byteArrayOf()
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5FactoryReset {
            return V5FactoryReset()
        }
    }
}
