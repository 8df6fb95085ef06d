/*
 * Holds the tuner's instrument preset, sent as one byte. fromPayload finds the enum entry whose
 * value equals the first payload byte, and valuePayload writes that byte back out.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5TunerBassMode(
    val mode: Mode,
): IV5WriteRead {

    enum class Mode(val value: Byte, val mName: String) {
        Guitar33(0, "Guitar 3+3"),
        Guitar6InLine(1, "Guitar 6-in-line"),
        Bass4String(2, "Bass 4-String"),
        Ukulele(3, "Ukulele")
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerBassMode

    public override fun valuePayload(): ByteArray {
        return byteArrayOf(mode.value)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerBassMode {
            // A byte outside 0–3 gives null, so the !! throws NullPointerException.
            val mode = Mode.entries.find { it.value == payload[0] }
            return V5TunerBassMode(mode!!)
        }
    }
}
