/*
 * Holds one tuner reading: its mutable draw offsets and animation flag, when it arrived, the
 * result, the active string, and whether it is the final perfect point.
 */
package com.quavorio.partyband.tuner

import com.quavorio.v5protocol.bean.devinfofeat.V5TunerResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString

data class TunerPoint(
    var xOffset: Int,
    var yOffset: Int,
    var isAnimating: Boolean,
    val receivedTime: Long,
    val result: V5TunerResult,
    val currentTunerStrings: V5TunerString.TString,
    val isFinalPerfectPoint: Boolean,
)
