/*
 * Holds an equalizer setting for JSON, with each key pinned by SerializedName so renaming a
 * property keeps its wire name.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except isEnable, which defaults to true.
 */
data class SetEQ(
    @SerializedName("eqId")
    val eqId: String? = null,
    @SerializedName("eqName")
    val eqName: String? = null,
    @SerializedName("fs")
    val fs: List<Double>? = null,
    @SerializedName("gain")
    val gain: List<Double>? = null,
    @SerializedName("max")
    val max: Double? = null,
    @SerializedName("min")
    val min: Double? = null,
    @SerializedName("channelId")
    val channelId: Int? = null,
    @SerializedName("isEnable")
    val isEnable:Boolean = true
)
