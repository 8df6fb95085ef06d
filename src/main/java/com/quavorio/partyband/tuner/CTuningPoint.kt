/*
 * Bundles a chromatic tuning result with its appraisal, an appraisal color integer and an optional
 * tone name.
 */
package com.quavorio.partyband.tuner

import com.quavorio.v5protocol.bean.devinfofeat.V5ChromaticTuningResult

data class CTuningPoint(
    val ct: Int,
    val appraise: V5ChromaticTuningResult.Appraise,
    val appraiseColor: Int,
    val toneName: String?,
    val result: V5ChromaticTuningResult,
)
