/*
 * Builds a write-only query whose single payload byte is the requested EQ category's value, and it
 * has no decoder.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MasterControlEQInfoQuery(val category: EQCategoryEnum) : IV5Write {
    override fun valuePayload(): ByteArray {
        return byteArrayOf(category.value)
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.MasterControlEQInfoQuery
}
