/*
 * Decodes a byte array of three-byte records, each an unsigned preset id byte followed by a
 * duration read through safeSubArray(2) as a little-endian UInt.
 */
package com.quavorio.v5protocol.bean.analytics

import com.quavorio.discover.util.Tools.toLittleEndianUInt
import com.quavorio.util.safeSubArray
import java.nio.ByteBuffer

data class AnalyticsPreset(
    val presetId: Int,
    val durationInMinutes: UInt
){
    override fun toString() = "preset[$presetId] duration[$durationInMinutes]"

    companion object{
        fun ByteArray.toPresetList(): List<AnalyticsPreset> {
            // A length that is not a multiple of three gives an empty list: 7 bytes yield nothing,
            // while 6 bytes yield two presets.
            if (this.isEmpty() || this.size % 3 != 0) return listOf()

            val result = mutableListOf<AnalyticsPreset>()
            val stream = ByteBuffer.wrap(this)
            while (stream.hasRemaining()){
                result += AnalyticsPreset(
                    presetId = runCatching { stream.get().toUByte().toInt() }.getOrNull() ?: break,
                    durationInMinutes = stream.safeSubArray(2)?.toLittleEndianUInt() ?: break
                )
            }
            return result.toList()
        }
    }
}
