/*
 * Reads the JSON ids array as a list of strings, null when missing.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class MusicServiceList(@SerializedName("ids") val ids: List<String>? = null)
