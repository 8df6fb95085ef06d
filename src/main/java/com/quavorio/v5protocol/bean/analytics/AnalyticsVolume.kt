/*
 * Turns a byte array into volume-level/duration entries of three bytes each, reading one unsigned
 * level byte and then a little-endian duration from safeSubArray(2).
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools.toLittleEndianUInt
import com.quavorio.util.safeSubArray
import java.nio.ByteBuffer

data class AnalyticsVolume (
    val volumeLevel: Int,
    val durationInMinutes: UInt
){
    override fun toString() = "volume[$volumeLevel] duration[$durationInMinutes]"

    companion object{
        fun ByteArray.toVolumeList(): List<AnalyticsVolume> {
            // A size of 0 or any non-multiple of three, such as 4, returns an empty list before
            // any bytes are read.
            if (this.isEmpty() || this.size % 3 != 0) return listOf()

            val result = mutableListOf<AnalyticsVolume>()
            val stream = ByteBuffer.wrap(this)
            while (stream.hasRemaining()){
                // toUByte().toInt() keeps levels in 0..255, so byte 0xFF becomes 255, not -1.
                result += AnalyticsVolume(
                    volumeLevel = runCatching { stream.get().toUByte().toInt() }.getOrNull() ?: break,
                    durationInMinutes = stream.safeSubArray(2)?.toLittleEndianUInt() ?: break
                )
            }
            return result.toList()
        }
    }
}
