/*
 * Names an EQ entry by its id and name, both nullable strings.
 */
package com.quavorio.webview

import java.io.Serializable

data class MicEq(
    val id: String? = null,
    val name: String? = null
) : Serializable
