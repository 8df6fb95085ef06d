/*
 * Bundles a Lottie animation path and its image folder with a highlight frame for each tuner mode
 * and a fallback default frame.
 */
package com.quavorio.partyband.tuner

import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode

internal data class ViolinLottie(
    val lottieJsonFilePath: String,
    val imageAssetsFolder: String,
    val stringsHighlightFrameNumber: Map<V5TunerMode.Mode, Int>,
    val defaultFrameNumber: Int
)
