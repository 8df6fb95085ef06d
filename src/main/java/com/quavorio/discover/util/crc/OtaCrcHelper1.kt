/*
 * Checksums a file or byte array by placing four 0xFF bytes before the data and feeding the result
 * to revCrcUpdate two bytes at a time from the end. crc(filePath) reads the file and hands the
 * bytes to crc(bytes), which returns null for null or empty input.
 */
package com.quavorio.discover.util.crc

import java.io.IOException

public object OtaCrcHelper1 : BaseCrcHelper() {

    // region public methods

    @Throws(IOException::class)
    public override fun crc(filePath: String?): Long? {
        val bytes = readFile(filePath) ?: return null
        return crc(bytes)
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

    private fun fill(bytes: ByteArray): ByteArray? {
        if (bytes.isEmpty()) {
            return null
        }
        val originalSize = bytes.size
        val paddingByte = 4
        // Every slot starts as 0xFF, and the copy then fills indices 4 onward, so [0x12, 0x34]
        // becomes [FF, FF, FF, FF, 12, 34].
        val result =
            ByteArray(originalSize + paddingByte).apply { forEachIndexed { index, _ -> this[index] = 0xFF.toByte() } }
        bytes.copyInto(result, destinationOffset = paddingByte, startIndex = 0, endIndex = originalSize)
        return result
    }

    private fun calculate(bytes: ByteArray): Long {
        var crc = 0L
        var index = bytes.size

        // Pairs are taken last first, with the earlier byte before the later one: for five bytes
        // the order is 3, 4, 1, 2, 0.
        while (index > 0) {
            if (index >= 2) {
                crc = revCrcUpdate(crc, bytes[index - 2].toLong() and 0xFFL)
            }
            crc = revCrcUpdate(crc, bytes[index - 1].toLong() and 0xFFL).also { index -= 2 }
        }
        return crc
    }

    // endregion
}
