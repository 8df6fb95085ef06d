/*
 * Checksums a file or byte array by appending four 0xFF bytes after the data and feeding every
 * byte to revCrcUpdate from front to back. crc(filePath) reads the file and hands the bytes to
 * crc(bytes).
 */
package com.quavorio.discover.util.crc

import java.io.IOException

public object OtaCrcHelper2 : BaseCrcHelper() {

    // region public methods

    @Throws(IOException::class)
    public override fun crc(filePath: String?): Long? {
        val byteArray = readFile(filePath) ?: return null
        return crc(byteArray)
    }

    @Throws(IOException::class)
    public override fun crc(bytes: ByteArray?): Long? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val blob = fill(bytes) ?: return null
        return calculate(blob)
    }

    // endregion

    // region private methods

    @Throws(IOException::class)
    private fun fill(bytes: ByteArray?): ByteArray? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val originalSize = bytes.size
        val paddingByte = 4
        val result =
            ByteArray(originalSize + paddingByte).apply { forEachIndexed { index, _ -> this[index] = 0xFF.toByte() } }
        // The data goes at offset 0, which leaves the four 0xFF bytes at the end, so [0x12, 0x34]
        // becomes [12, 34, FF, FF, FF, FF].
        bytes.copyInto(result, destinationOffset = 0, startIndex = 0, endIndex = originalSize)
        return result
    }

    private fun calculate(bytes: ByteArray): Long {
        var crc = 0L

        for (byte in bytes) {
            // Masking with 0xFF turns each signed byte into a value from 0 to 255, so byte 0xFF is
            // fed as 255, not -1.
            crc = revCrcUpdate(crc, byte.toLong() and 0xFFL)
        }
        return crc
    }

    // endregion
}
