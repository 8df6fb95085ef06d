/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding as hex text, and getSecret reverses
 * encrypt. The key is the package name's MD5 hex string, whose 32 characters give 32 bytes, an
 * AES-256 key.
 */
package com.galsaza.utils.ssl

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils

object SecretInfo {
    // AES key derived from the MD5 of the app package name
    private val sign: String
        get() = EncryptUtils.encryptMD5ToString(AppUtils.getAppPackageName())

    fun getSecret(encrypted: String): String {
        val bytes = EncryptUtils.decryptHexStringAES(
            encrypted,
            sign.toByteArray(),
            "AES/ECB/PKCS5Padding",
            null
        )
        // The non-null assertion throws if the decrypt call returns null.
        return String(bytes!!)
    }

    fun encrypt(password: String): String {
        return EncryptUtils.encryptAES2HexString(
            password.toByteArray(),
            sign.toByteArray(),
            "AES/ECB/PKCS5Padding",
            null
        )
    }
}
