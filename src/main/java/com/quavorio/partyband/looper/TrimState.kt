/*
 * Whether a trim happened, the kept active range, and the recording milliseconds after the trim.
 */
package com.quavorio.partyband.looper

internal data class TrimState(
    val isTrimHappen: Boolean = false,
    val activeRange: ClosedFloatingPointRange<Float> = LooperViewModel.DEFAULT_ACTIVE_RANGE,
    val recordDurationMsAfterTrimHappened: Int = 0
)
