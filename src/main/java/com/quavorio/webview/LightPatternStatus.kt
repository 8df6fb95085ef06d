/*
 * Pairs a pattern id with a nullable status flag, both defaulting to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class LightPatternStatus(
    val patternId: String? = null,
    val status: Boolean? = null
) : Serializable
