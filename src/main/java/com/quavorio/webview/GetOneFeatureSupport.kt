/*
 * Wraps an optional OneFeatureSupport value, mapped by Gson to the "feature_support" key.
 */
package com.quavorio.webview

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetOneFeatureSupport(
    @SerializedName("feature_support") val featureSupport: OneFeatureSupport? = null
)
