package com.ralteto.counterfeit.beans

/**
 * RSA验签方法返回结果
 */
internal data class VerifyRsaKlvResult(
    val resultCode: Int,
    val chipId: ByteArray?,
    val signature: ByteArray?
)
