/*
 * Encodes an equalizer setting into the payload of GATT command 0x97 and, when a portable device
 * replies with command ID 0, writes that setting into the device's status. The init block picks
 * one of four encoders: a filter-coefficient encoder when the algorithm flag is set and the
 * category is neither CUSTOM nor CUSTOM_FULL, otherwise one chosen by category in assemblePayload.
 * The companion turns an EqPreset2 into biquad coefficients in one of two fixed-point layouts,
 * selected by isXtreme4. When a needed part of eqSettings is missing, the encoder logs an error
 * and the payload stays null.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType
import com.quavorio.webview.EqPreset2
import com.quavorio.command.portable.EqSettings
import com.quavorio.util.toHexLogString
import kotlin.ranges.coerceIn
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import java.nio.ByteBuffer
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * isNeedAlgorithm is read only during construction. isXtreme4 is kept so that
 * assembleAlgorithmEQAsPreset can choose between the 24-bit pair encoding and the 32-bit encoding.
 * A null flag counts as false.
 */
class SetAdvEQCommand(
    private val eqSettings: EqSettings,
    isNeedAlgorithm: Boolean? = false,
    private val isXtreme4: Boolean? = false,
) : GeneralGattCommandLongBE() {

    init {
        this.commandID = 0x97.toByte()
        // Zero is the reply command ID this command waits for. ackSetAdvEQ checks for the same
        // value, and onNotify clears the list once that reply arrives.
        responseCommandIDs.add(0)

        // With the flag set, a null category passes both inequality checks, so it takes the
        // algorithm path, where the missing category leaves the payload null.
        if (isNeedAlgorithm == true &&
            eqSettings.category != EnumEQCategory.CUSTOM_FULL &&
            eqSettings.category != EnumEQCategory.CUSTOM
        ) {
            payload = assembleAlgorithmEQAsPreset()
        } else {
            payload = assemblePayload()
        }

        Logger.debug(TAG, "payload:" + payload?.toHexLogString())
    }

    override val displaceSameInQueue: Boolean = true

    private fun ackSetAdvEQ(receivedCommand: ReceivedCommand) =
        receivedCommand.commandID.toByte().toInt() == 0

    /**
     * The output is one category byte followed by the coefficient bytes: 20 bytes per band from
     * buildAlgorithmEQPayload (five 32-bit values) or 30 bytes per band from
     * buildAlgorithmEQPayloadX4 (ten 24-bit values). Three bands give 61 bytes on the first path
     * and 91 on the X4 path.
     */
    private fun assembleAlgorithmEQAsPreset(): ByteArray? {
        val presetEQ = eqSettings.preset ?: run {
            Logger.error(TAG, "assembleAlgorithmEQAsPreset() >>> missing presetEQ")
            return null
        }

        val category = eqSettings.category?.value ?: run {
            Logger.error(TAG, "assembleAsPreset() >>> missing category")
            return null
        }

        val coefficients = if (isXtreme4 == true)
            buildAlgorithmEQPayloadX4(presetEQ)
        else {
            buildAlgorithmEQPayload(presetEQ)
        }
        Logger.info(TAG, "Preset EQ:: $presetEQ")

        val result = ByteArray(coefficients.size + 1)

        // CHILL is sent under the RESERVED_2 code; every other category is sent as its own value.
        result[0] = if (category == EnumEQCategory.CHILL.value) {
            EnumEQCategory.RESERVED_2.value
        } else {
            category
        }

        coefficients.forEachIndexed { index, b ->
            result[index + 1] = b
        }

        payload = result

        return payload
    }

    /**
     * Layout: the CUSTOM code twice, the mode, the band count, then a type byte and a gain byte
     * for each band, so 4 + 2n bytes; three bands give 10 bytes. A null customConfig or a null
     * band list yields null.
     */
    private fun assembleAsCustomEQC1(): ByteArray? {
        val d = eqSettings.customConfig ?: run {
            Logger.error(TAG, "assembleAsCustomEQC1() >>> missing bands")
            return null
        }

        val bandCount = d.bands?.size ?: run {
            Logger.error(TAG, "assembleAsCustomEQC1() >>> missing bands")
            return null
        }

        val category = EnumEQCategory.CUSTOM
        var cnt = 0
        val bytes = ByteArray(4 + bandCount * 2)
        bytes[cnt++] = category.value
        bytes[cnt++] = category.value
        bytes[cnt++] = d.mode.value
        bytes[cnt++] = bandCount.toByte()

        for (b in d.bands ?: listOf()) {
            bytes[cnt++] = b.type.value
            // The gain is converted to Int before its low 8 bits are kept, so any fractional part
            // is dropped and values outside -128..127 wrap.
            bytes[cnt++] = b.gain.toInt().toByte()
        }

        return bytes
    }

    /**
     * Layout: the CUSTOM_FULL code twice, the mode, the header in big-endian form, then for each
     * band a type byte followed by frequency, gain and q in big-endian form.
     */
    private fun assembleAsCustomEQC2(): ByteArray? {
        Logger.info(TAG, "assemble preset EQ")

        val d = eqSettings.fullConfig ?: run {
            Logger.error(TAG, "assembleAsCustomEQC2() >>> missing bands")
            return null
        }

        val bands = d.bands ?: run {
            Logger.error(TAG, "assembleAsCustomEQC2() >>> missing bands")
            return null
        }

        var idx = 0
        // The size assumes that the header and each band field encode to four bytes: 3 leading
        // bytes + 4 header bytes + 13 bytes per band, so two bands need 33 bytes.
        val bytes = ByteArray((7.0 + bands.size * (1 + 4 + 4 + 4)).toInt())
        bytes[idx++] = EnumEQCategory.CUSTOM_FULL.value
        bytes[idx++] = EnumEQCategory.CUSTOM_FULL.value
        bytes[idx++] = d.mode.value

        // bytesCopy returns the index right after the copied bytes
        val headerBytes = Tools.toBigEndianByteArray(d.header)
        idx = Tools.bytesCopy(headerBytes, bytes, idx, headerBytes.size)

        bands.forEach { band ->
            bytes[idx++] = band.type.value
            val frequencyBytes = Tools.toBigEndianByteArray(band.frequency)
            idx = Tools.bytesCopy(frequencyBytes, bytes, idx, frequencyBytes.size)
            val gainBytes = Tools.toBigEndianByteArray(band.gain)
            idx = Tools.bytesCopy(gainBytes, bytes, idx, gainBytes.size)
            val qBytes = Tools.toBigEndianByteArray(band.q)
            idx = Tools.bytesCopy(qBytes, bytes, idx, qBytes.size)
        }

        return bytes
    }

    /**
     * Layout: the category code, the same code again, the band count, the sample rate as a 4-byte
     * big-endian int, and 13 bytes per band; five bands make 5 × 13 + 7 = 72 bytes. A missing
     * preset, band list or category yields null.
     */
    private fun assembleAsPreset(): ByteArray? {
        Logger.info(TAG, "assemble preset EQ")

        val preset = eqSettings.preset ?: run {
            Logger.error(TAG, "assembleAsPreset() >>> missing bands")
            return null
        }

        val bands = preset.bands ?: run {
            Logger.error(TAG, "assembleAsPreset() >>> missing bands")
            return null
        }

        val bandCount = bands.size
        val activeEq = eqSettings.category?.value ?: run {
            Logger.error(TAG, "assembleAsPreset() >>> missing category")
            return null
        }

        Logger.info(TAG, "bandCount: $bandCount, activeEQ: $activeEq")

        var index = 0
        val bandsBytes = ByteArray(13 * bands.size)
        bands.forEach { e ->
            var bandCnt = 0
            val bandBytes = ByteArray(13)

            // Each band is its type byte followed by gain, frequency and q as 4-byte floats, in
            // that order. This differs from the frequency, gain, q order used by
            // assembleAsCustomEQC2.
            bandBytes[bandCnt++] = e.type.value

            val gain = getBytes(e.gain)
            gain.forEach { b ->
                bandBytes[bandCnt++] = b
            }

            val frequency = getBytes(e.frequency)
            frequency.forEach { b ->
                bandBytes[bandCnt++] = b
            }

            val q = getBytes(e.q)
            q.forEach { b ->
                bandBytes[bandCnt++] = b
            }

            bandBytes.forEach { b ->
                bandsBytes[index++] = b
            }
        }

        val sampleRateBytes = ByteBuffer
            .allocate(Int.SIZE_BYTES)
            .putInt(preset.sampleRate)
            .array()

        val totalLength = sampleRateBytes.size + bandsBytes.size + 0x02
        val sampleBytes = ByteArray(totalLength)

        index = 0

        sampleBytes[index++] = activeEq
        // Only the low 8 bits of the band count are sent, so a count above 255 would wrap.
        sampleBytes[index++] = bandCount.toByte()

        sampleRateBytes.forEach { b ->
            sampleBytes[index++] = b
        }

        bandsBytes.forEach { b ->
            sampleBytes[index++] = b
        }

        Logger.info(TAG, "bytes: " + sampleBytes.toHexLogString())

        val content = ByteArray(totalLength + 1)

        content[0] = activeEq

        index = 1

        sampleBytes.forEach { b ->
            content[index++] = b
        }

        Logger.info(TAG, "payload: " + payload.toHexLogString())

        return content
    }

    /**
     * A null category falls into the else branch, where assembleAsPreset returns null.
     */
    private fun assemblePayload(): ByteArray? {
        return when (this.eqSettings.category) {
            EnumEQCategory.CUSTOM -> {
                assembleAsCustomEQC1()
            }

            EnumEQCategory.CUSTOM_FULL -> {
                assembleAsCustomEQC2()
            }

            else -> {
                assembleAsPreset()
            }
        }
    }

    /**
     * ByteBuffer writes big-endian by default, so 1.0f becomes 3F 80 00 00.
     */
    private fun getBytes(gain: Float): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4)
        return byteBuffer.putFloat(gain).array()
    }

    /**
     * Returns true only for a PortableBTDevice and a reply whose command ID is 0. On that reply
     * the list of expected responses is emptied and the device status is replaced by the result of
     * applying eqSettings to it; in every other case nothing changes.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (device !is PortableBTDevice) return false
        Logger.info(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackSetAdvEQ(receivedCommand)) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        responseCommandIDs.clear()

        device.statusInfo = eqSettings.applyTo(device.statusInfo)
        Logger.info(TAG, "onNotify() >>> success")

        return true
    }

    companion object {
        private const val TAG = "SetAdvEQCommandBE"

        // Coefficients as little-endian 32-bit values
        @JvmStatic
        fun buildAlgorithmEQPayload(params: EqPreset2): ByteArray {
            val coefficients = computeBiquadCoefficients(params)
            val result = ByteArray(coefficients.size * 4)
            coefficients.forEachIndexed { i, value ->
                val idx = i * 4
                result[idx + 0] = (value and 0xFF).toByte()
                result[idx + 1] = ((value shr 8) and 0xFF).toByte()
                result[idx + 2] = ((value shr 16) and 0xFF).toByte()
                result[idx + 3] = ((value shr 24) and 0xFF).toByte()
            }
            return result
        }

        @JvmStatic
        fun buildAlgorithmEQPayloadX4(params: EqPreset2): ByteArray {
            return buildBiquadBytes(params)
        }

        private fun max(a: Double, b: Double) = if (a > b) a else b
        private fun min(a: Double, b: Double) = if (a < b) a else b
        /**
         * clamp caps the value at max first and then raises it to min, so clamp(70000.0, 0.0,
         * 65535.0) is 65535.0 and clamp(-1.0, 0.0, 65535.0) is 0.0.
         */
        private fun clamp(value: Double, min: Double, max: Double): Double = max(min(value, max), min)

        /**
         * Scales the value by 2^(15 - shift) and limits it to the signed 16-bit range. Negatives
         * are mapped to their two's-complement form by adding 65536, and the integer part is kept,
         * shifted up 8 bits. With shift 2 the scale is 8192, so 1.0 gives 8192 × 256 = 0x200000
         * and -0.5 gives (65536 - 4096) × 256 = 0xF00000.
         */
        private fun toFixedPoint(value: Float, shift: Int): Int {
            var doubleValue = max(-32768.0, min(32767.99998474, value * 2.0.pow(15.0 - shift)))
            if (doubleValue < 0) {
                doubleValue += 65536.0
            }

            doubleValue = clamp(doubleValue, 0.0, 65535.0)
            return doubleValue.toInt() * 256
        }

        /**
         * Uses the same scaling and wrap as toFixedPoint but keeps the fractional part as a
         * rounded 23-bit value. With shift 2, 1 + 2^-14 scales to 8192.5, so the mantissa is 0.5 ×
         * 8388608 = 4194304 (0x400000), while toFixedPoint gives 0x200000.
         */
        private fun toMantissa(value: Float, shift: Int): Int {
            var doubleValue = max(-32768.0, min(32767.99998474, value * 2.0.pow(15.0 - shift)))
            if (doubleValue < 0) {
                doubleValue += 65536.0
            }
            doubleValue = clamp((((doubleValue - doubleValue.toInt()) * 8388608) + 0.5), 0.0, 8388607.0)
            return doubleValue.toInt().coerceIn(0, 8388607)
        }

        /**
         * Produces 30 bytes per band. Each band gives ten 24-bit values: fixed and mantissa pairs
         * for b2, b1, -a2, -a1 and b0, in that order, each written as three little-endian bytes.
         * Band k starts at int slot 10k, which is why tempIndex begins at index × 10.
         */
        private fun buildBiquadBytes(preset: EqPreset2): ByteArray {
            val coefficientSlotCount = preset.bands.size * 5
            val returnArray = IntArray(coefficientSlotCount * 2)
            var index = 0

            for (b in preset.bands) {
                val sampleRate = preset.sampleRate
                val frequency = b.frequency
                val gain = b.gain
                val qFactor = b.q
                val filterType = b.type

                var a0 = 1.0
                var a1 = 0.0
                var a2 = 0.0
                var b0 = 1.0
                var b1 = 0.0
                var b2 = 0.0

                val Fs = sampleRate.toDouble()

                // w0 is the band frequency as an angle relative to the sample rate, alpha sets the
                // bandwidth from q, and A = 10^(gain/40) is the amplitude factor used by shelves
                // and peaks; at a gain of 0, A is 1.
                val w0 = 2.0 * Math.PI * frequency.toDouble() / Fs
                val sin_w0 = sin(w0)
                val cos_w0 = cos(w0)
                val alpha = sin_w0 / (2.0 * qFactor)
                val A = 10.0.pow(gain.toDouble() / 40.0)

                // Every branch divides by a0, so the stored coefficients are normalized to a0 = 1;
                // in the pass filters b2 copies the already normalized b0. Any other band type
                // keeps the identity filter b0 = 1, so its b0 pair is 0x200000 and 0 and every
                // other pair is 0.
                when (filterType) {
                    EnumPresetEQBandType.HIGH_PASS_FILTER -> {
                        a0 = 1.0 + alpha
                        a1 = -(2.0 * cos_w0) / a0
                        a2 = (1.0 - alpha) / a0
                        b0 = (1.0 + cos_w0) / 2.0 / a0
                        b1 = -(1.0 + cos_w0) / a0
                        b2 = b0
                    }

                    EnumPresetEQBandType.LOW_PASS_FILTER -> {
                        a0 = 1.0 + alpha
                        a1 = -(2.0 * cos_w0) / a0
                        a2 = (1.0 - alpha) / a0
                        b0 = (1.0 - cos_w0) / 2.0 / a0
                        b1 = (1.0 - cos_w0) / a0
                        b2 = b0
                    }

                    EnumPresetEQBandType.LOW_SHELF_FILTER -> {
                        val sqrtAOverQ = sqrt(A) / qFactor
                        a0 = (A + 1.0) + (A - 1.0) * cos_w0 + sqrtAOverQ * sin_w0
                        a1 = -2.0 * ((A - 1.0) + (A + 1.0) * cos_w0) / a0
                        a2 = ((A + 1.0) + (A - 1.0) * cos_w0 - sqrtAOverQ * sin_w0) / a0
                        b0 = A * ((A + 1.0) - (A - 1.0) * cos_w0 + sqrtAOverQ * sin_w0) / a0
                        b1 = 2.0 * A * ((A - 1.0) - (A + 1.0) * cos_w0) / a0
                        b2 = ((A + 1.0) - (A - 1.0) * cos_w0 - sqrtAOverQ * sin_w0) * A / a0
                    }

                    EnumPresetEQBandType.HIGH_SHELF_FILTER -> {
                        val sqrtAOverQ = sqrt(A) / qFactor
                        a0 = (A + 1.0) - (A - 1.0) * cos_w0 + sqrtAOverQ * sin_w0
                        a1 = 2.0 * ((A - 1.0) - (A + 1.0) * cos_w0) / a0
                        a2 = ((A + 1.0) - (A - 1.0) * cos_w0 - sqrtAOverQ * sin_w0) / a0
                        b0 = A * ((A + 1.0) + (A - 1.0) * cos_w0 + sqrtAOverQ * sin_w0) / a0
                        b1 = -2.0 * A * ((A - 1.0) + (A + 1.0) * cos_w0) / a0
                        b2 = ((A + 1.0) + (A - 1.0) * cos_w0 - sqrtAOverQ * sin_w0) * A / a0
                    }

                    EnumPresetEQBandType.PEAKING_EQ -> {
                        a0 = 1.0 + (alpha / A)
                        a1 = -(2.0 * cos_w0) / a0
                        b0 = (1.0 + alpha * A) / a0
                        a2 = (1.0 - (alpha / A)) / a0
                        b2 = (1.0 - alpha * A) / a0
                        b1 = a1
                    }

                    else -> {
                        a0 = 1.0
                        a1 = 0.0
                        a2 = 0.0
                        b0 = 1.0
                        b1 = 0.0
                        b2 = 0.0
                    }
                }

                // With shift 2 each value is scaled by 2^13, so coefficients from -4 up to just
                // under 4 can be represented; larger magnitudes are clamped by the helpers.
                val qFormatShift = 2

                var tempIndex = index * 10

                returnArray[tempIndex++] = toFixedPoint(b2.toFloat(), qFormatShift)
                returnArray[tempIndex++] = toMantissa(b2.toFloat(), qFormatShift)
                returnArray[tempIndex++] = toFixedPoint(b1.toFloat(), qFormatShift)
                returnArray[tempIndex++] = toMantissa(b1.toFloat(), qFormatShift)
                // Feedback coefficients are stored negated
                returnArray[tempIndex++] = toFixedPoint((-a2).toFloat(), qFormatShift)
                returnArray[tempIndex++] = toMantissa((-a2).toFloat(), qFormatShift)
                returnArray[tempIndex++] = toFixedPoint((-a1).toFloat(), qFormatShift)
                returnArray[tempIndex++] = toMantissa((-a1).toFloat(), qFormatShift)
                returnArray[tempIndex++] = toFixedPoint(b0.toFloat(), qFormatShift)
                returnArray[tempIndex] = toMantissa(b0.toFloat(), qFormatShift)

                index++
            }

            // Each int contributes only its low 24 bits, least significant byte first; both
            // toFixedPoint results and mantissas fit in 24 bits.
            val returnBytesArray = ByteArray(coefficientSlotCount * 6)
            index = 0

            returnArray.forEach { v ->
                returnBytesArray[index++] = v.toByte()
                returnBytesArray[index++] = (v shr 8).toByte()
                returnBytesArray[index++] = (v shr 16).toByte()
            }

            return returnBytesArray
        }

        /**
         * Produces five values per band, b0, b1, b2, -a1 and -a2, each divided by a0, scaled by
         * 2^29 and rounded by adding 0.5 before truncation. V = 10^(gain/20) is the linear gain,
         * so 6 dB gives V ≈ 1.995. Unknown band types keep the identity filter, which encodes as
         * 536870912 followed by four zeros.
         */
        private fun computeBiquadCoefficients(params: EqPreset2): IntArray {
            val cC = 536870912.0 // 2^29
            val result = IntArray(params.bands.size * 5)

            for (i in 0 until params.bands.size) {
                val band = params.bands[i]

                // inputs
                val freq = band.frequency
                val gainDB = band.gain
                val q = band.q
                val sampleRate = params.sampleRate
                val type = band.type

                // intermediates
                val K = 1 / tan(Math.PI.toFloat().toDouble() * freq / sampleRate) // cot(pi * freq / fs)
                val KK = K * K
                var V = Math.pow(10.0, gainDB * 0.05)
                val kOverQ = K / q

                // Default to an identity filter
                var a0: Double = 1.0
                var a1: Double = 0.0
                var a2: Double = 0.0
                var b0: Double = 1.0
                var b1: Double = 0.0
                var b2: Double = 0.0

                when (type) {
                    EnumPresetEQBandType.HIGH_PASS_FILTER -> {
                        a0 = 1 + kOverQ + KK
                        a1 = 2 * (1 - KK)
                        a2 = 1 - kOverQ + KK

                        b0 = KK
                        b1 = -2 * KK
                        b2 = KK
                    }

                    EnumPresetEQBandType.LOW_PASS_FILTER -> {
                        a0 = 1 + kOverQ + KK
                        a1 = 2 * (1 - KK)
                        a2 = KK + (1 - kOverQ)

                        b0 = 1.0
                        b1 = 2.0
                        b2 = 1.0
                    }

                    EnumPresetEQBandType.LOW_SHELF_FILTER -> {
                        // For a cut (V ≤ 1, gain ≤ 0 dB) the gain moves into the denominator as V0
                        // = 1/V and the numerator uses V = 1; for a boost V0 stays 1. At 0 dB both
                        // are 1, the numerator equals the denominator, and the band is flat.
                        var V0 = 1.0
                        if (!(V > 1.0)) {
                            V0 = 1.0 / V
                            V = 1.0
                        }

                        a0 = V0 + sqrt(V0) * K / q + KK
                        a1 = 2 * (V0 - KK)
                        a2 = V0 - sqrt(V0) * K / q + KK

                        b0 = V + sqrt(V) * K / q + KK
                        b1 = (V - KK) * 2
                        b2 = V - sqrt(V) * K / q + KK
                    }

                    EnumPresetEQBandType.HIGH_SHELF_FILTER -> {
                        // Handles a cut the same way as the low shelf, but here V0 and V scale the
                        // KK terms instead of the constant terms.
                        var V0 = 1.0
                        if (!(V > 1.0)) {
                            V0 = 1 / V
                            V = 1.0
                        }

                        a0 = 1 + sqrt(V0) * K / q + KK * V0
                        a1 = 2 * (1 - KK * V0)
                        a2 = KK * V0 + (1 - sqrt(V0) * K / q)

                        b0 = 1 + sqrt(V) * K / q + V * KK
                        b1 = (1 - V * KK) * 2
                        b2 = 1 - sqrt(V) * K / q + V * KK
                    }

                    EnumPresetEQBandType.PEAKING_EQ -> {
                        // Only scale the Q factor when the gain of this filter is negative
                        var qFactor = q
                        if (V < 1.0) qFactor = (q * V).toFloat()

                        a0 = 1 + K / qFactor + KK
                        a1 = 2 * (1 - KK)
                        a2 = KK + (1 - K / qFactor)

                        b0 = 1 + V * K / qFactor + KK
                        b1 = a1
                        b2 = 1 - V * K / qFactor + KK
                    }

                    else -> {}
                }

                // Double.toInt saturates, so a normalized coefficient at or above 4.0 (2^31 /
                // 2^29) is stored as Int.MAX_VALUE rather than wrapping. Adding 0.5 and truncating
                // toward zero turns 2.6 into 3 and -1.7 into -1.
                val scale = 1 / a0

                // Fixed-point values scaled by 2^29; feedback coefficients are stored negated
                result[i * 5] = (b0 * scale * cC + 0.5).toInt()
                result[i * 5 + 1] = (b1 * scale * cC + 0.5).toInt()
                result[i * 5 + 2] = (b2 * scale * cC + 0.5).toInt()
                result[i * 5 + 3] = (-a1 * scale * cC + 0.5).toInt()
                result[i * 5 + 4] = (-a2 * scale * cC + 0.5).toInt()
            }

            return result
        }
    }
}
