/*
 * Location response in which account support depends only on a non-empty country code.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("local_time")
    val localTime: Long
) {
    fun isAccountSupport(): Boolean {
        return !countryCode.isNullOrEmpty()
    }
}
