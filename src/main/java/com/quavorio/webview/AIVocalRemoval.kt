/*
 * Serializable holder of an optional on/off status and volume, both defaulting to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class AIVocalRemoval(
    val status:Boolean? = null,
    val volume:Int? = null
): Serializable
