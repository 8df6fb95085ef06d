/*
 * Pairs a microphone index string with an integer volume, both null by default.
 */
package com.quavorio.webview

import java.io.Serializable

data class Volume(val micIndex: String? = null,val volume: Int? = null) : Serializable
