package com.ralteto.counterfeit

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ralteto.counterfeit.enums.EnumAlgo
import com.ralteto.counterfeit.enums.EnumVerifyResult
import com.ralteto.counterfeit.interfaces.ICounterfeitListener
import com.ralteto.counterfeit.interfaces.ILogger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.io.encoding.Base64

/**
 * Counterfeit verification helper that orchestrates the three-step counterfeit
 * authentication flow: firmware version check → algorithm retrieval/validation → signature verification.
 *
 */
object CounterfeitHelper {

    /**
     * Runs the full counterfeit verification flow in a suspending manner.
     *
     * Steps:
     * 1. Firmware version check — returns [EnumVerifyResult.UNKNOWN.UNSUPPORTED_FW] if below minimum
     * 2. Algorithm retrieval and validation — returns [EnumVerifyResult.UNKNOWN.INVALID_ALGO] if invalid
     * 3. Signature verification — returns the algorithm-specific verification result
     *
     * @param listener The listener providing algorithm, firmware version, and public signatures
     * @param logger Optional logger for debugging output
     * @return The authentication result from verification
     */
    suspend fun verify(
        listener: ICounterfeitListener,
        logger: ILogger? = null,
    ): EnumVerifyResult {
        // Step 1: Firmware check
        checkFirmware(listener, logger)?.let { return it }

        // Step 2: Fetch and Check Algorithm
        val algo = fetchAndCheckAlgo(listener, logger) ?: return EnumVerifyResult.UNKNOWN.INVALID_ALGO

        // Step 3: Verify
        return verifyByAlgo(algo, listener, logger)
    }

    // ──────────────────────────────────────────────
    // verifyByAlgo
    // ──────────────────────────────────────────────

