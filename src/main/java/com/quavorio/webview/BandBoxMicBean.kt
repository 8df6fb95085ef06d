package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The playtime boost switch of a band box speaker with its mic.
 */
data class BandBoxMicBean(
    @SerializedName("playtimeBoost") var playtimeBoost: Boolean? = null,
)
