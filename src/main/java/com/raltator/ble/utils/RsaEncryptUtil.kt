/*
 * Encrypts and decrypts UTF-8 text with RSA, turning Base64 key strings into key objects and
 * Base64-encoding the ciphertext. The four PKCS#1 methods share one pattern: build a cipher, init
 * it with a key from getPublicKey or getPrivateKey, run the data through in fixed-size chunks with
 * one doFinal per chunk, and join the outputs. Encryption chunks plaintext at MAX_ENCRYPT_BLOCK
 * and decryption chunks ciphertext at MAX_DECRYPT_BLOCK, so output of one encrypt method is read
 * back by the decrypt method holding the other key of the pair. getOOBEEncryptedString instead
 * parses an X.509 key and encrypts once with OAEP.
 */
package com.raltator.ble.utils

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object RsaEncryptUtil {
    const val KEY_ALGORITHM = "RSA"
    const val SIGNATURE_ALGORITHM = "MD5withRSA"
    /**
     * Sized for a 1024-bit key: each RSA block is 128 bytes, and PKCS#1 v1.5 padding takes 11 of
     * them, leaving 117 plaintext bytes per block; MAX_DECRYPT_BLOCK is the full 128-byte
     * ciphertext block.
     */
    private const val MAX_ENCRYPT_BLOCK = 117
    private const val MAX_DECRYPT_BLOCK = 128
    const val PADDING = "RSA/NONE/PKCS1Padding"

    const val PROVIDER = "BC"

    /**
     * Public key encryption
     * @param str the string to encrypt
     * @param publicKeySrc public key string
     */
    @Throws(Exception::class)
    fun encryptByPublicKey(str: String, publicKeySrc: String?): String {
        val cipher = Cipher.getInstance(PADDING)
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(publicKeySrc))
        val data = str.toByteArray(charset("UTF-8"))
        val length = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var i = 0
        // Each pass encrypts at most 117 bytes and offSet advances by whole blocks; 300 bytes
        // become chunks of 117, 117 and 66, giving three 128-byte ciphertext blocks. Empty input
        // skips the loop and yields an empty string.
        while (length - offSet > 0) {
            val cache = if (length - offSet > MAX_ENCRYPT_BLOCK) {
                cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK)
            } else {
                cipher.doFinal(data, offSet, length - offSet)
            }
            out.write(cache, 0, cache.size)
            offSet = ++i * MAX_ENCRYPT_BLOCK
        }
        val encrypted = out.toByteArray()
        out.close()
        // Android's DEFAULT flag wraps Base64 output into lines; the newlines are stripped so the
        // result is a single line, which encryptByPrivateKey does not do.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).replace("\n", "")
    }

    /**
     * Private key encryption
     * @param str
     * @param privateSrc
     * @return
     */
    @Throws(Exception::class)
    fun encryptByPrivateKey(str: String, privateSrc: String): String {
        val cipher = Cipher.getInstance(PADDING)
        cipher.init(Cipher.ENCRYPT_MODE, getPrivateKey(privateSrc))
        val data = str.toByteArray(charset("UTF-8"))
        val length = data.size
        val out = ByteArrayOutputStream()

        var offSet = 0
        var i = 0
        while (length - offSet > 0) {

            val cache: ByteArray =
                if (length - offSet > MAX_ENCRYPT_BLOCK) {
                    cipher.doFinal(
                        data,
                        offSet,
                        MAX_ENCRYPT_BLOCK
                    )
                } else {
                    cipher.doFinal(
                        data,
                        offSet,
                        length - offSet
                    )
                }
            out.write(cache, 0, cache.size)
            offSet = ++i * MAX_ENCRYPT_BLOCK
        }
        val encrypted = out.toByteArray()
        out.close()
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    /**
     * Public key decryption
     * @param str
     * @param publicKeySrc
     * @return
     */
    @Throws(Exception::class)
    fun decryptByPublicKey(str: String?, publicKeySrc: String?): String {

        val cipher = Cipher.getInstance(PADDING)
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey(publicKeySrc))

        // Every slice handed to doFinal must be one complete ciphertext block, so the input has to
        // be the joined blocks an encrypt method produced; the DEFAULT decoder also accepts
        // line-wrapped text.
        val data = Base64.decode(str, Base64.DEFAULT)

        val length = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var i = 0
        while (length - offSet > 0) {
            var cache: ByteArray? = null
            if (length - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cache = cipher.doFinal(data, offSet, length - offSet)
            }
            out.write(cache, 0, cache.size)
            offSet = ++i * MAX_DECRYPT_BLOCK
        }
        val decrypted = out.toByteArray()
        out.close()
        // Decoding waits until all blocks are joined, so a multi-byte character that the encrypt
        // loop split across two chunks comes back intact.
        return String(decrypted, charset("UTF-8"))
    }

    /**
     * Private key decryption
     * @param str information to be decrypted
     * @param privateKeySrc private key string
     * @return
     * @throws Exception
     */
    @Throws(Exception::class)
    fun decryptByPrivateKey(str: String?, privateKeySrc: String): String {
        val cipher = Cipher.getInstance(PADDING)
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(privateKeySrc))
        val data = Base64.decode(str, Base64.DEFAULT)
        val length = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var i = 0
        // Same block loop as decryptByPublicKey, here reversing the output of encryptByPublicKey.
        while (length - offSet > 0) {
            var cache: ByteArray? = null
            if (length - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK)
            } else {
                cache = cipher.doFinal(data, offSet, length - offSet)
            }
            out.write(cache, 0, cache.size)
            offSet = ++i * MAX_DECRYPT_BLOCK
        }
        val decrypted = out.toByteArray()
        out.close()
        return String(decrypted, charset("UTF-8"))
    }

    @Throws(Exception::class)
    private fun getPrivateKey(privateKeyStr: String?): Key {
        // Expects Base64 of a PKCS#8 DER private key; generatePrivate throws if the bytes are not
        // in that form.
        val decoded = Base64.decode(privateKeyStr, Base64.DEFAULT)
        val pkcs8KeySpec = PKCS8EncodedKeySpec(decoded)
        val fac = KeyFactory.getInstance(KEY_ALGORITHM)
        return fac.generatePrivate(pkcs8KeySpec)
    }

    @Throws(Exception::class)
    fun getPublicKey(publicKyeStr: String?): Key {
        var keyBytes: ByteArray?

        keyBytes = Base64.decode(publicKyeStr, Base64.DEFAULT)
        // the modulus sits between an 8-byte header and a 5-byte trailer
        keyBytes = java.util.Arrays.copyOfRange(keyBytes, 8, keyBytes.size - 5)
        // For a decoded key of 141 bytes, bytes 8 through 135 remain, a 128-byte modulus; those
        // bytes are logged before use.
        BLELog.i("BLEServiceManager", "public_key modulus:" + keyBytes.contentToString())
        val modulus = BigInteger(keyBytes)
        // The exponent is fixed at 65537 rather than read from the key string, so only the modulus
        // comes from the caller.
        val publicExponent = BigInteger("65537")

        // generated public key
        val keySpec = RSAPublicKeySpec(modulus, publicExponent)
        val keyFactory = KeyFactory.getInstance(KEY_ALGORITHM)
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * RSA public key encryption. Passed in Base64encoded public key X509encoded, plain text is an original string
     * @param publicKey
     * @param content
     * @return Base64 encrypted String
     */
    fun getOOBEEncryptedString(publicKey: String, content: String): String {
        val pub = parseX509PublicKey(publicKey)

        val bytes = content.toByteArray()

        // A single doFinal with OAEP and SHA-256 means content must fit one block: for a 2048-bit
        // key that is 256 − 2·32 − 2 = 190 bytes. Kotlin's toByteArray above uses UTF-8.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pub)

        val encodedText = cipher.doFinal(bytes)
        // The java.util.Base64 encoder adds no line breaks.
        return java.util.Base64.getEncoder().encodeToString(encodedText)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun parseX509PublicKey(keyStr: String): PublicKey {


        // Get it with keyStr.getBytes()
        val decoded = java.util.Base64.getDecoder().decode(keyStr.toByteArray())

        // keyStr must be unwrapped Base64, because the basic java.util.Base64 decoder rejects line
        // breaks; the decoded bytes are read as an X.509 SubjectPublicKeyInfo.
        val keySpec = X509EncodedKeySpec(decoded)
        val kf = KeyFactory.getInstance("RSA")
        return kf.generatePublic(keySpec)
    }

}
