/*
 * Carries a one-byte metronome sequence both ways, with valuePayload sending the MBeat byte and
 * fromPayload matching it back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MetronomeSequence(val beat : MBeat) : IV5WriteRead {
    override fun valuePayload(): ByteArray {
        return byteArrayOf(beat.value)
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.MetronomeSequence

    /**
     * Each entry pairs the byte sent on the wire with a Beat, and decoding matches on the byte
     * alone.
     */
    enum class MBeat(val value : Byte,val beat : Beat) {
        B24(0, Beat.B42),
        B34(1,Beat.B43),
        B44(2,Beat.B44),
        B68(3,Beat.B68);
    }

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5MetronomeSequence {
            // A first byte outside 0–3 matches no entry, so the !! throws.
            return V5MetronomeSequence(MBeat.entries.firstOrNull { it.value == payload[0] }!!)
        }
    }
}
