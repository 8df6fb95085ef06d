/*
 * Holds mutable levels for two mics and the easy mic, which Gson maps from JSON keys of the same
 * names.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MICSensitivity (
    @SerializedName("mic1Level")
    var mic1Level: Int? = null,

    @SerializedName("mic2Level")
    var mic2Level: Int? = null,

    @SerializedName("easyMicLevel")
    var easyMicLevel: Int? = null
) : Serializable
