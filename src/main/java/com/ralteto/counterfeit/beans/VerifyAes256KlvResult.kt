package com.ralteto.counterfeit.beans

/**
 * AES验签方法返回结果
 */
internal data class VerifyAes256KlvResult(
    val resultCode: Int,
    val chipId: ByteArray?,
    val signature: ByteArray?
)
