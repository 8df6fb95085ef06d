/*
 * Verifies a package file laid out as data, then signature bytes, then a 4-byte little-endian
 * signature length, then a one-byte flag. internalVerify reads this footer from the end through
 * readBytesFromFileTail: first the flag, then the length, then the signature. It returns Skipped
 * as soon as any of these is missing or malformed. It then converts the embedded public key to DER
 * and streams only the data part through FileChunkProvider into
 * CounterfeitLib.verifySignatureStream. Failed covers key conversion failure, an empty data part
 * or a non-success code from the library.
 */
package com.quavorio.counterfeit

import com.quavorio.log.Logger2
import com.ralteto.counterfeit.CounterfeitLib
import com.ralteto.counterfeit.enums.EnumResult

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object WebPackageVerifier {
    /**
     * Upper bound for each chunk FileChunkProvider allocates; internal so that class can read it.
     */
    internal const val BUFFER_SIZE = 8 * 1024
    private const val TOTAL_FILE_FLAG_SIZE = 1
    private const val TOTAL_FILE_SIGNATURE_LENGTH_SIZE = 4
    // Footer at the end of the package: signature length (4 bytes, little endian) followed by the flag byte
    private const val TOTAL_FOOTER_SIZE = TOTAL_FILE_SIGNATURE_LENGTH_SIZE + TOTAL_FILE_FLAG_SIZE

    private const val PUBLIC_KEY = "\n\t\t-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsVNa+bQzMd2tXG8Qpl4l\n+f0bi9kmOtymoUrGQJu+U3dmxNFVyOIywMBVoviVA0vPQosAtB+OzaZfV2fvsetM\nIKp4IpATsV4nKl1WojWfjCxMDwRywcTo/TPdA92uF/DIda5EikReP0yRrx9XIbhd\njOtz4ncknl4SAUCpPXHX5Hr7JFioukcH/ywArHaIhHR2xxaMPznxLpkVz8fkENqj\n4FqDEV+HOauXJ1IRzURp9P8uGnDlQbW+tRa+IGUdwwGrDoylb2UvW0oHCNh8s2BU\n2MkY9p/RJAt0UOBArI8ts6obJbQnZe4+bqgncup0SqsuSQoV/Cb3QnosWCvhymz2\nbwIDAQAB\n-----END PUBLIC KEY-----\n\t"

    /**
     * Skipped means the file is missing, empty or has no usable footer; Failed means a footer was
     * parsed but the key, the data length or the check did not pass.
     */
    sealed class VerifyOutcome {
        object Success : VerifyOutcome()
        object Failed : VerifyOutcome()
        object Skipped : VerifyOutcome()

        /**
         * Declared as a member extension, so callers need a VerifyOutcome in scope as dispatch
         * receiver, for example through with, to call it.
         */
        fun VerifyOutcome.isSuccess(): Boolean {
            return this is Success
        }
    }

    suspend fun verifyFile(file: File): VerifyOutcome {
        return internalVerify(file)
    }

    suspend fun verifyFilePath(filePath: String): VerifyOutcome {
        return internalVerify(File(filePath))
    }

    /**
     * The reads run in a fixed order because each step relies on the one before: the flag proves a
     * footer exists, and the length gives where the signature starts.
     */
    private suspend fun internalVerify(file: File): VerifyOutcome {
        val filePath = file.absolutePath
        Logger2.debug("WebPackageVerifier") {"internalVerify() >>> start. filePath[${filePath}]"}

        val shouldSkip = shouldSkipVerify(file)
        if (shouldSkip) {
            Logger2.warn("WebPackageVerifier") {"internalVerify() >>> skip verify because file missing or empty. filePath[$filePath]"}
            return VerifyOutcome.Skipped
        }

        val flag = readTailFlag(file) ?: run {
            Logger2.warn("WebPackageVerifier") {"internalVerify() >>> failed to read tail flag. filePath[$filePath]"}
            return VerifyOutcome.Skipped
        }
        // Any last byte other than 0xAA ends verification here without reading further.
        if (!isSignatureFlag(flag)) {
            Logger2.warn("WebPackageVerifier") {
                "internalVerify() >>> tail flag is not signature marker. flag[0x${flag.toUByte().toString(16).uppercase()}]"
            }
            return VerifyOutcome.Skipped
        }

        // A zero or negative decoded length comes back as null; for example, tail bytes 00 00 00
        // 80 decode to a negative Int.
        val signatureLength = readSignatureLength(file) ?: run {
            Logger2.warn("WebPackageVerifier") {"internalVerify() >>> failed to parse signature length. filePath[$filePath]"}
            return VerifyOutcome.Skipped
        }

        val signature = readSignature(file, signatureLength) ?: run {
            Logger2.warn("WebPackageVerifier") {
                "internalVerify() >>> failed to read signature content. signatureLength[$signatureLength] filePath[$filePath]"
            }
            return VerifyOutcome.Skipped
        }
        Logger2.info("WebPackageVerifier") {
            "internalVerify() >>> parsed signature success. signatureLength[$signatureLength], actualSize[${signature.size}] filePath[$filePath]"
        }

        val result = CounterfeitLib.pemToPkcs1Der(PUBLIC_KEY)
        val publicKeyDer = result.data ?: run {
            Logger2.warn("WebPackageVerifier") {
                "internalVerify() >>> failed to convert PUBLIC_KEY from PEM to DER. resultCode[${result.resultCode}] filePath[$filePath]"
            }
            return VerifyOutcome.Failed
        }

        // Example: a 1000-byte file with signatureLength 256 has a 261-byte footer, so the signed
        // data is bytes 0 to 738 (dataLength 739).
        val footerSize = signatureLength + TOTAL_FOOTER_SIZE
        val dataLength = file.length() - footerSize
        // readSignature has already rejected shorter files, so this is reached only when the file
        // is exactly signature plus footer, with no data to check.
        if (dataLength <= 0) {
            Logger2.warn("WebPackageVerifier") {
                "internalVerify() >>> invalid package data length. fileLength[${file.length()}] totalFooterSize[$footerSize] filePath[$filePath]"
            }
            return VerifyOutcome.Failed
        }

        val verifyCode =
            verifySignatureStream(
                file = file,
                dataLength = dataLength.toInt(),
                signature = signature,
                publicKeyDer = publicKeyDer
            )
        Logger2.info("WebPackageVerifier") {
            "internalVerify() >>> verifySignature result. verifyCode[$verifyCode] filePath[$filePath]"
        }
        if (EnumResult.isSuccess(verifyCode)) {
            return VerifyOutcome.Success
        }
        return VerifyOutcome.Failed
    }

    private fun shouldSkipVerify(file: File): Boolean {
        val shouldSkip = !file.exists() || file.length() <= 0
        Logger2.debug("WebPackageVerifier") {
            "shouldSkipVerify() >>> shouldSkip[$shouldSkip] exists[${file.exists()}] length[${file.length()}] path[${file.absolutePath}]"
        }
        return shouldSkip
    }

    private fun readTailFlag(file: File): Byte? {
        Logger2.debug("WebPackageVerifier") { "readTailFlag() >>> path[${file.absolutePath}]" }
        // Offset 1 from the tail is the last byte of the file.
        val flagBytes = readBytesFromFileTail(file, 1, 1)
        val flag = flagBytes?.firstOrNull()
        if (flag != null) {
            Logger2.debug("WebPackageVerifier") { "readTailFlag() >>> flag[0x${flag.toUByte().toString(16).uppercase()}]" }
        }
        return flag
    }

    private fun readSignatureLength(file: File): Int? {
        Logger2.debug("WebPackageVerifier") { "readSignatureLength() >>> path[${file.absolutePath}]" }
        // Offset 5 (length field plus flag byte) from the tail starts the four bytes just before
        // the flag.
        val lengthBytes = readBytesFromFileTail(
            file = file,
            startOffsetFromTail = TOTAL_FILE_SIGNATURE_LENGTH_SIZE.toLong()+1,
            byteCount = TOTAL_FILE_SIGNATURE_LENGTH_SIZE
        ) ?: return null
        // Little-endian, so bytes 00 01 00 00 decode to 256.
        val length = ByteBuffer.wrap(lengthBytes).order(ByteOrder.LITTLE_ENDIAN).int
        Logger2.debug("WebPackageVerifier") { "readSignatureLength() >>> signatureLength[${length}]" }
        return if (length > 0) length else null
    }

    private fun readSignature(file: File, signatureLength: Int): ByteArray? {
        Logger2.debug("WebPackageVerifier") {
            "readSignature() >>> path[${file.absolutePath}] signatureLength[${signatureLength}]"
        }
        if (signatureLength <= 0) {
            Logger2.warn("WebPackageVerifier") { "readSignature() >>> invalid signatureLength[${signatureLength}]" }
            return null
        }
        // Despite its name, this is signature plus footer, which is also the distance from the
        // file end back to the first signature byte.
        val totalFileSize = signatureLength + TOTAL_FOOTER_SIZE
        if (file.length() < totalFileSize) {
            Logger2.warn("WebPackageVerifier") {
                "readSignature() >>> file too short. fileLength[${file.length()}] totalFooterSize[${totalFileSize}]"
            }
            return null
        }
        return readBytesFromFileTail(file, totalFileSize.toLong(), signatureLength)?.also { signature ->
            Logger2.debug("WebPackageVerifier") {"readSignature() >>> actualSize[${signature.size}]"}
        }
    }

    private fun isSignatureFlag(flag: Byte): Boolean {
        // 0xAA.toByte() is -86 as a signed Byte, so the comparison matches the raw byte value.
        val matched = flag == 0xAA.toByte()
        Logger2.debug("WebPackageVerifier") {
            "isSignatureFlag() >>> matched[$matched] flag[0x${flag.toUByte().toString(16).uppercase()}]"
        }
        return matched
    }

    private suspend fun verifySignatureStream(
        file: File,
        dataLength: Int,
        signature: ByteArray,
        publicKeyDer: ByteArray,
    ): Int {
        Logger2.debug("WebPackageVerifier") { "verifySignatureStreamSuspend() >>> path[${file.absolutePath}] dataLength[${dataLength}]" }
        // seek(0) matters because FileChunkProvider reads from the current position; the file is
        // then read from byte 0 up to dataLength and closed by use when the library returns or
        // throws.
        return RandomAccessFile(file, "r").use { raf ->
            raf.seek(0)
            CounterfeitLib.verifySignatureStream(
                FileChunkProvider(dataLength, raf),
                dataLength,
                signature,
                publicKeyDer
            )
        }
    }

    private fun readBytesFromFileTail(file: File, startOffsetFromTail: Long, byteCount: Int): ByteArray? {
        Logger2.debug("WebPackageVerifier") { "readBytesFromFileTail() >>> path[${file.absolutePath}] startOffsetFromTail[$startOffsetFromTail] byteCount[$byteCount]" }
        // Both arguments must be positive; the offset counts back from the end, so offset 1 is the
        // last byte.
        if (byteCount <= 0 || startOffsetFromTail <= 0) {
            Logger2.warn("WebPackageVerifier") {
                "readBytesFromFileTail() >>> invalid args. startOffsetFromTail[$startOffsetFromTail] byteCount[$byteCount]"
            }
            return null
        }
        // Example: length 1000, offset 5 and count 4 give start 995, reading bytes 995 to 998; a
        // start before 0 or a read past the end is rejected before the file is opened.
        val startPosition = file.length() - startOffsetFromTail
        if (startPosition < 0 || startPosition + byteCount > file.length()) {
            Logger2.warn("WebPackageVerifier") {
                "readBytesFromFileTail() >>> out of range. fileLength[${file.length()}] startPosition[$startPosition] byteCount[$byteCount]"
            }
            return null
        }
        // I/O errors are logged and become null instead of propagating. This includes readFully
        // hitting end of file when the file shrank after the range check.
        val result = runCatching {
            RandomAccessFile(file, "r").use { raf ->
                val buffer = ByteArray(byteCount)
                raf.seek(startPosition)
                raf.readFully(buffer)
                buffer
            }
        }.onFailure { throwable ->
            Logger2.error("WebPackageVerifier", throwable) { "readBytesFromFileTail() >>> read failed. path[${file.absolutePath}]" }
        }
        return result.getOrNull()
    }

}
