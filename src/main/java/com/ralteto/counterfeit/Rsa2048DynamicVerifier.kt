/*
 * Runs a challenge-response check of a device's chip. A 16-byte random seed and a newly generated
 * RSA key pair are turned into a request payload, and the listener sends that payload to the
 * device. The reply is checked with the same seed and key pair to pull out a chip id and a
 * signature, which are then tested against each configured PEM public key. Each step reads and
 * writes one VerificationContext per call and returns null to continue or a result to stop, so the
 * steps must run in the order executePipeline gives.
 */
package com.ralteto.counterfeit

import com.ralteto.counterfeit.enums.EnumResult
import com.ralteto.counterfeit.enums.EnumVerifyResult
import com.ralteto.counterfeit.interfaces.ICounterfeitListener
import com.ralteto.counterfeit.interfaces.ILogger

/**
 * Dynamic rsa-2048 verification flow.
 *
 * Pipeline summary:
 *   1. Generate random seed (16 bytes).
 *   2. Generate RSA 2048 key pair  (public and private key are identified from the generated PEM strings)
 *   3. Generate app KLV data       (genAppKlvData)
 *   4. Request advanced authenticate device (requestAdvancedAuthenticateDevice -> data)
 *   5. Verify RSA KLV              (verifyRsaKlv) — extract chip data
 *   6. Verify signature with fw public keys (verifySignature)
 */
object Rsa2048DynamicVerifier {

    private const val TAG = "Rsa2048DynamicVerifier"

    /** Size of the random seed in bytes. */
    private const val RANDOM_SEED_SIZE = 16

    // ======================== public API ========================

