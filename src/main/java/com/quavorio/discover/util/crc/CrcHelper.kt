/*
 * Checksums a file or byte array: crc(filePath) reads the bytes, and crc(bytes) rejects null or
 * empty input. fill then puts four 0xFF bytes in front of the data, and calculate feeds the buffer
 * to revCrcUpdate two bytes at a time from the end. It also gives a DeviceItem a short identifier.
 */
package com.quavorio.discover.util.crc

import com.quavorio.discover.util.Tools
import com.galsaza.model.DeviceItem
import java.io.IOException

public object CrcHelper : BaseCrcHelper() {

    // region public methods

    public fun DeviceItem.dummyUUID(): String? {
        // A uuid of one to four characters, such as "A1B2", is returned unchanged. Null, blank or
        // longer values fall back to Tools.macAddressCRCWithCache.
        return if (uuid.isNullOrBlank() || uuid.length > 4) {
            Tools.macAddressCRCWithCache(this)
        } else {
            uuid
        }
    }

    // endregion

    // region public methods

    @Throws(IOException::class)
    override fun crc(filePath: String?): Long? {
        val byteArray = readFile(filePath) ?: return null
        return crc(byteArray)
    }

    @Throws(IOException::class)
    override fun crc(bytes: ByteArray?): Long? {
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
        // Example: after the copy below, input [0x12, 0x34] gives [FF, FF, FF, FF, 12, 34].
        val result = ByteArray(originalSize + paddingByte).apply {
            forEachIndexed { index, _ ->
                this[index] = if (index < paddingByte) {
                    0xFF.toByte()
                } else {
                    0x00.toByte()
                }
            }
        }
        bytes.copyInto(result, destinationOffset = paddingByte, startIndex = 0, endIndex = originalSize)
        return result
    }

    private fun calculate(bytes: ByteArray): Long {
        var crc = 0L
        var index = bytes.size

        // Walks back two bytes at a time, feeding the earlier byte of each pair first, so six
        // bytes go in the order 4, 5, 2, 3, 0, 1. An odd length ends at index 1, where byte 0 goes
        // alone.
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
