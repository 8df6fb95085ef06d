/*
 * Wraps an EQ description for the master-control feature and delegates both encoding and decoding
 * of its bytes to V5EqInfo.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MasterControlEQInfo(val info : V5EqInfo) : IV5Write {
    override fun valuePayload(): ByteArray {
        return info.valuePayload()
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.MasterControlEQInfo

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5MasterControlEQInfo {
            return V5MasterControlEQInfo(V5EqInfo.fromPayload(payload))
        }
    }
}
