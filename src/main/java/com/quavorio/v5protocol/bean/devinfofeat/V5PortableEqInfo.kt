/*
 * Holds an equalizer preset for a portable device and converts it to and from device byte
 * payloads. valuePayload writes a category byte, then one gain-table index per band for the CUSTOM
 * category only, then five fixed-point biquad coefficients per band computed by
 * genFirmwarePayload. fromPayload goes the other way: it reads a category byte and seven gain
 * indexes and rebuilds a fixed seven-band layout, taking gains from the same two lookup tables.
 * fromCloudPreset maps a CloudEqPreset by enum name and fills missing fields with defaults. The
 * gain tables in valuePayload and fromPayload must stay identical for indexes to round-trip.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.log.Logger
import java.io.Serializable
import kotlin.math.sqrt
import com.quavorio.util.HexUtils
import com.quavorio.webview.repository.CloudEqPreset

data class V5PortableEqInfo(
    val category: PortableEQCategoryEnum,
    var name: String? = null,
    var status: EQStatusEnum,
    val bandCount: Int,
    val sampleRateHz: Float? = null,
    val bandInfos: List<PortableEQBandInfo>
) : Serializable {
    /**
     * gain is in dB. genFirmwarePayload converts it with 10^(gain/20), while valuePayload maps it
     * to a table index by exact float equality, so only values present in the tables encode.
     */
    data class PortableEQBandInfo(
        val type: PortableEQBandTypeEnum,
        val frequency: Float,
        var gain: Float,
        val qValue: Float,
    )

    /**
     * Builds the payload as the category byte, then one gain index per entry of bandInfos (CUSTOM
     * only), then 20 coefficient bytes per entry. Seven CUSTOM bands give 1 + 7 + 140 = 148 bytes;
     * any other category gives 1 + 20 per band.
     */
    fun valuePayload(): ByteArray? {
        val PEQ_COEFF = genFirmwarePayload(bandInfos)
        val PEQ_COEFF_BYTE = ByteArray(((PEQ_COEFF?.size)?:0) * 4)
        /**
         * Each Int is split least significant byte first, so 536870912 (0x20000000) becomes 00 00
         * 00 20.
         */
        for (i in 0 until ((PEQ_COEFF?.size)?:0)) {
            PEQ_COEFF_BYTE[i * 4] = (PEQ_COEFF?.get(i)?.toByte())?:0
            PEQ_COEFF_BYTE[i * 4 + 1] = (PEQ_COEFF?.get(i)?.shr(8)?.toByte())?:0
            PEQ_COEFF_BYTE[i * 4 + 2] = (PEQ_COEFF?.get(i)?.shr(16)?.toByte())?:0
            PEQ_COEFF_BYTE[i * 4 + 3] = (PEQ_COEFF?.get(i)?.shr(24)?.toByte())?:0
        }

        var postEQdata = ByteArray(0)
        postEQdata += category.value.toByte()
        var bandIndex = 0
        if (category == PortableEQCategoryEnum.CUSTOM) {
            bandInfos.forEach {
                // Index n stands for the dB value at position n. Index 12 is 0 dB in both tables.
                // Above 12, the first-band table steps down by 0.75 dB to -9, and the other steps
                // by 0.5 dB to -6.
                val eqGains = floatArrayOf(
                    +6.0f, +5.5f, +5.0f, +4.5f, +4.0f, +3.5f, +3.0f, +2.5f, +2.0f, +1.5f, +1.0f, +0.5f,
                    0.0f,
                    -0.5f, -1.0f, -1.5f, -2.0f, -2.5f, -3.0f, -3.5f, -4.0f, -4.5f, -5.0f, -5.5f, -6.0f
                )
                val lowShelfEqGains = floatArrayOf(
                    +6.0f, +5.5f, +5.0f, +4.5f, +4.0f, +3.5f, +3.0f, +2.5f, +2.0f, +1.5f, +1.0f, +0.5f,
                    0.0f,
                    -0.75f, -1.5f, -2.25f, -3.0f, -3.75f, -4.5f, -5.25f, -6.0f,
                    -6.75f, -7.5f, -8.25f, -9.0f
                )
                // Stays -1 when the gain is not in the table. It is then written as byte 0xFF,
                // which fromPayload decodes back to 0 dB.
                var index = -1
                val eqGainsSize = eqGains.size
                // The first band (bandIndex 0) is looked up in lowShelfEqGains and later bands in
                // eqGains. For example, -1.5 dB encodes as 14 on band 0 and as 15 on any later
                // band.
                if (bandIndex > 0) {
                    for (i in eqGainsSize - 1 downTo 0) {
                        if (eqGains[i] == it.gain) {
                            index = i
                            break
                        }
                    }
                } else {
                    // Both tables have 25 entries, so eqGainsSize also bounds this search.
                    for (i in eqGainsSize - 1 downTo 0) {
                        if (lowShelfEqGains[i] == it.gain) {
                            index = i
                            break
                        }
                    }
                }
                
                Logger.d("ZentaliaMRM", "band $bandIndex == $index == ${it.gain} == ${it.qValue} ==${it.frequency}")

                var gainByte = index.toByte()
                postEQdata += gainByte

                bandIndex ++
            }
        }
        /**
         * The coefficients follow in band order for every category, not just CUSTOM.
         */
        postEQdata += PEQ_COEFF_BYTE

        Logger.d("ZentaliaMRM", "bytes: ${category.value.toInt()} == $category == ${HexUtils.bytesToHex(postEQdata)}")

        return postEQdata
    }

    companion object {
        /**
         * Designs one biquad per band with the bilinear transform and stores five Ints for band i
         * at indexes 5i to 5i+4. The order is b0, b1, b2, -a1, -a2, each divided by a0 and scaled
         * by 2^29.
         */
        private fun genFirmwarePayload(paramList: List<PortableEQBandInfo>): IntArray {
            val arrayOfInt = IntArray(paramList.size * 5)
            // The sample rate is fixed at 48000 Hz here; the sampleRateHz property is not read.
            val SAMPLE_RATE = 48000f
            val itr = paramList.listIterator()
            while (itr.hasNext()) {
                val index = itr.nextIndex()
                val ele = itr.next()
                // omg is π·f/fs and skidd is its cotangent, so 1000 Hz gives omg ≈ 0.0654 and
                // skidd ≈ 15.26. A frequency or qValue of 0 yields infinite or NaN terms in Double
                // arithmetic rather than an exception.
                val omg = Math.PI.toFloat() * ele.frequency.toDouble() / SAMPLE_RATE
                val skidd = 1.0 / Math.tan(omg)
                val p1 = skidd * skidd
                // aPrime is the linear amplitude 10^(gain/20): +6 dB gives about 1.995, 0 dB gives
                // 1, and -6 dB about 0.501.
                var aPrime = Math.pow(10.0, ele.gain * 0.05)

                // biquad coefficients: numerator b0..b2, denominator a0..a2
                val b0: Double
                val b1: Double
                val b2: Double
                val a0: Double
                val a1: Double
                val a2: Double
                when (ele.type) {
                    PortableEQBandTypeEnum.PEAKING_EQ -> {
                        var q = ele.qValue
                        // For cuts, Q is scaled by aPrime, so a -6 dB band at Q 2 uses Q ≈ 1.0. At
                        // 0 dB the numerator equals the denominator, so the band is flat.
                        if (aPrime < 1.0)
                            q = (q * aPrime).toFloat()
                        val mid = aPrime * skidd / q
                        val u = skidd / q
                        b0 = 1 + mid + p1
                        b1 = 2 * (1 - p1)
                        b2 = 1 - mid + p1
                        a0 = 1 + u + p1
                        // Because a1 equals b1, coefficient slots 1 and 3 come out as opposite
                        // numbers, up to rounding.
                        a1 = b1
                        a2 = 1 - u + p1
                    }
                    PortableEQBandTypeEnum.HIGH_SHELF_FILTER -> {
                        var cut = 1.0
                        // A boost keeps cut at 1 and carries the gain in the numerator. A cut or 0
                        // dB sets aPrime to 1 and moves 1/aPrime into the denominator, so -6 dB
                        // uses cut ≈ 1.995 with a flat numerator.
                        if (!(aPrime > 1.0)) {
                            cut = 1.0 / aPrime
                            aPrime = 1.0
                        }
                        b0 = 1 + sqrt(aPrime) * skidd / ele.qValue + aPrime * p1
                        b1 = (1 - aPrime * p1) * 2
                        b2 = 1 - sqrt(aPrime) * skidd / ele.qValue + aPrime * p1
                        a0 = 1 + sqrt(cut) * skidd / ele.qValue + p1 * cut
                        a1 = 2 * (1 - p1 * cut)
                        a2 = 1 - sqrt(cut) * skidd / ele.qValue + p1 * cut
                    }
                    PortableEQBandTypeEnum.LOW_SHELF_FILTER -> {
                        var cut = 1.0
                        // Same boost/cut split as the high shelf.
                        if (!(aPrime > 1.0)) {
                            cut = 1.0 / aPrime
                            aPrime = 1.0
                        }
                        b0 = sqrt(aPrime) * skidd / ele.qValue + aPrime + p1
                        b1 = (aPrime - p1) * 2
                        b2 = aPrime - sqrt(aPrime) * skidd / ele.qValue + p1
                        a0 = cut + sqrt(cut) * skidd / ele.qValue + p1
                        a1 = 2 * (cut - p1)
                        a2 = cut - sqrt(cut) * skidd / ele.qValue + p1
                    }
                    // Neither pass filter reads gain; both share the same denominator and differ
                    // only in the numerator.
                    PortableEQBandTypeEnum.HIGH_PASS_FILTER -> {
                        val u = skidd / ele.qValue
                        b0 = p1
                        b1 = -2 * p1
                        b2 = p1
                        a0 = 1 + u + p1
                        a1 = 2 * (1 - p1)
                        a2 = 1 - u + p1
                    }
                    PortableEQBandTypeEnum.LOW_PASS_FILTER -> {
                        val u = skidd / ele.qValue
                        b0 = 1.0
                        b1 = 2.0
                        b2 = 1.0
                        a0 = 1 + u + p1
                        a1 = 2 * (1 - p1)
                        a2 = 1 - u + p1
                    }
                    else -> {
                        // Any other band type becomes a pass-through whose scaled slots are
                        // 536870912, 0, 0, 0, 0.
                        b0 = 1.0
                        b1 = 0.0
                        b2 = 0.0
                        a0 = 1.0
                        a1 = 0.0
                        a2 = 0.0
                    }
                }

                // normalise by a0 and scale to fixed point with 29 fractional bits
                val a0norm = 1.0 / a0

                // 1 shl 29 is 536870912, so a normalised 1.0 maps to that value. Adding 0.5 before
                // toInt, which truncates toward zero, rounds non-negative values to nearest.
                // Double.toInt clamps to the Int range and turns NaN into 0, so coefficients of
                // 4.0 or above saturate.
                arrayOfInt[index * 5 + 0] = (a0norm * b0 * (1 shl 29) + 0.5).toInt()
                arrayOfInt[index * 5 + 1] = (a0norm * b1 * (1 shl 29) + 0.5).toInt()
                arrayOfInt[index * 5 + 2] = (a0norm * b2 * (1 shl 29) + 0.5).toInt()
                // The feedback terms are negated, so slots 3 and 4 hold -a1/a0 and -a2/a0.
                arrayOfInt[index * 5 + 3] = (-a0norm * a1 * (1 shl 29) + 0.5).toInt()
                arrayOfInt[index * 5 + 4] = (-a0norm * a2 * (1 shl 29) + 0.5).toInt()
            }

            return arrayOfInt
        }

        /**
         * Returns null for a null preset. Category and band type are matched by exact enum name,
         * defaulting to SIGNATURE and LOW_SHELF_FILTER. Missing frequency, gain or q become 0f,
         * missing bands give bandCount 0 with an empty list, and the status is always Inactive.
         */
        fun fromCloudPreset(data: CloudEqPreset?): V5PortableEqInfo? {
            Logger.d("ZentaliaMRM", "fromCloudPreset called : $data")
            return data?.let {
                val category = PortableEQCategoryEnum.values().firstOrNull { ele ->
                    ele.name == data.category
                } ?: PortableEQCategoryEnum.SIGNATURE
                V5PortableEqInfo(
                    category,
                    data.name,
                    EQStatusEnum.Inactive,
                    data.bands?.size ?: 0,
                    data.sampleRate?.toFloat(),
                    data.bands?.map {
                        PortableEQBandInfo(
                            PortableEQBandTypeEnum.values().firstOrNull { ele ->
                                ele.name == it.type
                            } ?: PortableEQBandTypeEnum.LOW_SHELF_FILTER,
                            it.frequency ?: 0f,
                            it.gain ?: 0f,
                            it.q ?: 0f
                        )
                    } ?: emptyList()
                )
            }
        }

        /**
         * Payload
         *
         * 0 - CATEGORY_ID
         * 1..7 - gain index of each band
         **/
        fun fromPayload(receivedPayload: ByteArray): V5PortableEqInfo {
            // copyOfRange needs at least 8 bytes and throws otherwise; any bytes after index 7 are
            // ignored.
            val bands = receivedPayload.copyOfRange(1, 8)
            // A category byte of 0 is taken as CUSTOM without calling valueOf.
            val receivedCategoryEnum = if (receivedPayload[0] != 0.toByte()) {
                with(PortableEQCategoryEnum) { PortableEQCategoryEnum.Companion.valueOf(receivedPayload[0]) }
            } else {
                PortableEQCategoryEnum.CUSTOM
            }
            val receivedSampleRate = 48000f
            val receivedBandCount = bands.size
            Logger.d("ZentaliaMRM", "processC2EQResponse == " + receivedCategoryEnum + " bandCount : " + receivedBandCount + " and sampleRate : " + receivedSampleRate)

            val bandList = ArrayList<PortableEQBandInfo>()
            // Only CUSTOM rebuilds bands. Other categories return an empty band list while
            // bandCount is still 7.
            if (receivedCategoryEnum == PortableEQCategoryEnum.CUSTOM) {
                bands.forEachIndexed { index, b ->
                    var type: PortableEQBandTypeEnum
                    var frequency = 0
                    var qValue = 0.0f
                    // The band layout is fixed by position. A 125 Hz low shelf and an 8 kHz high
                    // shelf, both at Q 0.707, surround five peaking bands at Q 2, running from 250
                    // Hz to 4 kHz and doubling each step.
                    when (index) {
                        0 -> {
                            type = PortableEQBandTypeEnum.LOW_SHELF_FILTER
                            frequency = 125
                            qValue = 0.707f
                        }
                        1 -> {
                            type = PortableEQBandTypeEnum.PEAKING_EQ
                            frequency = 250
                            qValue = 2f
                        }
                        2 -> {
                            type = PortableEQBandTypeEnum.PEAKING_EQ
                            frequency = 500
                            qValue = 2f
                        }
                        3 -> {
                            type = PortableEQBandTypeEnum.PEAKING_EQ
                            frequency = 1000
                            qValue = 2f
                        }
                        4 -> {
                            type = PortableEQBandTypeEnum.PEAKING_EQ
                            frequency = 2000
                            qValue = 2f
                        }
                        5 -> {
                            type = PortableEQBandTypeEnum.PEAKING_EQ
                            frequency = 4000
                            qValue = 2f
                        }
                        6 -> {
                            type = PortableEQBandTypeEnum.HIGH_SHELF_FILTER
                            frequency = 8000
                            qValue = 0.707f
                        }
                        else -> {
                            type = PortableEQBandTypeEnum.LOW_SHELF_FILTER
                            frequency = 125
                        }
                    }

                    val eqGains = floatArrayOf(
                        +6.0f, +5.5f, +5.0f, +4.5f, +4.0f, +3.5f, +3.0f, +2.5f, +2.0f, +1.5f, +1.0f, +0.5f,
                        0.0f,
                        -0.5f, -1.0f, -1.5f, -2.0f, -2.5f, -3.0f, -3.5f, -4.0f, -4.5f, -5.0f, -5.5f, -6.0f
                    )
                    val lowShelfEqGains = floatArrayOf(
                        +6.0f, +5.5f, +5.0f, +4.5f, +4.0f, +3.5f, +3.0f, +2.5f, +2.0f, +1.5f, +1.0f, +0.5f,
                        0.0f,
                        -0.75f, -1.5f, -2.25f, -3.0f, -3.75f, -4.5f, -5.25f, -6.0f,
                        -6.75f, -7.5f, -8.25f, -9.0f
                    )
                    // Bytes are signed, so 0xFF (the -1 that valuePayload writes for an unmatched
                    // gain) and any index of 25 or more throw ArrayIndexOutOfBoundsException, and
                    // the catch stores 0 dB. For example, byte 14 gives -1.5 dB on band 0 and -1.0
                    // dB on band 3.
                    try {
                        bandList.add(
                            PortableEQBandInfo(
                                type,
                                frequency.toFloat(),
                                if (index == 0) lowShelfEqGains[b.toInt()] else eqGains[b.toInt()],
                                qValue
                            )
                        )
                    } catch (e: Exception) {
                        bandList.add(
                            PortableEQBandInfo(
                                type,
                                frequency.toFloat(),
                                0f,
                                qValue
                            )
                        )
                    }

                    // bandList.get(index) is valid because every index adds exactly one entry,
                    // from either the try or the catch.
                    Logger.d("ZentaliaMRM", "processC2EQResponse sampleRate : " + receivedSampleRate + " and type : " + type + " and gain : " + bandList.get(index).gain + " and frequency : " + frequency.toFloat() + " and qValue : " + qValue)
                }
            }

            // name becomes the category's enum name, status Active, and sample rate 48000,
            // whatever the payload holds.
            return V5PortableEqInfo(
                receivedCategoryEnum,
                receivedCategoryEnum.name,
                EQStatusEnum.Active,
                7,
                receivedSampleRate,
                bandList
            )
        }

    }
}
