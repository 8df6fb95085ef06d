/*
 * Gson fills this from model_name, pid, latency and volume; with no defaults, a missing key leaves
 * a String null or a Float 0f.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class SupportItem(
    @SerializedName("model_name")
    val modelName: String,
    @SerializedName("pid")
    val pid: String,
    @SerializedName("latency")
    val latency: Float,
    @SerializedName("volume")
    val volume: Float
)
