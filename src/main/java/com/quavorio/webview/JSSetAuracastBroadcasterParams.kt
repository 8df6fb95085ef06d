/*
 * Serializable broadcaster settings where only isActive is required, and the name, quality, auth
 * and access code fields default to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSSetAuracastBroadcasterParams(
    val isActive: Boolean,
    val name: String? = null,
    val audioQuality: Int? = null,
    val needAuth: Boolean? = null,
    val accessCode: String? = null
): Serializable
