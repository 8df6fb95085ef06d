/*
 * Gson-mapped feature flags holding full_function and alexa_plus objects, with AlexaPlusFeature
 * imported under the alias AlexaPlusSupport.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.AlexaPlusFeature as AlexaPlusSupport

@Keep
data class OneFeatureSupport(
    @SerializedName("full_function")
    val fullFunction: FullFunction? = null,
    @SerializedName("alexa_plus")
    val alexaPlusSupport: AlexaPlusSupport? = null,
)
