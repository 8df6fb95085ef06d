/*
 * Encodes EQ settings into the payload of command 0xE3 once, at construction. When a 0x00
 * acknowledgement arrives, it stores the sent settings into the device's rawEQSettings. The init
 * block picks the encoder: the algorithm path through SetAdvEQCommandLE.buildAlgorithmEQPayload,
 * or assemblePayload, which dispatches on eqCategory to the CUSTOM, CUSTOM_FULL or preset layout.
 * Each encoder logs and returns null when its band list, preset or category is absent, leaving
 * payload null. Multi-byte values are made by Tools.toBigEndianByteArray, and the return value of
 * Tools.bytesCopy is taken as the next write offset.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.model.EnumEQCategory

/**
 * Sends the EQ settings (custom, full custom or preset) to the device, big-endian encoded.
 */
class SetAdvEQCommandBE(
    private val eqSettings: EQSettings,
    isNeedAlgorithm: Boolean? = false
) : GeneralGattCommandLongBE() {
    init {
        commandID = 0xe3.toByte()
        // The acknowledgement for this command is a reply with command ID 0x00.
        responseCommandIDs.add(0x00.toByte())

        // isNeedAlgorithm is nullable, and only an explicit true selects the algorithm path;
        // CUSTOM_FULL settings always use their own layout, whatever the flag says.
        payload = if (isNeedAlgorithm == true &&
            eqSettings.eqCategory != EnumEQCategory.CUSTOM_FULL
        ) {
            assembleAlgorithmEQAsPreset()
        } else {
            assemblePayload()
        }
        Logger.i(TAG, "payload:${HexUtil.byte2HexStr(payload)}")
    }

    override val displaceSameInQueue: Boolean = true

    /**
     * Any category other than CUSTOM or CUSTOM_FULL, including null, goes to assembleAsPreset,
     * which returns null when the category is null.
     */
    private fun assemblePayload(): ByteArray? = when (eqSettings.eqCategory) {
        EnumEQCategory.CUSTOM -> assembleAsCustomEQC1()
        EnumEQCategory.CUSTOM_FULL -> assembleAsCustomEQC2()
        else -> assembleAsPreset()
    }

    private fun assembleAsCustomEQC1(): ByteArray? {
        if (eqSettings.customEQC1?.bands == null) {
            Logger.w(TAG, "assembleAsCustomEQC1() >>> missing bands")
            return null
        }
        val bandCount = (eqSettings.customEQC1?.bands?.size ?: 0)
        // Layout is [category][scope][count], then two bytes per band; for example, 3 bands give 3
        // + 3 * 2 = 9 bytes.
        val payload_ = ByteArray(3 + bandCount * 2)
        var bytesCopy = 0
        //[category][scope][count][band][level][band][level]...
        payload_[bytesCopy++] = EnumEQCategory.CUSTOM.value
        // Scope is required here; a null scope throws NullPointerException from !! instead of
        // returning null.
        payload_[bytesCopy++] = eqSettings.customEQC1?.scope?.value!!
        payload_[bytesCopy++] = bandCount.toByte()
        eqSettings.customEQC1?.bands?.forEach { band ->
            payload_[bytesCopy++] = band.band.value
            // The level keeps only its low 8 bits after toByte.
            payload_[bytesCopy++] = band.level.value.toByte()
        }
        return payload_
    }

    private fun assembleAsCustomEQC2(): ByteArray? {
        if (eqSettings.customEQC2?.bands == null) {
            Logger.w(TAG, "assembleAsCustomEQC2() >>> missing bands")
            return null
        }
        // The buffer reserves 13 bytes per band and 4 for the sample rate. The arrays from
        // toBigEndianByteArray for gain, frequency and Q must together fill exactly 12 bytes, and
        // the sample rate must fill 4, or the offsets will not line up with the buffer end.
        val bandDataLen = 13
        val bandCount = (eqSettings.customEQC2?.bands?.size ?: 0)
        // For example, 10 bands give 1 + 1 + 130 + 4 = 136 bytes.
        val payload_ =
            ByteArray(1 + 1 + bandDataLen * bandCount + 4)//glb(1) + count(1) + band-data(13*N) + sampleRate(4)
        var bytesCopy = 0
        payload_[bytesCopy++] = EnumEQCategory.CUSTOM_FULL.value
        // The count byte comes from the configured bandCount value, not from bands.size, so the
        // two must agree for the buffer size to match the bands written.
        payload_[bytesCopy++] = eqSettings.customEQC2?.bandCount?.value!!

        // Bytes are written as category, count, sample rate and then bands; the size comment on
        // the buffer lists the parts, not their order.
        val sampleRate =
            Tools.toBigEndianByteArray(eqSettings.customEQC2?.sampleRate!!)
        bytesCopy = Tools.bytesCopy(
            sampleRate,
            payload_,
            bytesCopy,
            sampleRate.size
        )

        eqSettings.customEQC2?.bands?.forEach { band ->
            payload_[bytesCopy++] = band.band.value
            val gain = Tools.toBigEndianByteArray(band.gain)
            bytesCopy =
                Tools.bytesCopy(gain, payload_, bytesCopy, gain.size)
            val frequency = Tools.toBigEndianByteArray(band.frequency)
            bytesCopy = Tools.bytesCopy(
                frequency,
                payload_,
                bytesCopy,
                frequency.size
            )
            val qValue = Tools.toBigEndianByteArray(band.q)
            bytesCopy =
                Tools.bytesCopy(qValue, payload_, bytesCopy, qValue.size)
        }
        return payload_
    }

    private fun assembleAsPreset(): ByteArray? {
        if (eqSettings.presetEQ?.bands == null) {
            Logger.w(TAG, "assembleAsPreset() >>> missing bands")
            return null
        }
        val bandDataLen = 13
        val bandCount = (eqSettings.presetEQ?.bands?.size ?: 0)
        val payload_ =
            ByteArray(1 + 1 + bandDataLen * bandCount + 4)//glb(1) + count(1) + band-data(13*N) + sampleRate(4)
        var bytesCopy = 0
        // The leading byte is the configured category's own value. With a null category the let
        // block is skipped, and the method logs and returns null.
        eqSettings.eqCategory?.value?.let { glbEQ ->
            payload_[bytesCopy++] = glbEQ
            payload_[bytesCopy++] = bandCount.toByte()

            val sampleRate =
                Tools.toBigEndianByteArray(eqSettings.presetEQ?.sampleRate!!)
            bytesCopy = Tools.bytesCopy(
                sampleRate,
                payload_,
                bytesCopy,
                sampleRate.size
            )

            eqSettings.presetEQ?.bands?.forEach { band ->
                payload_[bytesCopy++] = band.type.value
                val gain =
                    Tools.toBigEndianByteArray(band.gain)
                bytesCopy = Tools.bytesCopy(
                    gain,
                    payload_,
                    bytesCopy,
                    gain.size
                )
                val frequency = Tools.toBigEndianByteArray(
                    band.frequency
                )
                bytesCopy = Tools.bytesCopy(
                    frequency,
                    payload_,
                    bytesCopy,
                    frequency.size
                )
                val qValue = Tools.toBigEndianByteArray(
                    band.qValue
                )
                bytesCopy = Tools.bytesCopy(
                    qValue,
                    payload_,
                    bytesCopy,
                    qValue.size
                )
            }
            // This return sits inside the let lambda but exits assembleAsPreset itself, so the
            // fall-through below runs only for a null category.
            return payload_
        }
        Logger.w(TAG, "assembleAsPreset() >>> missing category")
        return null
    }

    private fun assembleAlgorithmEQAsPreset(): ByteArray? {
        if (eqSettings.presetEQ == null) {
            Logger.w(TAG, "assembleAlgorithmEQAsPreset() >>> missing presetEQ")
            return null
        }
        eqSettings.eqCategory?.value?.let { glbEQ ->
            val algorithmA = SetAdvEQCommandLE.buildAlgorithmEQPayload(eqSettings.presetEQ)
            // The result is one category byte followed by the algorithm bytes; a null algorithm
            // result yields a one-byte payload holding only the category.
            val payload2 = ByteArray(1 + (algorithmA?.size ?: 0)).also { ret ->
                var bytesCopy = 0
                ret[bytesCopy++] = glbEQ
                algorithmA?.forEach { element ->
                    ret[bytesCopy++] = element
                }
            }
            // Sets payload here as well; init then assigns the same array again from the return
            // value.
            payload = payload2
            return payload
        }
        Logger.w(TAG, "assembleAsPreset() >>> missing category")
        return null
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false
        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        // Any reply with ID 0x00 is treated as success; no payload content is checked.
        if (receivedCommand.ackSetAdvEQ()) {
            responseCommandIDs.clear()
            // rawEQSettings changes only after the device acknowledges, and it is derived from
            // eqSettings together with the previous raw value through toRaw.
            device.rawEQSettings = eqSettings.toRaw(device.rawEQSettings)
            Logger.d(TAG, "onNotify() >>> success")
            return true
        }
        Logger.d(TAG, "onNotify() >>> illegal")
        return false
    }

    private fun IGeneralCommand.ackSetAdvEQ(): Boolean = (commandID == 0x00.toByte())

    companion object {
        private const val TAG = "SetAdvEQCommandBE"
    }
}
