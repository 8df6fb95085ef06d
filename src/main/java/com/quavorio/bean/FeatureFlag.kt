/*
 * Gson-mapped feature flags in which either feature may be absent, and each carries supported and
 * warranty booleans.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class FeatureFlag(
    @SerializedName("user-management")
    val userManagement: Feature?,
    @SerializedName("product-registration")
    val productRegistration: Feature?
) {
    data class Feature(
        var supported: Boolean,
        val warranty: Boolean
    )
}
