/*
 * Holds one nullable playtime boost flag, which defaults to null.
 */
package com.quavorio.webview

data class JSPlaytimeBoostStatus(val status: Boolean? = null)
