/*
 * Serializable holder for a nullable list of nearby Auracast broadcasters.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSNearbyAuracastBroadcasterInfo(
    val sourceList: List<JSAuracastBroadcaster>? = null
): Serializable
