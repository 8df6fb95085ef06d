/*
 * Verifies a chip over an AES-256-CBC KLV exchange. It generates a 16-byte random seed and wraps
 * it into an app KLV request, which the caller's listener carries to the device. The response is
 * checked against the same seed, and each configured PEM public key is then tried against the chip
 * id and signature that the check yields. Every step reads its inputs from a shared
 * PipelineContext and writes its outputs back to it, so the steps only work in the fixed order
 * that executePipeline uses. A step returns null to continue or an EnumVerifyResult to end the
 * flow at once, and PASS comes only from the final signature loop.
 */
package com.ralteto.counterfeit

import com.ralteto.counterfeit.beans.GenAppKlvDataResult
import com.ralteto.counterfeit.beans.PemToPkcs1DerResult
import com.ralteto.counterfeit.beans.VerifyAes256KlvResult
import com.ralteto.counterfeit.enums.EnumResult
import com.ralteto.counterfeit.enums.EnumVerifyResult
import com.ralteto.counterfeit.interfaces.ICounterfeitListener
import com.ralteto.counterfeit.interfaces.ILogger

/**
 * Executes AES_256_CBC chain verification flow step by step.
 */
object Aes256CbcVerifier {
    /**
     * Tag passed with every log call from this object.
     */
    private const val TAG = "Aes256CbcVerifier"

    /**
     * Seed length in bytes requested from the native generator; the returned array is only checked
     * for null or empty, not for this exact length.
     */
    private const val RANDOM_SEED_SIZE = 16

