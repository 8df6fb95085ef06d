/*
 * Serializable action parameters: action is required, while id, subgroup and access code default
 * to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSConnectAuracastParams(
    val action: Int,
    val id: String? = null,
    val subGroupId: Int? = null,
    val accessCode: String? = null
) : Serializable
