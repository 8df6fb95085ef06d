/*
 * Builds and sends the payload that sets a device's advanced EQ, with the format chosen once in
 * the constructor. A CUSTOM category becomes a short band/level list, CUSTOM_FULL a full per-band
 * parameter list, and any other category either a preset parameter list or, when the algorithm
 * flag is set, fixed-point biquad coefficients computed from the preset bands by the companion
 * object. A builder that finds its data missing logs a warning and leaves the payload null. When
 * the RET_ADVANCE_EQ reply arrives from a PartyBoxBTDevice, onNotify clears the expected response
 * IDs and writes the sent settings back into the device's rawEQSettings.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommandLongLE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.PresetEQ
import com.quavorio.command.partybox.gatt.eq.PresetEQBand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType
import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

class SetAdvEQCommandLE(
    private val eqSettings: EQSettings,
    isNeedAlgorithm: Boolean? = false
) : GeneralGattCommandLongLE() {

    override val displaceSameInQueue: Boolean = true

    init {
        commandID = GattPacketFormat.SET_ADVANCE_EQ
        super.getResponseCommandIDs().add(GattPacketFormat.RET_ADVANCE_EQ)
        // The algorithm path runs only when the flag is exactly true, so a null flag counts as
        // false. For enum constants `!==` gives the same result as `!=`. A null category with the
        // flag set still takes this path, and the builder there logs and returns null.
        if (isNeedAlgorithm==true && eqSettings.eqCategory!==EnumEQCategory.CUSTOM_FULL ){
            this.payload = assembleAlgorithmEQAsPreset()
        }else{
            this.payload = assemblePayload()
        }
        Logger.i("SetAdvEQCommandLE", "payload:" + HexUtil.byte2HexStr(payload))
    }

    private fun assemblePayload(): ByteArray? {
        return when (eqSettings.eqCategory) {
            EnumEQCategory.CUSTOM -> assembleAsCustomEQC1()
            EnumEQCategory.CUSTOM_FULL -> assembleAsCustomEQC2()
            else -> assembleAsPreset()
        }
    }

    /**
     * Layout: category, scope, band count, then one band-id byte and one level byte per band,
     * giving 3 + 2n bytes. For example, 10 bands give 23 bytes. toByte keeps only the low 8 bits,
     * so a level or count outside the byte range wraps.
     */
    private fun assembleAsCustomEQC1(): ByteArray? {
        if (eqSettings.customEQC1 != null && eqSettings.customEQC1.bands != null) {
            val bands = eqSettings.customEQC1.bands
            val bandCount = bands.size
            val length = bandCount * 2 + 3
            val result = ByteArray(length)

            // Byte序号索引
            var byteSequenceIndex = 0
            result[byteSequenceIndex++] = EnumEQCategory.CUSTOM.value
            result[byteSequenceIndex++] = eqSettings.customEQC1.scope.value
            result[byteSequenceIndex++] = bandCount.toByte()
            for (band in eqSettings.customEQC1.bands) {
                result[byteSequenceIndex++] = band.band.value
                result[byteSequenceIndex++] = band.level.value.toByte()
            }
            return result
        } else {
            Logger.w(TAG, "assembleAsCustomEQC1() >>> missing bands")
            return null
        }
    }

    /**
     * Layout: category byte, band-count byte, 4-byte little-endian sample rate, then per band a
     * band-id byte followed by the gain, frequency and q encodings. The count byte comes from
     * customEQC2.bandCount, while the buffer length and the loop follow bands.size.
     */
    private fun assembleAsCustomEQC2(): ByteArray? {
        if (eqSettings.customEQC2 != null && eqSettings.customEQC2.bands != null) {
            val bands = eqSettings.customEQC2.bands
            val bandCount = bands.size

            // 计算总长度：1(category) + 1(bandCount) + 4(sampleRate) + 13 * bandCount
            val totalLength = 6 + bandCount * 13
            val result = ByteArray(totalLength)

            // 字节序号索引
            var byteSequenceIndex = 0

            // 1. EQ Category (1字节)
            result[byteSequenceIndex++] = EnumEQCategory.CUSTOM_FULL.value

            // 2. Band Count (1字节)
            result[byteSequenceIndex++] = eqSettings.customEQC2.bandCount.value

            // 3. Sample Rate (4字节, 小端序)
            val sampleRateBytes: ByteArray =
                Tools.toLittleEndianByteArray(eqSettings.customEQC2.sampleRate)
            // The value bytesCopy returns is used as the next write position, and each copy in the
            // band loop below depends on this.
            byteSequenceIndex = Tools.bytesCopy(
                sampleRateBytes,
                result,
                byteSequenceIndex,
                sampleRateBytes.size
            )

            // 4. Bands 数据
            for (band in eqSettings.customEQC2.bands) {
                result[byteSequenceIndex++] = band.band.value

                val gainBytes = Tools.toByteArray(band.gain)
                byteSequenceIndex = Tools.bytesCopy(
                    gainBytes,
                    result,
                    byteSequenceIndex,
                    gainBytes.size
                )

                val freqBytes = Tools.toByteArray(band.frequency)
                byteSequenceIndex = Tools.bytesCopy(
                    freqBytes,
                    result,
                    byteSequenceIndex,
                    freqBytes.size
                )

                val qBytes = Tools.toByteArray(band.q)
                byteSequenceIndex = Tools.bytesCopy(
                    qBytes,
                    result,
                    byteSequenceIndex,
                    qBytes.size
                )
            }

            return result
        } else {
            Logger.w(TAG, "assembleAsCustomEQC2() >>> missing bands")
            return null
        }
    }

    /**
     * Same layout as the CUSTOM_FULL builder, except that the first byte is whatever category is
     * set, the count byte is bands.size, and each band starts with its filter type instead of a
     * band id. A null category aborts after the buffer is allocated.
     */
    private fun assembleAsPreset(): ByteArray? {
        if (eqSettings.presetEQ != null && eqSettings.presetEQ.bands != null) {
            val bands = eqSettings.presetEQ.bands
            val bandCount = bands.size

            // 计算总长度：1(category) + 1(bandCount) + 4(sampleRate) + 13 * bandCount
            val totalLength = 6 + bandCount * 13
            val result = ByteArray(totalLength)

            // 字节序号索引
            var byteSequenceIndex = 0

            // 1. EQ Category (1字节)
            if (eqSettings.eqCategory != null) {
                result[byteSequenceIndex++] = eqSettings.eqCategory.value
            } else {
                Logger.w(TAG, "assembleAsPreset() >>> missing category")
                return null
            }

            // 2. Band Count (1字节)

            result[byteSequenceIndex++] = bandCount.toByte()

            // 3. Sample Rate (4字节, 小端序)
            val sampleRateBytes: ByteArray =
                Tools.toLittleEndianByteArray(eqSettings.presetEQ.sampleRate)
            byteSequenceIndex = Tools.bytesCopy(
                sampleRateBytes,
                result,
                byteSequenceIndex,
                sampleRateBytes.size
            )

            // 4. Bands 数据
            for (band in eqSettings.presetEQ.bands) {
                result[byteSequenceIndex++] = band.type.value

                val gainBytes = Tools.toByteArray(band.gain)
                byteSequenceIndex = Tools.bytesCopy(
                    gainBytes,
                    result,
                    byteSequenceIndex,
                    gainBytes.size
                )

                val freqBytes = Tools.toByteArray(band.frequency)
                byteSequenceIndex = Tools.bytesCopy(
                    freqBytes,
                    result,
                    byteSequenceIndex,
                    freqBytes.size
                )

                val qBytes = Tools.toByteArray(band.qValue)
                byteSequenceIndex = Tools.bytesCopy(
                    qBytes,
                    result,
                    byteSequenceIndex,
                    qBytes.size
                )
            }

            return result
        } else {
            Logger.w(TAG, "assembleAsPreset() >>> missing bands")
            return null
        }
    }

    /**
     * Output is the category byte followed by 20 bytes of coefficients per preset band. For
     * example, 5 bands give 1 + 100 = 101 bytes. The method also assigns this.payload itself, and
     * the constructor then assigns the same array again.
     */
    private fun assembleAlgorithmEQAsPreset(): ByteArray? {
        if (eqSettings.presetEQ == null) {
            Logger.w(TAG, "assembleAlgorithmEQAsPreset() >>> missing presetEQ")
            return null
        }
        val eqCategory: Int = if (eqSettings.eqCategory != null) {
            eqSettings.eqCategory.value.toInt()
        } else {
            Logger.w(TAG, "assembleAsPreset() >>> missing category")
            return null
        }
        // 添加前缀字节（EQ category）
        val prefix = byteArrayOf(eqCategory.toByte())
        // 算法EQ数据
        val c: ByteArray? = buildAlgorithmEQPayload(eqSettings.presetEQ)
        // If the coefficient array were null, the result would be just the one category byte.
        val combined = ByteArray(prefix.size + (c?.size ?: 0))
        // 先拷贝prefix
        System.arraycopy(prefix, 0, combined, 0, prefix.size)
        // 再拷贝algorithmArray
        if (c != null) {
            System.arraycopy(c, 0, combined, prefix.size, c.size)
        }
        this.payload = combined
        return payload
    }


    /**
     * Returns false for non-PartyBox devices and for replies whose ID is not RET_ADVANCE_EQ.
     * Device state changes only after a matching reply.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackSetAdvEQ(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // Empties the response-ID set that the init block filled with RET_ADVANCE_EQ.
        super.getResponseCommandIDs().clear()

        // toRaw receives the device's current raw settings, and its result replaces them.
        device.rawEQSettings = eqSettings.toRaw(device.rawEQSettings)
        Logger.d(TAG, "onNotify() >>> success")

        return true
    }

    private fun ackSetAdvEQ(command: IGeneralCommand): Boolean {
        return GattPacketFormat.RET_ADVANCE_EQ == command.commandID
    }

    /**
     * 构建设备的payload数据
     * @param params 频段参数
     * @return 每个频段 5*4 = 20 字节
     */
    companion object {
        private const val TAG = "SetAdvEQCommandLE"
        @JvmStatic
        fun buildAlgorithmEQPayload(params: PresetEQ): ByteArray? {
            val payloadInt: IntArray = genFirmwarePayload(params)
            val payloadByte = ByteArray(payloadInt.size * 4)
            for (i in payloadInt.indices) {
                payloadByte[i * 4] = (payloadInt[i] and 0xFF).toByte()
                payloadByte[i * 4 + 1] = ((payloadInt[i] shr 8) and 0xFF).toByte()
                payloadByte[i * 4 + 2] = ((payloadInt[i] shr 16) and 0xFF).toByte()
                payloadByte[i * 4 + 3] = ((payloadInt[i] shr 24) and 0xFF).toByte()
            }
            return payloadByte
        }
        /**
         * Designs one second-order filter per band in band order and stores band i at indices 5i
         * to 5i+4 as b0, b1, b2, -a1, -a2, each divided by a0. The transfer function is (b0 +
         * b1·z⁻¹ + b2·z⁻²) / (a0 + a1·z⁻¹ + a2·z⁻²).
         */
        private  fun genFirmwarePayload(presetEQ: PresetEQ): IntArray {
            val payload = IntArray(5 * presetEQ.bands.size)
            for (i in 0 .. presetEQ.bands.size -1 ) {
                val band: PresetEQBand =  presetEQ.bands[i]
                // 参数
                val f0 = band.frequency
                val gain_db = band.gain
                var q_factor = band.qValue
                // 计算参数
                val K = 1.0 / tan(PI.toFloat().toDouble() * f0 / presetEQ.sampleRate)
                val K_2 = K * K
                // V0 is the linear amplitude ratio for the gain in dB (gain / 20). For example, +6
                // dB gives about 1.995 and −6 dB gives about 0.501.
                var V0 = 10.0.pow(gain_db * 0.05)
                var b0 = K_2
                var b1 = 0.0
                var b2 = 1.0
                var a0 = 1.0
                var a1 = 0.0
                var a2 = 0.0
                when (band.type) {
                    EnumPresetEQBandType.PEAKING_EQ -> {
                        // For a cut, scaling Q by V0 makes the numerator and denominator swap
                        // roles. A −6 dB peak then becomes the exact inverse of a +6 dB peak with
                        // the same Q.
                        if (V0 < 1) {
                            q_factor = (q_factor * V0).toFloat()
                        }
                        b0 = 1 + (V0 * K) / q_factor + K_2
                        b1 = 2 * (1 - K_2)
                        b2 = 1 + (-V0 * K) / q_factor + K_2
                        a0 = 1 + K / q_factor + K_2
                        a1 = 2 * (1 - K_2)
                        a2 = 1 + (-K) / q_factor + K_2
                    }
                    // The numerator is 1, 2, 1 (b2 keeps its default of 1). At DC both sums equal
                    // 4, so the gain there is exactly 1.
                    EnumPresetEQBandType.LOW_PASS_FILTER -> {
                        b0 = 1.0
                        b1 = 2.0
                        a0 = 1 + K / q_factor + K_2
                        a1 = 2 * (1 - K_2)
                        a2 = (1 + (-K) / q_factor + K_2)
                    }
                    // The numerator is K², −2K², K² (b0 keeps its default of K²). It is zero at
                    // DC, and at the Nyquist frequency both sides equal 4K², giving unity gain.
                    EnumPresetEQBandType.HIGH_PASS_FILTER -> {
                        b2 = K_2
                        b1 = -2 * K_2
                        a0 = 1 + K / q_factor + K_2
                        a1 = 2 * (1 - K_2)
                        a2 = 1 + (-K) / q_factor + K_2
                    }
                    EnumPresetEQBandType.LOW_SHELF_FILTER -> {
                        // low Shelf - V0 > 1 is boost, otherwise cut
                        var cut = 1.0
                        // At 0 dB, V0 = 1 lands here with cut = 1, which gives a flat response.
                        // For a cut, the inverse ratio moves into the denominator, so the DC gain
                        // is V0/cut, which equals the linear gain in both cases. The gain at the
                        // Nyquist frequency stays 1.
                        if (!(V0 > 1)) {
                            cut = 1 / V0
                            V0 = 1.0
                        }
                        // b
                        b0 = sqrt(V0) * K / q_factor + V0 + K_2
                        b1 = 2 * (V0 - K_2)
                        b2 = V0 - sqrt(V0) * K / q_factor + K_2
                        // a
                        a0 = cut + sqrt(cut) * K / q_factor + K_2
                        a1 = 2 * (cut - K_2)
                        a2 = cut - sqrt(cut) * K / q_factor + K_2
                    }
                    EnumPresetEQBandType.HIGH_SHELF_FILTER -> {
                        // high Shelf - V0 > 1 is boost, otherwise cut
                        var cut = 1.0
                        // Mirror of the low shelf. DC gain is 1, and at the Nyquist frequency the
                        // numerator is 4·V0·K² against 4·cut·K² in the denominator, so that end
                        // carries the linear gain.
                        if (!(V0 > 1)) {
                            cut = 1 / V0
                            V0 = 1.0
                        }
                        // b
                        b0 = 1 + sqrt(V0) * K / q_factor + V0 * K_2
                        b1 = 2 * (1 - V0 * K_2)
                        b2 = 1 - sqrt(V0) * K / q_factor + V0 * K_2
                        // a
                        a0 = 1 + sqrt(cut) * K / q_factor + cut * K_2
                        a1 = 2 * (1 - cut * K_2)
                        a2 = 1 - sqrt(cut) * K / q_factor + cut * K_2
                    }
                    else -> {
                        // Any other type gives b = 1, 0, 0 with a = 1, 0, 0, a pass-through stored
                        // as 536870912, 0, 0, 0, 0.
                        b0 = 1.0
                        b2 = 0.0
                    }
                }

                // 转为整数存储（q29格式）
                val index = i * 5
                val norm = 1.0 / a0
                // Q29 scaling maps 1.0 to 2^29. Adding 0.5 and then truncating toward zero rounds
                // positive values half-up. Double.toInt saturates, so normalized coefficients of
                // magnitude 4 or more clamp to the Int limits, and NaN becomes 0.
                payload[index] = (b0 * norm * 2.0.pow(29) + 0.5).toInt()
                payload[index + 1] = (b1 * norm * 2.0.pow(29) + 0.5).toInt()
                payload[index + 2] = (b2 * norm * 2.0.pow(29) + 0.5).toInt()
                payload[index + 3] = (-a1 * norm * 2.0.pow(29) + 0.5).toInt()
                payload[index + 4] = (-a2 * norm * 2.0.pow(29) + 0.5).toInt()
            }
            return payload
        }
    }



}
