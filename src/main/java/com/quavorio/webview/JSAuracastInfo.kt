/*
 * Serializable holder for a role, scan state and two broadcaster records; only scanning is
 * declared var, so it alone can change after construction.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSAuracastInfo(
    val role: Int? = null,
    var scanning: Boolean? = null,
    val scanTimeoutSeconds: Int? = null,
    val broadCastingInfo: JSAuracastBroadcaster? = null,
    val connectedInfo: JSAuracastBroadcaster? = null
) : Serializable