    /**
     * Verify chain using all configured firmware public signature keys.
     *
     * @param fwSighs Firmware public signature keys (PEM format), can have multiple; null is treated as empty.
     * @param listener External service callback that handles advanced authenticate device communication.
     * @param logger Optional logger callback for SDK internal logs; null disables logging.
     * @return Final verify result for AES_256_CBC chain.
     */
    public suspend fun verify(
        fwSighs: List<String>?,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult {
        // Keep only non-blank keys.
        val availableKeys = (fwSighs ?: emptyList()).filter { it.isNotBlank() }
        // Keys that are blank or whitespace-only are dropped first, so a list like ["", "  "] ends
        // here with FW_SIGNATURE_NOT_CONFIGURED before any seed is made or any device call is
        // sent.
        if (availableKeys.isEmpty()) {
            logger?.w(TAG) { "verify() >>> firmware public signature keys not configured" }
            return EnumVerifyResult.UNKNOWN.FW_SIGNATURE_NOT_CONFIGURED
        }

        // Keep flow data in one context object.
        val context = PipelineContext(availablePemKeys = availableKeys)
        // A new context is created on each call and the object keeps no mutable state of its own,
        // so separate verify calls do not see each other's intermediate bytes.
        return executePipeline(context = context, listener = listener, logger = logger)
    }

    /**
     * Each step returns null to continue, so the ?.let { return it } chain stops at the first
     * non-null result and skips all later steps; for example, a failed device request never
     * reaches AES verification.
     */
    private suspend fun executePipeline(
        context: PipelineContext,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult {
        // 1) Generate random seed first and save into context.
        generateRandomSeed(context, logger)?.let { return it }

        // 2) Build app KLV request data from random seed and save request payload into context.
        buildRequestData(context, logger)?.let { return it }

        // 3) Request advanced authenticate device and save response payload into context.
        requestAdvancedAuthenticateDevice(context, listener, logger)?.let { return it }

        // 4) Build parameter and verify AES KLV result, save chipIdBytes and chipSignatureBytes.
        verifyAesResult(context, logger)?.let { return it }

        // 5) Use saved chipIdBytes, chipSignatureBytes, and all pemKeys to verify signature.
        return verifySignatureLoop(context, logger)
    }

    /**
     * Null and empty seeds map to the same RANDOM_SEED_GEN_FAIL, so callers cannot tell these two
     * cases apart from the result.
     */
    private fun generateRandomSeed(
        context: PipelineContext,
        logger: ILogger?,
    ): EnumVerifyResult? {
        val randomSeed = CounterfeitLib.generateRandomSeed(RANDOM_SEED_SIZE)
        if (randomSeed == null) {
            logger?.e(TAG) { "generateRandomSeed() >>> failed to generate random seed" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }
        if (randomSeed.isEmpty()) {
            logger?.e(TAG) { "generateRandomSeed() >>> generated random seed is empty" }
            return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
        }
        context.randomSeed = randomSeed
        // The seed is logged in hex at debug level.
        logger?.d(TAG) { "generateRandomSeed() >>> randomSeed[${randomSeed.toHexString()}]" }
        return null
    }

    private fun buildRequestData(
        context: PipelineContext,
        logger: ILogger?,
    ): EnumVerifyResult? {
        // Guards against calling this step out of order; inside executePipeline the seed is
        // already set by step 1.
        val randomSeedBytes =
            context.randomSeed ?: run {
                logger?.e(TAG) { "buildRequestData() >>> random seed missing in context" }
                return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
            }

        val requestResult: GenAppKlvDataResult =
            CounterfeitLib.genAppKlvData(
                randomSeed = randomSeedBytes,
                publicRsaKey = "",
            )
        logger?.d(TAG) {
            "buildRequestData() >>> genAppKlvData result[${requestResult.resultCode.describeResult()}] payloadSize[${requestResult.data?.size ?: 0}]"
        }
        // The payload is kept only when the result code is a success and the data is non-empty; a
        // success code with null or empty data and a failure code with data both end in
        // APP_KLV_DATA_GEN_FAIL.
        val requestPayload =
            requestResult.data?.takeIf {
                requestResult.resultCode.isSuccess() && it.isNotEmpty()
            }
                ?: run {
                    logger?.w(TAG) {
                        "buildRequestData() >>> failed to generate app klv data, result[${requestResult.resultCode.describeResult()}]"
                    }
                    return EnumVerifyResult.UNKNOWN.APP_KLV_DATA_GEN_FAIL
                }
        context.requestPayload = requestPayload
        return null
    }

    /**
     * This is the only step that suspends, because the listener call is a suspend function.
     */
    private suspend fun requestAdvancedAuthenticateDevice(
        context: PipelineContext,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult? {
        // Send the KLV request payload through external callback.
        val requestPayload =
            context.requestPayload ?: run {
                logger?.e(TAG) { "requestAdvancedAuthenticateDevice() >>> request payload missing in context" }
                return EnumVerifyResult.UNKNOWN.APP_KLV_DATA_GEN_FAIL
            }
        logger?.d(TAG) {
            "requestAdvancedAuthenticateDevice() >>> request payload[${requestPayload.toHexString()}]"
        }

        // Only a null return from the listener is treated as a failed request; an empty array is
        // stored and passed on to verifyAes256Klv.
        val responsePayload =
            listener.requestAdvancedAuthenticateDevice(
                payload = requestPayload,
            )
                ?: run {
                    logger?.w(TAG) {
                        "requestAdvancedAuthenticateDevice() >>> fail to request Advanced Authenticate Device"
                    }
                    return EnumVerifyResult.UNKNOWN.ADVANCE_AUTH_DEVICE_REQ_FAIL
                }
        context.responsePayload = responsePayload
        logger?.d(TAG) {
            "requestAdvancedAuthenticateDevice() >>> response payloadSize[${responsePayload.size}] payload[${responsePayload.toHexString()}]"
        }
        return null
    }

    private fun verifyAesResult(
        context: PipelineContext,
        logger: ILogger?,
    ): EnumVerifyResult? {
        // Build parameter data and verify AES KLV data using random seed and response payload.
        val randomSeedBytes =
            context.randomSeed ?: run {
                logger?.e(TAG) { "verifyAesResult() >>> random seed missing in context" }
                return EnumVerifyResult.UNKNOWN.RANDOM_SEED_GEN_FAIL
            }
        val responsePayload =
            context.responsePayload ?: run {
                logger?.e(TAG) { "verifyAesResult() >>> response payload missing in context" }
                return EnumVerifyResult.UNKNOWN.ADVANCE_AUTH_DEVICE_REQ_FAIL
            }
        // The response is checked against the same seed bytes that went into the request in
        // buildRequestData.
        val verifyResult: VerifyAes256KlvResult =
            CounterfeitLib.verifyAes256Klv(
                data = responsePayload,
                randomSeed = randomSeedBytes,
            )
        logger?.d(TAG) {
            "verifyAesResult() >>> verifyAes256Klv result[${verifyResult.resultCode.describeResult()}] chipId[${verifyResult.chipId?.toHexString()}] signatureLength[${verifyResult.signature?.size ?: 0}]"
        }
        // Any non-success code goes through mapAesKlvVerifyResult; even on success, an empty or
        // missing chipId or signature below still ends in AES_KLV_VERIFY_DATA_INVALID.
        if (!verifyResult.resultCode.isSuccess()) {
            val mappedResult = mapAesKlvVerifyResult(verifyResult.resultCode)
            logger?.w(TAG) {
                "verifyAesResult() >>> verifyAes256Klv failed, result[${verifyResult.resultCode.describeResult()}] mapped[$mappedResult]"
            }
            return mappedResult
        }

        // Save values for final pem loop verification.
        val chipIdBytes =
            verifyResult.chipId?.takeIf { it.isNotEmpty() } ?: run {
                logger?.w(TAG) {
                    "verifyAesResult() >>> invalid chip verify data, chipId[${verifyResult.chipId?.toHexString()}] signatureLength[${verifyResult.signature?.size ?: 0}]"
                }
                return EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_DATA_INVALID
            }
        // The chip id is already validated here, so this log can print its bytes while reporting
        // the bad signature.
        val chipSignatureBytes =
            verifyResult.signature?.takeIf { it.isNotEmpty() } ?: run {
                logger?.w(TAG) {
                    "verifyAesResult() >>> invalid chip verify data, chipId[${chipIdBytes.toHexString()}] signatureLength[${verifyResult.signature?.size ?: 0}]"
                }
                return EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_DATA_INVALID
            }
        context.chipIdBytes = chipIdBytes
        context.chipSignatureBytes = chipSignatureBytes
        return null
    }

    /**
     * Always returns a non-null result, because it is the last step. Keys are tried in their
     * configured order, and the first successful verification wins.
     */
    private fun verifySignatureLoop(
        context: PipelineContext,
        logger: ILogger?,
    ): EnumVerifyResult {
        // Step 1/2: read chip id and signature from context.
        val chipIdBytes =
            context.chipIdBytes ?: run {
                logger?.e(TAG) { "verifySignatureLoop() >>> chipIdBytes missing in context" }
                return EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_DATA_INVALID
            }
        val chipSignatureBytes =
            context.chipSignatureBytes ?: run {
                logger?.e(TAG) { "verifySignatureLoop() >>> chipSignatureBytes missing in context" }
                return EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_DATA_INVALID
            }

        // Step 3/4/5/6: loop all pem keys until one signature validation succeeds.
        for (pemKey in context.availablePemKeys) {
            // A key that fails PEM-to-PKCS#1 DER conversion, or that converts to empty data, is
            // skipped with continue instead of ending the loop, so one malformed key does not
            // block the valid ones after it.
            val pkcs1DerResult: PemToPkcs1DerResult = CounterfeitLib.pemToPkcs1Der(pemKey)
            logger?.d(TAG) {
                "verifySignatureLoop() >>> pemToPkcs1Der result[${pkcs1DerResult.resultCode.describeResult()}] derSize[${pkcs1DerResult.data?.size ?: 0}]"
            }
            val pkcs1DerPubKey =
                pkcs1DerResult.data?.takeIf {
                    pkcs1DerResult.resultCode.isSuccess() && it.isNotEmpty()
                } ?: run {
                    logger?.w(TAG) {
                        "verifySignatureLoop() >>> invalid pem public key, result[${pkcs1DerResult.resultCode.describeResult()}]"
                    }
                    continue
                }
            // The chip id bytes are checked against the chip signature with the current DER public
            // key.
            val verifyResultCode = CounterfeitLib.verifySignature(chipIdBytes, chipSignatureBytes, pkcs1DerPubKey)
            logger?.d(TAG) {
                "verifySignatureLoop() >>> verifySignature result[${verifyResultCode.describeResult()}]"
            }
            // The loop returns on the first match, so any keys after it are never converted or
            // checked.
            if (verifyResultCode.isSuccess()) {
                logger?.i(TAG) { "verifySignatureLoop() >>> chip signature verified success by one configured public key" }
                return EnumVerifyResult.PASS
            }
            logger?.w(TAG) {
                "verifySignatureLoop() >>> verifySignature failed for current public key, result[${verifyResultCode.describeResult()}]"
            }
        }

        // Reached when every key either failed conversion or failed verification, so a list made
        // only of malformed keys also yields WRONG_SIGNATURE rather than a configuration error.
        logger?.e(TAG) { "verifySignatureLoop() >>> verifySignature failed for all configured public keys" }
        return EnumVerifyResult.FAIL.WRONG_SIGNATURE
    }

    /**
     * For example, RANDOM_SEED_MISMATCH maps to RANDOM_SEED_UNMATCHED and MISSING_CHIP_ID maps to
     * AES_KLV_VERIFY_DATA_INVALID. Every other code, including one that fromCode does not
     * recognize, falls to AES_KLV_VERIFY_FAIL.
     */
    private fun mapAesKlvVerifyResult(resultCode: Int): EnumVerifyResult {
        return when (EnumResult.fromCode(resultCode)) {
            EnumResult.RANDOM_SEED_MISMATCH,
            EnumResult.HMDA_VERIFY_KLV_RANDOM_SEED,
            -> EnumVerifyResult.UNKNOWN.RANDOM_SEED_UNMATCHED

            EnumResult.MISSING_CHIP_ID,
            EnumResult.MISSING_SIGNATURE,
            -> EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_DATA_INVALID

            else -> EnumVerifyResult.UNKNOWN.AES_KLV_VERIFY_FAIL
        }
    }

    /**
     * Whether a native result code counts as success is left entirely to EnumResult.isSuccess.
     */
    private fun Int.isSuccess(): Boolean = EnumResult.isSuccess(this)

    /**
     * Builds log text only; for example, a known code prints as its enum name followed by the
     * number in parentheses, while an unrecognized code such as -999 prints as UNKNOWN(-999).
     */
    private fun Int.describeResult(): String {
        val result = EnumResult.fromCode(this)
        return if (result != null) "${result.name}($this)" else "UNKNOWN($this)"
    }

    /**
     * Each byte becomes two lowercase hex digits with no separator, and %02x formats a negative
     * Byte as its unsigned value, so the bytes [0x0A, -1] give "0aff".
     */
    private fun ByteArray.toHexString(): String {
        return joinToString(separator = "") { value -> "%02x".format(value) }
    }

    /**
     * Context holder used to pass intermediate values between decomposed methods.
     */
    private class PipelineContext(
        val availablePemKeys: List<String>,
        var randomSeed: ByteArray? = null,
        var requestPayload: ByteArray? = null,
        var responsePayload: ByteArray? = null,
        var chipIdBytes: ByteArray? = null,
        var chipSignatureBytes: ByteArray? = null,
    )
}
