/*
 * Holds the tuner mode as one byte: 0 means automatic string detection, and 1–6 pick a fixed
 * string. valuePayload and fromPayload map the enum to and from that byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5TunerMode(
    val mode: Mode
): IV5WriteRead {

    // 0 - auto, 1-6 - string position
    enum class Mode(val value: Byte) {
        Auto(0x0),
        String1(0x1),
        String2(0x2),
        String3(0x3),
        String4(0x4),
        String5(0x5),
        String6(0x6),
        ;
        val isAuto: Boolean
            get() = this == Auto
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerMode

    public override fun valuePayload(): ByteArray {
        return byteArrayOf(mode.value)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerMode {
            // A first byte above 6, or a negative one, matches no entry, so the !! throws
            // NullPointerException.
            val mode = V5TunerMode.Mode.entries.find { it.value == payload[0] }
            return V5TunerMode(mode!!)
        }
    }
}
