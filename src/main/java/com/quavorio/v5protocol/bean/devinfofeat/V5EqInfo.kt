/*
 * Models an equalizer setup and turns it into, or reads it from, a flat byte layout. The layout is
 * a three-byte header (category, status, band count), four optional floats, one 13-byte record per
 * band, and a trailing name with no length field. valuePayload writes that layout, and fromPayload
 * reads it back in the same order. fromCloudPreset builds an instance from a PresetEQDataConfig.
 * copyWith lays a newer instance over this one.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.V5Util
import com.ralteto.one.configuration.model.PresetEQDataConfig
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5EqInfo(
    val category: EQCategoryEnum,
    var status: EQStatusEnum,
    val bandCount: Int,
    val bandInfos: List<EQBandInfo>,
    var name: String? = null,
    val calibration: Float? = null,
    val sampleRateHz: Float? = null,
    val leftTotalGain: Float? = null,
    val rightTotalGain: Float? = null
) : Serializable {
    /**
     * Category, status, band count and bands always come from info; each nullable field falls back
     * to this instance's value only when info's is null, so a null in info never erases a stored
     * value.
     */
    fun copyWith(info: V5EqInfo) = V5EqInfo(
        info.category,
        info.status,
        info.bandCount,
        info.bandInfos,
        info.name ?: name,
        info.calibration ?: calibration,
        info.sampleRateHz ?: sampleRateHz,
        info.leftTotalGain ?: leftTotalGain,
        info.rightTotalGain ?: rightTotalGain,
    )

    data class EQBandInfo(
        val type: EQBandTypeEnum,
        val frequency: Float,
        var gain: Float,
        val qValue: Float
    ): Serializable {
        fun toValuePayload(): ByteArray {
            // 13 bytes are one type byte plus three 4-byte floats.
            val valueBuf =
                ByteBuffer.allocate(0 + 1 + 4 + 4 + 4).order(ByteOrder.LITTLE_ENDIAN)
            valueBuf.put(type.value)
            valueBuf.putFloat(frequency)
            valueBuf.putFloat(gain)
            valueBuf.putFloat(qValue)
            return valueBuf.array()
        }
    }

    fun valuePayload():ByteArray {
        // The count byte comes from bandCount, not bandInfos.size, so the two must agree for
        // fromPayload to read the right number of band records; e.g. two bands and no name give 3
        // + 16 + 26 = 45 bytes.
        var tmp = byteArrayOf(category.value, status.value, bandCount.toByte())
        // absent values are sent as the 4.2949673E9f marker
        tmp += calibration?.let { Tools.toByteArray(it) } ?: Tools.toByteArray(4.2949673E9f)
        tmp += sampleRateHz?.let { Tools.toByteArray(it) } ?: Tools.toByteArray(4.2949673E9f)
        tmp += leftTotalGain?.let { Tools.toByteArray(it) } ?: Tools.toByteArray(4.2949673E9f)
        tmp += rightTotalGain?.let { Tools.toByteArray(it) } ?: Tools.toByteArray(4.2949673E9f)
        bandInfos.forEach {
            tmp += it.toValuePayload()
        }
        // The name has no length and must stay last, because the reader takes every remaining byte
        // as the name.
        tmp += (this.name?.toByteArray() ?: ByteArray(0))
        return tmp
    }

    companion object  {
        fun fromPayload(payload: ByteArray):V5EqInfo {
            val buffer = ByteBuffer.wrap(payload)
                .order(ByteOrder.LITTLE_ENDIAN)
            val categoryValue = buffer.get()
            // Each !! here throws when the byte matches no enum entry, so an unknown category,
            // status or band type fails the whole parse.
            val category = EQCategoryEnum.entries.firstOrNull { it.value == categoryValue }!!
            val statusValue = buffer.get()
            val status = EQStatusEnum.entries.firstOrNull { it.value == statusValue }!!
            // Read as unsigned, so counts up to 255 come back intact.
            val bandCont = buffer.get().toUByte().toInt()
            val calibration = V5Util.ignore2Null(buffer.getFloat())
            val sampleRateHz = V5Util.ignore2Null(buffer.getFloat())
            val leftTotalGain = V5Util.ignore2Null(buffer.getFloat())
            val rightTotalGain = V5Util.ignore2Null(buffer.getFloat())
            val bandInfos = arrayListOf<EQBandInfo>()
            for (i in 0..<bandCont) {
                val typeValue = buffer.get()
                val type = EQBandTypeEnum.entries.firstOrNull { it.value == typeValue }!!
                val frequency = buffer.getFloat()
                val gain = buffer.getFloat()
                val qValue = buffer.getFloat()
                bandInfos.add(EQBandInfo(type, frequency,gain, qValue))
            }
            // A payload that ends right after the last band gives a null name rather than an empty
            // one.
            val name = if (buffer.hasRemaining()) {
                val tmp = ByteArray(buffer.remaining())
                buffer.get(tmp)
                String(tmp)
            } else {
                null
            }
            return V5EqInfo(category, status, bandCont, bandInfos, calibration = calibration, name = name, sampleRateHz = sampleRateHz, leftTotalGain = leftTotalGain, rightTotalGain = rightTotalGain,)
        }

        fun fromCloudPreset(eq: PresetEQDataConfig): V5EqInfo {
            // Category matches the enum name ignoring case, while band type needs an exact name
            // match, and both throw on no match; missing band numbers become 0f and status is
            // always Inactive.
            return V5EqInfo(
                category = EQCategoryEnum.entries.firstOrNull { it.name.equals(eq.categoryId, true) }!!,
                status = EQStatusEnum.Inactive,
                bandCount = eq.bands?.size ?: 0,
                bandInfos = eq.bands?.map {
                    EQBandInfo(
                        type = EQBandTypeEnum.entries.firstOrNull { band -> band.name == it.type }!!,
                        frequency = it.frequency ?: 0f,
                        gain = it.gain ?: 0f,
                        qValue = it.qValue ?: 0f,
                    )
                } ?: emptyList(),
                name = eq.displayName,
                calibration = null,
                sampleRateHz = eq.sampleRate?.toFloat(),
                leftTotalGain = null,
                rightTotalGain = null,
            )
        }
    }
}
