/*
 * Wraps a feature-support reply: an error code string and the FeatureSupport block, each possibly
 * null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class FeatureSupportResponse(
    @SerializedName("error_code")
    var errorCode: String? = null,
    @SerializedName("feature_support")
    var featureSupport: FeatureSupport? = null
)
