/*
 * Decodes a device reply into a microphone index and a status byte, and splits the status byte
 * into one connection flag and five feature flags. The raw status value is kept next to the flags
 * it produced, and fromPayload is the only builder shown.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicDongleStatus(
    val micIndex: Int,
    val rawStatus: Int,
    val isConnected: Boolean,
    val isExternalDongle: Boolean,
    val isOtaSupported: Boolean,
    val isAiVocalRemovalSupported: Boolean,
    val isPitchShifterSupported: Boolean,
    val isMicPresetEqSupported: Boolean
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EasySingMicDongleStatus

    companion object {
        /**
         * Each flag is a bitwise AND of the status with one mask. For example, 0xA4 sets
         * connected, OTA support and preset EQ support, and leaves the other three flags false.
         * The two lowest bits are never read.
         */
        private const val BIT_CONNECTED = 0x80
        private const val BIT_EXTERNAL_DONGLE = 0x40
        private const val BIT_OTA_SUPPORT = 0x20
        private const val BIT_AI_VOCAL_REMOVAL_SUPPORT = 0x10
        private const val BIT_PITCH_SHIFTER_SUPPORT = 0x08
        private const val BIT_MIC_PRESET_EQ_SUPPORT = 0x04

        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingMicDongleStatus {
            // Missing bytes read as 0; both bytes are taken as unsigned
            val index = if (0 < payload.size) payload[0].toUByte().toUInt() else 0u
            // Going through UByte keeps micIndex and rawStatus in 0..255, so a status byte 0xFF
            // gives 255 rather than -1.
            val status = if (1 < payload.size) payload[1].toUByte().toUInt() else 0u
            return V5EasySingMicDongleStatus(
                index.toInt(), status.toInt(),
                status.toInt().and(BIT_CONNECTED) != 0,
                status.toInt().and(BIT_EXTERNAL_DONGLE) != 0,
                status.toInt().and(BIT_OTA_SUPPORT) != 0,
                status.toInt().and(BIT_AI_VOCAL_REMOVAL_SUPPORT) != 0,
                status.toInt().and(BIT_PITCH_SHIFTER_SUPPORT) != 0,
                status.toInt().and(BIT_MIC_PRESET_EQ_SUPPORT) != 0
            )
        }
    }
}
