/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android Keystore under one fixed
 * alias, creating the pair the first time either key is requested. encrypt turns the string's
 * bytes into RSA PKCS#1 ciphertext and returns it as single-line Base64, and decrypt reverses
 * those steps. Each call builds a fresh Cipher and reloads the keystore. Null or empty input, and
 * any failure along the way, give null after logging.
 */
package com.quavorio.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.quavorio.log.Logger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Date
import javax.crypto.Cipher

object DecryptionUtil {
    private const val TAG = "DecryptionUtil"
    private const val KEYSTORE_ALIAS = "harman international industries"
    private const val STORE_TYPE = "AndroidKeyStore"
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    private fun createEncryptCipher(): Cipher? = runCatching {
        Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.ENCRYPT_MODE, getPublicKey())
        }
    }.onFailure {
        Logger.e(TAG, "createEncryptCipher >>> exception:\n$it")
    }.getOrNull()

    private fun createDecryptCipher(): Cipher? = runCatching {
        Cipher.getInstance(TRANSFORMATION).apply {
            init(Cipher.DECRYPT_MODE, getPrivateKey())
        }
    }.onFailure {
        Logger.e(TAG, "createDecryptCipher >>> exception:\n$it")
    }.getOrNull()

    fun encrypt(decrypted: String?): String? = if (decrypted.isNullOrEmpty()) null else runCatching {
        // A null cipher returns null from encrypt itself, because the return passes through the
        // inline runCatching.
        val cipher = createEncryptCipher() ?: return null
        val start = System.currentTimeMillis()
        // RSA with PKCS#1 v1.5 padding accepts only plaintext shorter than the key size minus 11
        // bytes. Longer input throws here and ends as a logged null.
        cipher.doFinal(decrypted.toByteArray()).let {
            val rawData = Base64.encodeToString(it, Base64.DEFAULT)
            // Base64.DEFAULT breaks lines every 76 characters. Removing them gives a single-line
            // string, which decode with DEFAULT still accepts.
            rawData.replace("\n", "")
        }.also {
            Logger.d(
                TAG,
                "encrypt() >>> cost[${System.currentTimeMillis() - start}]ms"
            )
        }
    }.onFailure {
        Logger.e(TAG, "encrypt() >>> failed", it)
    }.getOrNull()

    fun decrypt(encrypted: String?): String? = if (encrypted.isNullOrEmpty()) null else runCatching {
        val cipher = createDecryptCipher() ?: return null
        val start = System.currentTimeMillis()
        String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT))).also {
            Logger.d(
                TAG,
                "decrypt() >>> cost[${System.currentTimeMillis() - start}]ms"
            )
        }
    }.onFailure {
        Logger.e(TAG, "encrypted[$encrypted]", it)
    }.getOrNull()

    /**
     * Generating through the AndroidKeyStore provider stores the pair under KEYSTORE_ALIAS, so
     * later lookups find it instead of creating another.
     */
    private fun generateKey(): KeyPair = KeyPairGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_RSA, STORE_TYPE
    ).apply {
        initialize(
            KeyGenParameterSpec.Builder(
                KEYSTORE_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                setDigests(KeyProperties.DIGEST_SHA256)
                // 30L makes the whole product a Long. In Int arithmetic, 946,080,000,000 ms would
                // overflow.
                setKeyValidityEnd(Date(System.currentTimeMillis() + 30L * 365 * 24 * 3600 * 1000)) // 30 years
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            }.build()
        )
    }.generateKeyPair()

    private fun getPublicKey(): PublicKey? = KeyStore.getInstance(STORE_TYPE).run {
        load(null)
        // Whichever getter runs first creates the key pair, and after that both getters read the
        // same entry.
        if (containsAlias(KEYSTORE_ALIAS).not()) {
            Logger.d(TAG, "getPublicKey does not contain: $KEYSTORE_ALIAS")
            generateKey().public
        } else {
            Logger.d(TAG, "getPublicKey not contain: $KEYSTORE_ALIAS")
            val entry = getEntry(KEYSTORE_ALIAS, null)
            if (entry !is KeyStore.PrivateKeyEntry) {
                Logger.w(TAG, "getPublicKey() >>> $KEYSTORE_ALIAS didn't exists in KeyStore")
                // A null key makes the cipher's init fail, which createEncryptCipher logs and
                // turns into null.
                return null
            }

            // The keystore exposes the public half through the entry's certificate.
            entry.certificate.publicKey
        }
    }

    private fun getPrivateKey(): PrivateKey? = KeyStore.getInstance(STORE_TYPE).run {
        load(null)
        if (containsAlias(KEYSTORE_ALIAS).not()) {
            Logger.d(TAG, "getPrivateKey does not contain: $KEYSTORE_ALIAS")
            generateKey().private
        } else {
            Logger.d(TAG, "getPrivateKey contain: $KEYSTORE_ALIAS")
            val entry = getEntry(KEYSTORE_ALIAS, null)
            if (entry !is KeyStore.PrivateKeyEntry) {
                Logger.w(TAG, "getPrivateKey() >>> $KEYSTORE_ALIAS didn't exists in KeyStore")
                return null
            }

            entry.privateKey
        }
    }
}
