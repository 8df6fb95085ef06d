/*
 * Encrypts text to Base64 AES and decrypts Base64 AES back to text; both calls use the same key
 * and IV from BaseHeader, so each undoes the other.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import com.blankj.utilcode.util.EncryptUtils

object CloudEncrypt {
    const val TRANSFORMATION = "AES/CBC/PKCS7Padding"

    fun encryptAES2Base64(data: String): String {
        // The key is the MD5 hex string of the secret key, 32 ASCII bytes, so AES-256 is used; the
        // nonce bytes are the CBC IV and must be 16 bytes long.
        val decodeString = EncryptUtils.encryptAES2Base64(
            data.toByteArray(), EncryptUtils.encryptMD5ToString(BaseHeader.secretKey.toByteArray()).toByteArray(),
            TRANSFORMATION, BaseHeader.nonce.toByteArray()
        )
        // When the library returns null, the result is an empty string.
        return String(decodeString ?: byteArrayOf())
    }

    fun decryptBase64AES(data: String): String {
        val decodeString = EncryptUtils.decryptBase64AES(
            data.toByteArray(), EncryptUtils.encryptMD5ToString(BaseHeader.secretKey.toByteArray()).toByteArray(),
            TRANSFORMATION, BaseHeader.nonce.toByteArray()
        )
        return String(decodeString ?: byteArrayOf())
    }
}
