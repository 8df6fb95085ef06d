/*
 * Numeric id and type default to 0; only displayName can be reassigned later.
 */
package com.quavorio.webview

data class SoundSource(val id: Int = 0, val type: Int = 0, var displayName: String? = null)
