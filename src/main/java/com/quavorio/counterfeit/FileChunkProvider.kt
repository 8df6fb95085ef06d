/*
 * Feeds the first dataLength bytes of an open file to the signature check as chunks of at most
 * BUFFER_SIZE bytes, reading from the file's current position.
 */
package com.quavorio.counterfeit

import com.ralteto.counterfeit.interfaces.IDataChunkProvider

import java.io.RandomAccessFile

internal class FileChunkProvider(
    private val dataLength: Int,
    private val file: RandomAccessFile
) : IDataChunkProvider {
    private var readCount = 0

    override fun nextChunk(): ByteArray? {
        val remaining = dataLength - readCount
        if (remaining <= 0) return null
        val chunkSize = minOf(WebPackageVerifier.BUFFER_SIZE, remaining)
        val buffer = ByteArray(chunkSize)
        val bytesRead = file.read(buffer, 0, chunkSize)
        if (bytesRead <= 0) return null
        readCount += bytesRead
        // A short read returns a trimmed copy.
        return if (bytesRead == buffer.size) buffer else buffer.copyOf(bytesRead)
    }
}
