/*
 * Serializable holder of an optional connection flag and an optional Mic list.
 */
package com.quavorio.webview

import java.io.Serializable

data class MicInfos(
    val isConnected: Boolean? = null,
    val micList: List<Mic>? = null
): Serializable
