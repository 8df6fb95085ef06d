/*
 * Supplies data one chunk at a time; reading may throw IOException.
 */
package com.ralteto.counterfeit.interfaces

import java.io.IOException

interface IDataChunkProvider {
    @Throws(IOException::class)
    fun nextChunk(): ByteArray?
}
