package com.ralteto.counterfeit.beans

/**
 * 生成 KLV 验签数据的结果
 */
internal data class GenAppKlvDataResult(
    val resultCode: Int,
    val data: ByteArray?
)
