/*
 * A single effect setting that carries a nullable gain, null by default.
 */
package com.quavorio.webview

import java.io.Serializable

data class MicEffect(
    val gain: Int? = null
) : Serializable
