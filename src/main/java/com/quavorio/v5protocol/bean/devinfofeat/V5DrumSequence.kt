/*
 * Selects a drum pattern sent as one byte: each Type pairs its wire byte with a Beat, and
 * fromPayload maps the first payload byte back to a Type.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5DrumSequence(val type: Type) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.DrumSequence

    override fun valuePayload(): ByteArray {
        return byteArrayOf(type.value)
    }

    enum class Type(val value: Byte, val beat: Beat) {
        Blues1(0x04, Beat.B44),
        Blues2(0x05, Beat.B44),
        Country(0x06, Beat.B44),
        Funk(0x07, Beat.B44),
        Metal(0x08, Beat.B44),
        Pop(0x09, Beat.B44),
        Punk(0x0A, Beat.B44),
        RNB(0x0b, Beat.B44),
        Reggae(0x0C, Beat.B44),
        Rock1(0x0D, Beat.B44),
        Rock2(0x0E, Beat.B128),
        Jazz(0x0F, Beat.B44),
    }


    companion object {

        /**
         * Lists the types with the given beat; for Beat.B128 that is only Rock2.
         */
        fun beatTypes(beat: Beat) = Type.entries.filter {
            it.beat == beat
        }

        @V5Create
        fun fromPayload(payload: ByteArray): V5DrumSequence {
            // Only bytes 0x04 to 0x0F decode, and any other byte or an empty payload throws.
            val type = Type.entries.firstOrNull { it.value == payload[0] }!!
            return V5DrumSequence(type)
        }

    }
}
