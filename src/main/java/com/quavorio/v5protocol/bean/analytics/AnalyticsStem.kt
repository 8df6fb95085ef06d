/*
 * Decodes a byte array into mode/duration entries, three bytes each: one unsigned mode byte, then
 * a duration taken through safeSubArray(2) and read little-endian.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools.toLittleEndianUInt
import com.quavorio.util.safeSubArray
import java.nio.ByteBuffer

data class AnalyticsStem(
    val modeId: Int,
    val durationInMinutes: UInt) {
    override fun toString() = "mode[$modeId] duration[$durationInMinutes]"

    companion object{
        fun ByteArray.toStemList(): List<AnalyticsStem> {
            if (this.isEmpty() || this.size % 3 != 0) return listOf()

            val result = mutableListOf<AnalyticsStem>()
            val stream = ByteBuffer.wrap(this)
            while (stream.hasRemaining()){
                // If either read yields null, break leaves the loop and the entries parsed so far
                // are returned, rather than throwing.
                result += AnalyticsStem(
                    modeId = runCatching { stream.get().toUByte().toInt() }.getOrNull() ?: break,
                    durationInMinutes = stream.safeSubArray(2)?.toLittleEndianUInt() ?: break
                )
            }
            return result.toList()
        }
    }
}
