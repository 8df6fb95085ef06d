/*
 * Builds the EqInfoQuery write request, whose payload is only the category byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5EqInfoQuery(val category: EQCategoryEnum
): IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EqInfoQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(category.value)
    }
}
