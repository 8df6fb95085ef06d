/*
 * Each constant carries the looper recording operation it maps to: FREEHAND the first start, DRUM
 * the second, METRONOME the third.
 */
package com.quavorio.partyband.widget

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation

enum class DrumType(val type: V5LooperRecordingOperation.Operation) {
    FREEHAND(V5LooperRecordingOperation.Operation.Start1st),
    DRUM(V5LooperRecordingOperation.Operation.Start2nd),
    METRONOME(V5LooperRecordingOperation.Operation.Start3rd),
}
