/*
 * Decodes one tuner reading from the device and grades how far it is off pitch. fromPayload reads
 * frequency, mode, result and signal flag in that fixed order, and appraise then maps the result
 * onto a range.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ranges.IntRange

data class V5TunerResult(
    val frequency: Float,
    val tunerMode: V5TunerMode.Mode,
    val result: Float,
    val hasSignal: Boolean
) : IV5Payload {

    companion object {
        /**
         * These bounds equal the outer ends of the Appraise ranges.
         */
        const val MIN_RESULT = -150f
        const val MAX_RESULT = 150f

        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerResult {
            // Layout is float, byte, float, byte, so the payload needs at least 10 bytes; anything
            // shorter throws BufferUnderflowException.
            val reader = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val frequency = reader.float
            val modeInt = reader.get()
            val result = reader.float
            val hasSignalInt = reader.get()

            // An unknown mode byte makes the !! throw; hasSignal is true only when the byte is
            // exactly 1.
            return V5TunerResult(
                frequency = frequency,
                tunerMode = V5TunerMode.Mode.values().find { it.value == modeInt }!!,
                result = result,
                hasSignal = hasSignalInt == 1.toByte()
            )
        }
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerResult

    // null without a signal or when the truncated result lies outside every range
    fun appraise(): Appraise? {
        return if (hasSignal) {
            // toInt truncates toward zero, so -3.9 becomes -3 (Perfect) and 150.7 becomes 150
            // (ToneDown), while 151.0 matches nothing.
            Appraise.values().find { result.toInt() in it.range }
        } else {
            null
        }
    }

    /**
     * The ranges are contiguous and do not overlap across -150..150, so at most one entry matches.
     */
    enum class Appraise(val range: IntRange) {
        Perfect(-3..3),
        ToneUpSlightly(-30..-4),
        ToneUpSlightly2(-130..-31),
        ToneUp(-150..-131),
        ToneDownSlightly(4..30),
        ToneDownSlightly2(31..130),
        ToneDown(131..150)
    }
}
