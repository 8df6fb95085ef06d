/*
 * Serializable holder for a broadcaster's details and its subgroups; every field is nullable and
 * defaults to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSAuracastBroadcaster(
    val id: String? = null,
    val role: Int? = null,
    val name: String? = null,
    val needAuth: Boolean? = null,
    val accessCode: String? = null,
    val subGroups: List<JSAuracastBroadcasterSubGroup>? = null
) : Serializable
