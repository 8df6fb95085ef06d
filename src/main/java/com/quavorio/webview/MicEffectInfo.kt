/*
 * Groups dongle and volume flags, effects, EQ preset and mic infos; only volumes is a var and can
 * be reassigned.
 */
package com.quavorio.webview

import java.io.Serializable

data class MicEffectInfo(
    val isDongleDetected: Boolean? = null,
    val supportVolume: Boolean? = null,
    val effects: MicEffects? = null,
    val eqPreset: EqPreset? = null,
    val micInfos: MicInfos? = null,
    var volumes: List<Volume>? = null
) : Serializable