    /**
     * Run the rsa-2048 verification and return its [EnumVerifyResult].
     */
    suspend fun verify(
        fwSighs: List<String>?,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult {
        // A null list becomes empty, and blank entries are dropped, so listOf("", "  ") normalizes
        // to an empty list.
        val normalizedPemKeys = fwSighs
            ?.filter { it.isNotBlank() }
            ?: emptyList()

        // With no usable key, the call returns before any seed, key pair or device request is
        // made.
        if (normalizedPemKeys.isEmpty()) {
            logger?.w(TAG) { "verify() >>> firmware public signature keys not configured" }
            return EnumVerifyResult.UNKNOWN.FW_SIGNATURE_NOT_CONFIGURED
        }

        // A fresh context is built for each call, and the object itself holds only constants, so
        // two verify calls never share pipeline fields.
        val context = VerificationContext(availablePemKeys = normalizedPemKeys)

        return executePipeline(context, listener, logger)
    }

    // ======================== pipeline ========================

    private suspend fun executePipeline(
        context: VerificationContext,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult {
        // The first step that returns a non-null result ends the pipeline with it. Later steps
        // depend on context fields set by earlier ones, so the steps cannot be reordered.
        generateRandomSeed(context, logger)?.let { return it }
        generateRsaKeyPair(context, logger)?.let { return it }
        buildRequestData(context, logger)?.let { return it }
        requestAdvancedAuthenticateDevice(context, listener, logger)?.let { return it }
        verifyRsaResult(context, logger)?.let { return it }
        return verifySignatureLoop(context, logger)
    }

    // ======================== pipeline steps ========================

    private fun generateRandomSeed(context: VerificationContext, logger: ILogger?): EnumVerifyResult? {
        // A null seed and an empty seed both map to RANDOM_SEED_GEN_FAIL, so later steps never see
        // a missing or zero-length seed.
        val randomSeed = CounterfeitLib.generateRandomSeed(RANDOM_SEED_SIZE)
        if (randomSeed == null) {
            logger?.e(TAG) { "generateRandomSeed() >>> failed to generate random seed" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }
        if (randomSeed.isEmpty()) {
            logger?.e(TAG) { "generateRandomSeed() >>> generated random seed is empty" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }
        // The seed is read twice later: buildRequestData embeds it in the request, and
        // verifyRsaResult uses it to check the device reply.
        context.randomSeed = randomSeed
        logger?.d(TAG) { "generateRandomSeed() >>> randomSeed[${toHexString(randomSeed)}]" }
        return null
    }

    private fun generateRsaKeyPair(context: VerificationContext, logger: ILogger?): EnumVerifyResult? {
        val rawKeyPair = CounterfeitLib.generateRsaKeyPair()
        if (rawKeyPair == null) {
            logger?.e(TAG) { "generateRsaKeyPair() >>> failed to generate RSA key pair" }
            return EnumVerifyResult.UNKNOWN.RSA_KEY_PAIR_GEN_FAIL
        }

        // Only the count and detected PEM type of each generated string are logged, not the key
        // text.
        logger?.d(TAG) {
            "generateRsaKeyPair() >>> keyCount[${rawKeyPair.size}] keyTypes[${rawKeyPair.joinToString { detectPemType(it) }}]"
        }

        // A non-null array can still fail here if it has fewer than two non-blank strings or the
        // keys cannot be told apart.
        val keyPair = parseGeneratedKeyPair(rawKeyPair, logger)
        if (keyPair == null) {
            logger?.e(TAG) { "generateRsaKeyPair() >>> unable to identify public/private key from generated key pair" }
            return EnumVerifyResult.UNKNOWN.RSA_KEY_PAIR_GEN_FAIL
        }

        context.publicRsaKey = keyPair.publicKey
        context.privateRsaKey = keyPair.privateKey
        logger?.d(TAG) {
            "generateRsaKeyPair() >>> publicKeyLength[${keyPair.publicKey.length}] privateKeyLength[${keyPair.privateKey.length}]"
        }
        return null
    }

    private fun buildRequestData(context: VerificationContext, logger: ILogger?): EnumVerifyResult? {
        // These null checks only trip if the steps run out of order. Each one reports the error
        // code of the step that should have filled the field.
        val randomSeed = context.randomSeed
        if (randomSeed == null) {
            logger?.e(TAG) { "buildRequestData() >>> random seed missing in context" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }

        val publicRsaKey = context.publicRsaKey
        if (publicRsaKey == null) {
            logger?.e(TAG) { "buildRequestData() >>> public rsa key missing in context" }
            return EnumVerifyResult.UNKNOWN.RSA_KEY_PAIR_GEN_FAIL
        }

        val appKlvResult = CounterfeitLib.genAppKlvData(randomSeed, publicRsaKey)
        val requestPayload = appKlvResult.data
        logger?.d(TAG) {
            "buildRequestData() >>> genAppKlvData result[${describeResult(appKlvResult.resultCode)}] payloadSize[${requestPayload?.size ?: 0}]"
        }
        // A success code is not enough on its own: a null or empty payload also fails with
        // APP_KLV_DATA_GEN_FAIL.
        if (!isSuccess(appKlvResult.resultCode) || (requestPayload == null || requestPayload.isEmpty())) {
            logger?.w(TAG) { "buildRequestData() >>> failed to generate app klv data, result[${describeResult(appKlvResult.resultCode)}]" }
            return EnumVerifyResult.UNKNOWN.APP_KLV_DATA_GEN_FAIL
        }
        context.requestPayload = requestPayload
        return null
    }

    private suspend fun requestAdvancedAuthenticateDevice(
        context: VerificationContext,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult? {
        val requestPayload = context.requestPayload
        if (requestPayload == null) {
            logger?.e(TAG) { "requestAdvancedAuthenticateDevice() >>> request payload missing in context" }
            return EnumVerifyResult.UNKNOWN.APP_KLV_DATA_GEN_FAIL
        }

        logger?.d(TAG) {
            "requestAdvancedAuthenticateDevice() >>> request payloadSize[${requestPayload.size}] payload[${toHexString(requestPayload)}]"
        }

        // A null reply means the request failed. An empty array is not rejected here and goes on
        // to verifyRsaKlv.
        val responsePayload = listener.requestAdvancedAuthenticateDevice(requestPayload)
        if (responsePayload == null) {
            logger?.w(TAG) { "requestAdvancedAuthenticateDevice() >>> fail to request Advanced Authenticate Device" }
            return EnumVerifyResult.UNKNOWN.ADVANCE_AUTH_DEVICE_REQ_FAIL
        }

        context.responsePayload = responsePayload
        logger?.d(TAG) {
            "requestAdvancedAuthenticateDevice() >>> response payloadSize[${responsePayload.size}] payload[${toHexString(responsePayload)}]"
        }
        return null
    }

    private fun verifyRsaResult(context: VerificationContext, logger: ILogger?): EnumVerifyResult? {
        val responsePayload = context.responsePayload
        if (responsePayload == null) {
            logger?.e(TAG) { "verifyRsaResult() >>> response payload missing in context" }
            return EnumVerifyResult.UNKNOWN.ADVANCE_AUTH_DEVICE_REQ_FAIL
        }

        val randomSeed = context.randomSeed
        if (randomSeed == null) {
            logger?.e(TAG) { "verifyRsaResult() >>> random seed missing in context" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }

        val privateRsaKey = context.privateRsaKey
        if (privateRsaKey == null) {
            logger?.e(TAG) { "verifyRsaResult() >>> private rsa key missing in context" }
            return EnumVerifyResult.UNKNOWN.RSA_KEY_PAIR_GEN_FAIL
        }

        val publicRsaKey = context.publicRsaKey
        if (publicRsaKey == null) {
            logger?.e(TAG) { "verifyRsaResult() >>> public rsa key missing in context" }
            return EnumVerifyResult.UNKNOWN.RSA_KEY_PAIR_GEN_FAIL
        }

        // The seed and both halves of the key pair from earlier steps are passed together with the
        // device reply.
        val rsaResult = CounterfeitLib.verifyRsaKlv(responsePayload, randomSeed, privateRsaKey, publicRsaKey)

        val verifyResultCode = rsaResult.resultCode
        val chipId = rsaResult.chipId
        val signature = rsaResult.signature
        logger?.d(TAG) {
            "verifyRsaResult() >>> verifyRsaKlv result[${describeResult(verifyResultCode)}] chipId[${chipId?.let(::toHexString)}] signatureLength[${signature?.size ?: 0}]"
        }

        // Two codes let the flow continue: success, and a signature mismatch. Any other code is
        // mapped by mapRsaKlvVerifyResult, so a missing-field code becomes
        // RSA_KLV_VERIFY_DATA_INVALID.
        if (!isSuccess(verifyResultCode) && !isSignatureMismatch(verifyResultCode)) {
            val mappedResult = mapRsaKlvVerifyResult(verifyResultCode)
            logger?.w(TAG) {
                "verifyRsaResult() >>> verifyRsaKlv failed, result[${describeResult(verifyResultCode)}] mapped[${mappedResult}]"
            }
            return mappedResult
        }

        // Even on success, both the chip id and the signature must be non-empty before they are
        // stored.
        if ((chipId == null || chipId.isEmpty()) || (signature == null || signature.isEmpty())) {
            logger?.w(TAG) {
                "verifyRsaResult() >>> invalid chip verify data, chipId[${chipId?.let(::toHexString)}] signatureLength[${signature?.size ?: 0}]"
            }
            return EnumVerifyResult.UNKNOWN.RSA_KLV_VERIFY_DATA_INVALID
        }

        // A mismatch code at this stage only logs an info line; it does not decide the final
        // result, which comes from verifySignatureLoop.
        if (isSignatureMismatch(verifyResultCode)) {
            logger?.i(TAG) {
                "verifyRsaResult() >>> verifyRsaKlv extracted chip data successfully; placeholder app public key verification mismatch is expected before fw signature loop"
            }
        }

        context.chipIdBytes = chipId
        context.chipSignatureBytes = signature
        return null
    }

    private fun verifySignatureLoop(context: VerificationContext, logger: ILogger?): EnumVerifyResult {
        // These fields are set only when verifyRsaResult returns null, so the checks guard against
        // out-of-order use.
        val chipId = context.chipIdBytes
        if (chipId == null) {
            logger?.e(TAG) { "verifySignatureLoop() >>> chipIdBytes missing in context" }
            return EnumVerifyResult.UNKNOWN.RSA_KLV_VERIFY_DATA_INVALID
        }

        val chipSignature = context.chipSignatureBytes
        if (chipSignature == null) {
            logger?.e(TAG) { "verifySignatureLoop() >>> chipSignatureBytes missing in context" }
            return EnumVerifyResult.UNKNOWN.RSA_KLV_VERIFY_DATA_INVALID
        }

        // These two flags, together with the early return, decide the final result once every key
        // has been tried.
        var hasValidPublicKey = false
        var encounteredUnexpectedVerifyError = false

        // Inside this inline lambda, return@forEachIndexed skips to the next key, while the bare
        // return at the PASS branch exits verifySignatureLoop at once.
        context.availablePemKeys.forEachIndexed { index, pem ->
            val pemResult = CounterfeitLib.pemToPkcs1Der(pem)
            val pkcs1Der = pemResult.data

            logger?.d(TAG) {
                "verifySignatureLoop() >>> pemToPkcs1Der index[$index] result[${describeResult(pemResult.resultCode)}] derSize[${pkcs1Der?.size ?: 0}]"
            }

            // A key whose conversion fails, or yields null or empty DER, is skipped and does not
            // count as valid.
            if (!isSuccess(pemResult.resultCode) || (pkcs1Der == null || pkcs1Der.isEmpty())) {
                logger?.w(TAG) {
                    "verifySignatureLoop() >>> invalid pem public key at index[$index], result[${describeResult(pemResult.resultCode)}]"
                }
                return@forEachIndexed
            }

            // The flag is set after DER conversion succeeds and before verification, so a key that
            // converts but then mismatches still counts as valid.
            hasValidPublicKey = true

            val verifyResultCode = CounterfeitLib.verifySignature(chipId, chipSignature, pkcs1Der)
            logger?.d(TAG) {
                "verifySignatureLoop() >>> verifySignature index[$index] result[${describeResult(verifyResultCode)}]"
            }

            // The first key that verifies ends the loop with PASS, and the remaining keys are not
            // tried.
            if (isSuccess(verifyResultCode)) {
                logger?.i(TAG) {
                    "verifySignatureLoop() >>> chip signature verified success by configured public key at index[$index]"
                }
                return EnumVerifyResult.PASS
            }

            if (isSignatureMismatch(verifyResultCode)) {
                logger?.w(TAG) {
                    "verifySignatureLoop() >>> chip signature mismatch for public key index[$index], result[${describeResult(verifyResultCode)}]"
                }
                return@forEachIndexed
            }

            // An unexpected code does not stop the loop, so a later key can still return PASS.
            encounteredUnexpectedVerifyError = true
            logger?.e(TAG) {
                "verifySignatureLoop() >>> verifySignature returned unexpected error for public key index[$index], result[${describeResult(verifyResultCode)}]"
            }
        }

        // Outcomes are ranked as follows: no convertible key, then any unexpected error, then
        // mismatch. For keys [bad PEM, mismatch, error], the result is SIGNATURE_VERIFY_ERROR, and
        // for [bad PEM, mismatch] it is WRONG_SIGNATURE.
        if (!hasValidPublicKey) {
            logger?.e(TAG) { "verifySignatureLoop() >>> all configured pem public keys are invalid" }
            return EnumVerifyResult.UNKNOWN.FW_SIGNATURE_KEY_INVALID
        }

        if (encounteredUnexpectedVerifyError) {
            logger?.e(TAG) { "verifySignatureLoop() >>> verifySignature completed with unexpected error on all valid keys" }
            return EnumVerifyResult.UNKNOWN.SIGNATURE_VERIFY_ERROR
        }

        logger?.w(TAG) { "verifySignatureLoop() >>> chip signature mismatched for all valid configured public keys" }
        return EnumVerifyResult.FAIL.WRONG_SIGNATURE
    }

    // ======================== helpers ========================

    private fun mapRsaKlvVerifyResult(resultCode: Int): EnumVerifyResult {
        // Both seed-mismatch codes map to RANDOM_SEED_UNMATCHED. Each missing-field code maps to
        // RSA_KLV_VERIFY_DATA_INVALID, and every other code, including any that fromCode does not
        // match, falls to RSA_KLV_VERIFY_FAIL.
        return when (EnumResult.fromCode(resultCode)) {
            EnumResult.RANDOM_SEED_MISMATCH,
            EnumResult.HMDA_VERIFY_KLV_RANDOM_SEED -> {
                EnumVerifyResult.UNKNOWN.RANDOM_SEED_UNMATCHED
            }
            EnumResult.MISSING_ENCRYPTED_DATA,
            EnumResult.MISSING_XOR_SIGNATURE,
            EnumResult.MISSING_RANDOM_SEED,
            EnumResult.MISSING_CHIP_ID,
            EnumResult.MISSING_SIGNATURE,
            EnumResult.HMDA_VERIFY_KLV_MISS_80,
            EnumResult.HMDA_VERIFY_KLV_MISS_81,
            EnumResult.HMDA_VERIFY_KLV_MISS_83 -> {
                EnumVerifyResult.UNKNOWN.RSA_KLV_VERIFY_DATA_INVALID
            }
            else -> EnumVerifyResult.UNKNOWN.RSA_KLV_VERIFY_FAIL
        }
    }

    private fun parseGeneratedKeyPair(rawKeyPair: Array<String>, logger: ILogger?): GeneratedKeyPair? {
        // Entries are trimmed and blank ones dropped before counting, so [" ", keyA] counts as one
        // key and returns null.
        val normalizedKeys = rawKeyPair.map { it.trim() }.filter { it.isNotBlank() }
        if (normalizedKeys.size < 2) {
            return null
        }

        // Identification by PEM header is tried first. The first matching string of each kind
        // wins, so the array order decides which key is picked when there are duplicates.
        val publicKey = normalizedKeys.firstOrNull { isPublicPem(it) }
        val privateKey = normalizedKeys.firstOrNull { isPrivatePem(it) }
        if (publicKey != null && privateKey != null) {
            return GeneratedKeyPair(publicKey = publicKey, privateKey = privateKey)
        }

        // Without PEM headers, the shorter key is taken as the public one.
        if (normalizedKeys.size == 2) {
            val first = normalizedKeys[0]
            val second = normalizedKeys[1]
            when {
                // Equal lengths give no way to tell the keys apart, so no pair is returned. With
                // lengths 450 and 1700, the 450-character string becomes the public key.
                first.length == second.length -> return null
                first.length < second.length -> {
                    logger?.w(TAG) { "parseGeneratedKeyPair() >>> fallback to length-based key identification" }
                    return GeneratedKeyPair(publicKey = first, privateKey = second)
                }
                else -> {
                    logger?.w(TAG) { "parseGeneratedKeyPair() >>> fallback to length-based key identification" }
                    return GeneratedKeyPair(publicKey = second, privateKey = first)
                }
            }
        }

        // Three or more strings that do not carry both a public and a private header cannot be
        // paired.
        return null
    }

    private fun isPublicPem(value: String): Boolean {
        // Both header spellings are checked because "BEGIN PUBLIC KEY" is not a substring of
        // "BEGIN RSA PUBLIC KEY". The same holds for the private pair.
        return value.contains("BEGIN PUBLIC KEY") || value.contains("BEGIN RSA PUBLIC KEY")
    }

    private fun isPrivatePem(value: String): Boolean {
        return value.contains("BEGIN PRIVATE KEY") || value.contains("BEGIN RSA PRIVATE KEY")
    }

    private fun detectPemType(value: String): String {
        // The public check runs first, so a string containing both kinds of header is reported as
        // PUBLIC.
        return when {
            isPublicPem(value) -> "PUBLIC"
            isPrivatePem(value) -> "PRIVATE"
            else -> "UNKNOWN"
        }
    }

    private fun describeResult(resultCode: Int): String {
        val result = EnumResult.fromCode(resultCode)
        // Codes that fromCode does not recognize still log their number, for example UNKNOWN(-5).
        return if (result != null) "${result.name}($resultCode)" else "UNKNOWN($resultCode)"
    }

    private fun isSuccess(resultCode: Int): Boolean {
        return EnumResult.isSuccess(resultCode)
    }

    private fun isSignatureMismatch(resultCode: Int): Boolean {
        val result = EnumResult.fromCode(resultCode)
        // Only these two codes count as a signature mismatch. verifyRsaResult and
        // verifySignatureLoop both use this to tell a mismatch apart from other errors.
        return result == EnumResult.SIGNATURE_VERIFY_FAIL || result == EnumResult.HMDA_RSA_VERIFY_FAIL
    }

    private fun toHexString(bytes: ByteArray): String {
        // Each byte becomes two lowercase hex digits. Negative bytes print as their unsigned
        // value, so 0x0A gives "0a" and -1 gives "ff".
        return bytes.joinToString(separator = "") { "%02x".format(it) }
    }

    /**
     * Holds the public and private key strings once parseGeneratedKeyPair has identified them.
     */
    private data class GeneratedKeyPair(
        val publicKey: String,
        val privateKey: String,
    )

    /**
     * Only availablePemKeys is known at construction. The other fields start null and are filled
     * step by step in pipeline order, and steps that find a needed field null stop with an error.
     */
    private class VerificationContext(
        val availablePemKeys: List<String>,
        var randomSeed: ByteArray? = null,
        var publicRsaKey: String? = null,
        var privateRsaKey: String? = null,
        var requestPayload: ByteArray? = null,
        var responsePayload: ByteArray? = null,
        var chipIdBytes: ByteArray? = null,
        var chipSignatureBytes: ByteArray? = null,
    )
}
