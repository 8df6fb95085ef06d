/*
 * Decodes the device's chromatic tuning report into this value object: fromPayload reads the
 * fields in a fixed order, and appraise grades the cent offset against the Appraise bands only
 * when a signal is present.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5ChromaticTuningResult(
    val toneId: Int,

    val centerFrequency: Float,

    val cent: Int,

    val currentFrequency: Float,

    val hasSignal: Boolean,

    ): IV5Payload {

    override val devFeatId: V5DevInfoFeatID
         get() = V5DevInfoFeatID.ChromaticTuningResult

    fun appraise(): Appraise? {
        return if (hasSignal) {
            // The seven bands run contiguously from -50 to 50 and never overlap, so at most one
            // matches; cent -20 falls in -30..-16 and gives ToneUpSlightly2, while a cent outside
            // -50..50 gives null.
            Appraise.values().find { cent >= it.range.first && cent <= it.range.last }
        } else {
            null
        }
    }

    companion object {
        const val MAX_CENT = 50
        const val MIN_CENT = -50

        @V5Create
        fun fromPayload(payload: ByteArray): V5ChromaticTuningResult {
            // Little endian: toneId(1) centerFrequency(4) cent(1) currentFrequency(4) hasSignal(1)
            val buff = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // Bytes are read signed, so toneId and cent range -128..127; the 11 bytes read match
            // ChromaticTuningResult's valueSize, and a shorter payload throws
            // BufferUnderflowException.
            val toneId = buff.get().toInt()
            val centerFrequency = buff.float
            val cent = buff.get().toInt()
            val curFrequency = buff.float
            // Only exactly 0x01 counts as a signal; 0x00, 0x02 or any other byte gives false.
            val hasSignal = buff.get().toInt() == 0x01
            return V5ChromaticTuningResult(toneId, centerFrequency, cent, curFrequency,hasSignal)
        }
    }

    enum class Appraise(val range: IntRange) {
        Perfect(-3..3),
        ToneUpSlightly(-15..-4),
        ToneUpSlightly2(-30..-16),
        ToneUp(-50..-31),
        ToneDownSlightly(4..15),
        ToneDownSlightly2(16..30),
        ToneDown(31..50),
    }

}
