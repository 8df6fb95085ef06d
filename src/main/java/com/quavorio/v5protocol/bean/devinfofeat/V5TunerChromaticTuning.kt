/*
 * Sends the chromatic tuning switch as a single byte, 0x01 for on and 0x00 for off.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5TunerChromaticTuning(
    val isOn: Boolean,
): IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerChromaticTuning

    public override fun valuePayload(): ByteArray {
        return byteArrayOf((if (isOn) 0x01 else 0x00).toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerChromaticTuning {
            // Any first byte other than 0x01 is read as off.
            return V5TunerChromaticTuning(payload[0] == 0x01.toByte())
        }
    }
}
