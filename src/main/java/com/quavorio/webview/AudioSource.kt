/*
 * Holds an optional type code, id and display name, all defaulting to null.
 */
package com.quavorio.webview

data class AudioSource(
    val type:Int? = null,
    val id:String? = null,
    val displayName:String? = null
)
