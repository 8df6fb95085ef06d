/*
 * Serializable holder for one broadcaster subgroup; every field is nullable and defaults to null,
 * so partial data can still be built.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSAuracastBroadcasterSubGroup(
    val id: Int? = null,
    val name: String? = null,
    val isActive: Boolean? = null,
    val isSupported: Boolean? = null,
    val audioQuality: Int? = null
) : Serializable
