/*
 * Sends a query naming one function, encoded as that InUseEnum's single byte value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PageInUseStatusQuery(
    val func: InUseEnum
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PageInUseStatusQuery

    override fun valuePayload(): ByteArray = byteArrayOf(func.value)
}