    private suspend fun verifyByAlgo(
        algo: EnumAlgo,
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult {
        logger?.i("CounterfeitHelper") { verifyStartMessage(algo) }

        val startTime = System.currentTimeMillis()
        val firmwarePublicSignatures = listener.getFirmwarePublicSignatures()

        // This when has no else branch, so adding an EnumAlgo value requires a matching verifier
        // branch here.
        val result = when (algo) {
            EnumAlgo.AES_256_CBC -> Aes256CbcVerifier.verify(firmwarePublicSignatures, listener, logger)
            EnumAlgo.RSA_2048_DYNAMIC -> Rsa2048DynamicVerifier.verify(firmwarePublicSignatures, listener, logger)
        }

        // This is wall-clock time around the verifier call only; the firmware and algorithm steps
        // are not included.
        val elapsed = System.currentTimeMillis() - startTime

        logger?.i("CounterfeitHelper") { verifyEndMessage(algo, elapsed, result) }

        return result
    }

    // ──────────────────────────────────────────────
    // Step 1 & 2: Firmware + Auth Algorithm
    // ──────────────────────────────────────────────

    /**
     * Checks device firmware meets the minimum supported version.
     *
     * @return [EnumVerifyResult.UNKNOWN.UNSUPPORTED_FW] if firmware is below minimum, null if OK
     */
    private fun checkFirmware(
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumVerifyResult? {
        val minFwVer = listener.getSupportFirmwareVersion()
        // A blank minimum skips the check entirely, and the device firmware version is never read.
        if (minFwVer.isNullOrBlank()) {
            logger?.d("CounterfeitHelper") { firmwareSkipMessage() }
            return null
        }

        val devFwVer = listener.getDeviceFirmwareVersion()
        logger?.d("CounterfeitHelper") { firmwareCheckMessage(devFwVer, minFwVer) }

        if (!isFirmwareSupported(devFwVer, minFwVer)) {
            logger?.w("CounterfeitHelper") { firmwareUnsupportedMessage(devFwVer, minFwVer) }
            return EnumVerifyResult.UNKNOWN.UNSUPPORTED_FW
        }

        return null
    }

    /**
     * Requests the authentication algorithm and validates it against supported algorithms.
     *
     * @return The resolved [EnumAlgo], or null if the algorithm is invalid
     */
    private suspend fun fetchAndCheckAlgo(
        listener: ICounterfeitListener,
        logger: ILogger?,
    ): EnumAlgo? {
        val supportedAlgos = listener.getSupportedAlgos()
        // The first listed algorithm is sent as the preference. An empty list sends 0, which then
        // cannot pass the contains check below.
        val preferAlgo = supportedAlgos.firstOrNull() ?: 0
        logger?.d("CounterfeitHelper") { fetchStartMessage(supportedAlgos, preferAlgo) }

        val finalAlgoIndex = listener.getAuthAlgorithm(preferAlgo)
        if (finalAlgoIndex == null) {
            logger?.w("CounterfeitHelper") { fetchFailMessage() }
            return null
        }
        logger?.i("CounterfeitHelper") { finalAlgoMessage(finalAlgoIndex) }

        // The device's answer is accepted only if it appears in the locally supported list, even
        // when EnumAlgo knows the index.
        if (!supportedAlgos.contains(finalAlgoIndex)) {
            logger?.w("CounterfeitHelper") { notSupportedMessage(finalAlgoIndex, supportedAlgos) }
            return null
        }

        // An index can be in the supported list yet have no EnumAlgo, so both checks are needed.
        val algo = EnumAlgo.fromIndex(finalAlgoIndex)
        if (algo == null) {
            logger?.w("CounterfeitHelper") { unsupportedAlgoMessage(finalAlgoIndex) }
            return null
        }
        logger?.d("CounterfeitHelper") { resolvedAlgoMessage(algo) }

        return algo
    }

    // ──────────────────────────────────────────────
    // Log Message Builders
    // ──────────────────────────────────────────────

    private fun verifyStartMessage(algo: EnumAlgo): String =
        "verifyByAlgo() >>> start, algo[$algo]"

    private fun verifyEndMessage(algo: EnumAlgo, elapsed: Long, result: EnumVerifyResult): String =
        "verifyByAlgo() >>> end, algo[$algo] elapsed[${elapsed}ms] result[$result]"

    private fun firmwareSkipMessage(): String =
        "checkFirmware() >>> no minimum firmware version configured, skip check"

    private fun firmwareCheckMessage(devFwVer: String?, minFwVer: String?): String =
        "checkFirmware() >>> devFwVer[$devFwVer] minFwVer[$minFwVer]"

    private fun firmwareUnsupportedMessage(devFwVer: String?, minFwVer: String?): String =
        "checkFirmware() >>> firmware unsupported, devFwVer[$devFwVer] minFwVer[$minFwVer]"

    private fun fetchStartMessage(supportedAlgos: List<Int>, preferAlgo: Int): String =
        "fetchAndCheckAlgo() >>> supportedAlgos$supportedAlgos preferAlgo[$preferAlgo]"

    private fun fetchFailMessage(): String =
        "fetchAndCheckAlgo() >>> fail to request Authentication Algorithm"

    private fun finalAlgoMessage(index: Int): String =
        "fetchAndCheckAlgo() >>> finalAlgoIndex[$index]"

    private fun notSupportedMessage(index: Int, supportedAlgos: List<Int>): String =
        "fetchAndCheckAlgo() >>> finalAlgoIndex[$index] not in supportedAlgos$supportedAlgos"

    private fun unsupportedAlgoMessage(index: Int): String =
        "fetchAndCheckAlgo() >>> finalAlgoIndex[$index] has no matching EnumAlgo — unsupported"

    private fun resolvedAlgoMessage(algo: EnumAlgo): String =
        "fetchAndCheckAlgo() >>> resolved algo[$algo]"

    /**
     * Verifies the RSA digital signature of a config JSON string.
     *
     * Checks whether the JSON was signed by the holder of [publicKeyPem]'s corresponding
     * private key.
     *
     * Signing algorithm: RSA + SHA-256 (SHA256withRSA).
     *
     * Expected JSON structure:
     * ```json
     * { "signature": "<Base64>", "payload": { ... } }
     * ```
     * `signature` = Base64( RSAsign( SHA-256( canonical_json(payload) ) ) )
     * `canonical_json` = key-recursively-sorted compact JSON (no extra whitespace)
     *
     * @param jsonString The full wire JSON string containing `signature` and `payload` fields
     * @param publicKeyPem PEM public key to verify against; supports both
     *   `-----BEGIN PUBLIC KEY-----` (X.509 SubjectPublicKeyInfo) and
     *   `-----BEGIN RSA PUBLIC KEY-----` (raw RSAPublicKey / PKCS#1)
     * @param logError Optional callback invoked when an exception occurs.
     *   Exceptions always return `false`; this callback lets the caller distinguish
     *   "signature invalid" from "verification errored" without propagating the exception.
     * @return `true` if the signature is valid; `false` if invalid or any exception occurs
     */
    fun isCounterfeitAuthConfigValid(
        jsonString: String,
        publicKeyPem: String,
        logError: ((String) -> Unit)? = null,
    ): Boolean {
        return try {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            // Empty or non-object input either throws here or yields a null root, so the next line
            // throws; both end in false.
            val root = gson.fromJson(jsonString, JsonObject::class.java)

            // A JSON null signature counts as missing. A non-primitive signature makes asString
            // throw, which the catch below turns into false.
            val signatureBase64 = root.get("signature")?.takeIf { !it.isJsonNull }?.asString
            if (signatureBase64.isNullOrEmpty()) {
                return false
            }

            // Extract payload and recursively sort keys to get the canonical JSON the signer used
            val payloadElement = root.get("payload")
            // Only an absent payload is rejected here. "payload": null arrives as JsonNull and is
            // canonicalized to the text null.
            if (payloadElement == null) {
                return false
            }
            // This is compact Gson output of the key-sorted payload, and these bytes are what the
            // signature covers. Array order and the values themselves are kept; only object key
            // order changes.
            val canonicalBytes = gson.toJson(counterfeitAuthSortJsonKeys(payloadElement)).toByteArray(Charsets.UTF_8)

            // Malformed Base64 here or in the key throws and ends in false. It is never reported
            // as a plain signature mismatch.
            val signatureBytes = Base64.decode(signatureBase64)
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(parsePublicKey(publicKeyPem))
            verifier.update(canonicalBytes)

            // A well-formed signature that does not match returns false without reaching the
            // catch, so logError is not invoked.
            verifier.verify(signatureBytes)
        } catch (e: Exception) {
            logError?.invoke("isCounterfeitAuthConfigValid() >>> exception happened when checking the signature:\n$e")
            false
        }
    }

    /**
     * Checks whether [devFwVer] meets [minFwVer] using numeric segment comparison.
     *
     * Both versions are split by "." and each segment is compared as an integer.
     * Missing segments are treated as 0. If any segment is not a number, the firmware
     * is treated as supported.
     *
     * Examples:
     * - ("2.1.7", "2.1.5") → true (7 >= 5)
     * - ("2.1.2", "2.1.5") → false (2 < 5)
     * - ("2.1", "2.1.5") → false (0 < 5)
     * - ("3.0", "2.1.5") → true (3 > 2)
     */
    internal fun isFirmwareSupported(devFwVer: String?, minFwVer: String?): Boolean {
        if (minFwVer.isNullOrBlank()) return true
        // This runs after the blank-minimum check, so an unknown device version fails only when a
        // minimum is actually set.
        if (devFwVer.isNullOrBlank()) return false

        val devParts = devFwVer.trim().split(".").map { it.toIntOrNull() }
        val minParts = minFwVer.trim().split(".").map { it.toIntOrNull() }

        // Any non-numeric or empty segment passes the check. For example, "2.1.0-beta" or "2..1"
        // against "2.1.5" returns true.
        if (devParts.any { it == null } || minParts.any { it == null }) return true

        // The shorter list is padded with zeros, so ("2.1", "2.1.0") counts as equal and returns
        // true.
        val maxLen = maxOf(devParts.size, minParts.size)
        for (i in 0 until maxLen) {
            val dev = devParts.getOrNull(i) ?: 0
            val min = minParts.getOrNull(i) ?: 0
            if (dev > min) return true
            if (dev < min) return false
        }
        return true // all equal
    }

    /**
     * Parses a PEM RSA public key. Tries X.509 SubjectPublicKeyInfo first and falls back
     * to wrapping the bytes as a PKCS#1 RSAPublicKey.
     */
    private fun parsePublicKey(pem: String): PublicKey {
        val cleaned = pem
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("-----BEGIN RSA PUBLIC KEY-----", "")
            .replace("-----END RSA PUBLIC KEY-----", "")
            .replace(Regex("\\s"), "")

        val derBytes = Base64.decode(cleaned)
        val keyFactory = KeyFactory.getInstance("RSA")

        // If the X.509 parse fails, the PKCS#1 wrap is tried. An exception from that second
        // attempt is the one thrown, and the first is dropped.
        return try {
            // Try X.509 SubjectPublicKeyInfo first
            keyFactory.generatePublic(X509EncodedKeySpec(derBytes))
        } catch (e: Exception) {
            // Fallback: raw RSAPublicKey (PKCS#1), wrap to SubjectPublicKeyInfo
            keyFactory.generatePublic(X509EncodedKeySpec(wrapPkcs1(derBytes)))
        }
    }

    /**
     * Wraps a PKCS#1 RSAPublicKey DER with the SubjectPublicKeyInfo header to make it
     * X509-compatible.
     *
     * ASN.1 structure:
     * SEQUENCE {
     *   SEQUENCE { OID rsaEncryption, NULL },
     *   BIT STRING { 0x00 padding, <pkcs1Bytes> }
     * }
     */
    private fun wrapPkcs1(pkcs1Bytes: ByteArray): ByteArray {
        // AlgorithmIdentifier for rsaEncryption
        // OID: 1.2.840.113549.1.1.1, NULL parameter
        val algorithmIdentifier = byteArrayOf(
            0x30, 0x0D,
            0x06, 0x09, 0x2A, 0x86.toByte(), 0x48, 0x86.toByte(), 0xF7.toByte(), 0x0D, 0x01, 0x01, 0x01,
            0x05, 0x00
        )

        // BIT STRING wrapping: length(pkcs1Bytes) + 1 (for the 0x00 unused-bits byte)
        val bitStringContent = byteArrayOf(0x00) + pkcs1Bytes
        // 0x03 is the BIT STRING tag. For a 2048-bit key the PKCS#1 DER is 270 bytes, giving
        // content 271, which is encoded as length 0x82 0x01 0x0F.
        val bitString = byteArrayOf(0x03) + derLength(bitStringContent.size) + bitStringContent

        // Outer SEQUENCE wrapping the above two elements
        val innerContent = algorithmIdentifier + bitString
        // 0x30 is the SEQUENCE tag. The 15-byte algorithm identifier plus the bit string form its
        // content.
        return byteArrayOf(0x30) + derLength(innerContent.size) + innerContent
    }

    /** DER length: short form for < 128 bytes, long form for ≥ 128. */
    private fun derLength(length: Int): ByteArray = when {
        // Examples: 13 encodes as 0x0D, 200 as 0x81 0xC8, and 271 as 0x82 0x01 0x0F. The long form
        // covers at most two length bytes.
        length < 0x80 -> byteArrayOf(length.toByte())
        length < 0x100 -> byteArrayOf(0x81.toByte(), length.toByte())
        else -> byteArrayOf(0x82.toByte(), (length ushr 8).toByte(), (length and 0xFF).toByte())
    }

    /**
     * Recursively sorts all object keys by String natural order, nested too.
     * JsonArray elements are also recursed; primitives and JsonNull are kept as-is.
     */
    private fun counterfeitAuthSortJsonKeys(element: JsonElement): JsonElement {
        return when {
            element.isJsonObject -> {
                val sorted = JsonObject()
                // String.compareTo orders by UTF-16 code unit, so uppercase sorts first. For
                // example, keys "b", "B", "a" become "B", "a", "b".
                element.asJsonObject.entrySet()
                    .sortedBy { it.key }       // Kotlin sortedBy uses String.compareTo — equals Java TreeMap ordering
                    .forEach { (k, v) -> sorted.add(k, counterfeitAuthSortJsonKeys(v)) }
                sorted
            }

            element.isJsonArray -> {
                val sorted = JsonArray()
                // Array elements keep their original order; only objects nested inside them are
                // re-keyed.
                element.asJsonArray.forEach { sorted.add(counterfeitAuthSortJsonKeys(it)) }
                sorted
            }

            else -> element
        }
    }
}
