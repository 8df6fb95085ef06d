/*
 * Records a reported mic generation as the latest one in the state holder and in the per-slot
 * generation map, then refreshes the UI.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicGenerationVersion

internal suspend fun PortableV5HybridViewModel.onEasySingMicGenerationChanged(genVersion: V5EasySingMicGenerationVersion) {
    // Generation 6 mics are always kept in slot 1
    val index = if (genVersion.genVersion == 6) 1 else genVersion.micIndex + 1
    stateHolder.setMicGenerationVersion(genVersion)
    lightingSettings.micGenerations()[index] = genVersion.genVersion
    refreshUi()
}
