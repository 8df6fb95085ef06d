package com.ralteto.counterfeit.beans

/**
 * PEM 转 P1 DER 格式数据结果
 */
internal data class PemToPkcs1DerResult(
    val resultCode: Int,
    val data: ByteArray?
)
