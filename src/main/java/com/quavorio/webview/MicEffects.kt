/*
 * Bundles the bass, echo and treble effects, each a nullable MicEffect.
 */
package com.quavorio.webview

import java.io.Serializable

data class MicEffects(
    val bass: MicEffect? = null,
    val echo: MicEffect? = null,
    val treble: MicEffect? = null
) : Serializable
