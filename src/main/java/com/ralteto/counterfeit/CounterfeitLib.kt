package com.ralteto.counterfeit

import android.content.Context
import com.ralteto.counterfeit.beans.GenAppKlvDataResult
import com.ralteto.counterfeit.beans.PemToPkcs1DerResult
import com.ralteto.counterfeit.beans.VerifyAes256KlvResult
import com.ralteto.counterfeit.beans.VerifyRsaKlvResult
import com.ralteto.counterfeit.interfaces.IDataChunkProvider

internal object CounterfeitLib {

    /**
     * The library is loaded on first access to this object. If loading fails, that access throws
     * UnsatisfiedLinkError, and later accesses fail with NoClassDefFoundError.
     */
    init {
        System.loadLibrary("counterfeit")
    }

    /**
     * Generate Application klvData by random seed and public RSA key.
     * @param randomSeed random seed
     * @param publicRsaKey public RSA key
     * @return Gen Application data result
     */
    @JvmStatic
    external fun genAppKlvData(
        randomSeed: ByteArray,
        publicRsaKey: String,
    ): GenAppKlvDataResult

    /**
     * Generate random seed with specified size.
     * @param size seed size in bytes
     * @return random seed byte array
     */
    @JvmStatic
    external fun generateRandomSeed(
        size: Int,
    ): ByteArray

    /**
     * Set native log enabled.
     */
    @JvmStatic
    external fun setNativeLogEnabled(
        enabled: Boolean
    )

    /**
     * Verify AES256 klvData and Random seed.
     * @param data: klvData.
     * @param randomSeed: random seed.
     * @return Result for Verifying AES256 klvData
     */
    @JvmStatic
    external fun verifyAes256Klv(
        data: ByteArray,
        randomSeed: ByteArray,
    ): VerifyAes256KlvResult

    /**
     * Verify RSA klv data with keys and random seed.
     * @param data RSA klv data
     * @param randomSeed random seed
     * @param decryptPrivateKey private key for decrypt
     * @param verifyPublicKey public key for verify
     * @return VerifyRsaKlvResult result object
     */
    @JvmStatic
    external fun verifyRsaKlv(
        data: ByteArray,
        randomSeed: ByteArray,
        decryptPrivateKey: String,
        verifyPublicKey: String,
    ): VerifyRsaKlvResult

    /**
     * Verify signature.
     * @param data                user data
     * @param signature           signature to verify
     * @param verifyPublicKeyDer  DER format RSA public key
     * @return verification result code
     */
    @JvmStatic
    external fun verifySignature(
        data: ByteArray,
        signature: ByteArray,
        verifyPublicKeyDer: ByteArray,
    ): Int

    /**
     * Verify RSA signature with streaming data source, processing data in chunks.
     */
    @JvmStatic
    external fun verifySignatureStream(
        provider: IDataChunkProvider,
        chunkSize: Int,
        signature: ByteArray,
        verifyPublicKeyDer: ByteArray
    ): Int

    /**
     * Generate RSA key pair.
     * @return array of key strings
     */
    @JvmStatic
    @Synchronized
    external fun generateRsaKeyPair(): Array<String>

    /**
     * Convert PEM format RSA public key to PKCS#1 DER format.
     * @param pemData PEM format RSA public key
     * @return PemToPkcs1DerResult conversion result
     */
    @JvmStatic
    external fun pemToPkcs1Der(
        pemData: String
    ): PemToPkcs1DerResult

    /**
     * Perform security check for native code execution environment.
     * @param context Android context
     * @return Security check result code
     */
    @JvmStatic
    external fun runtimeCheck(
        context: Context
    ): Int
}
