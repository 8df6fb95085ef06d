/*
 * Gson-mapped entry holding the model_name, pid and channel_output string lists from configuration
 * JSON.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class ModelItem(
    @SerializedName("model_name")
    val modelName: List<String>,
    @SerializedName("pid")
    val pid: List<String>,
    @SerializedName("channel_output")
    val channelOutput: List<String>
)
