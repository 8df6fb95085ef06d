/*
 * Pairs an integer id, 0 by default, with a required selection flag.
 */
package com.quavorio.webview

data class Radio(
    val id: Int = 0,
    val selected: Boolean,
)
