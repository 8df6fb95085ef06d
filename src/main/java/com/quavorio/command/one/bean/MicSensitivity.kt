/*
 * Holds Gson-mapped sensitivity levels for mic1, mic2 and the "easysingmics" key, each null unless
 * the value is set.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MicSensitivity(
    @SerializedName("mic1")
    var mic1: Int? = null,
    @SerializedName("mic2")
    var mic2: Int? = null,
    @SerializedName("easysingmics")
    var easySingMics: Int? = null
):Serializable
