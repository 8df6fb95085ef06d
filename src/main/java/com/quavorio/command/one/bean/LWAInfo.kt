/*
 * Gson-mapped set of three authorization fields, with a check for whether any is missing.
 */
package com.quavorio.command.one.bean

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class LWAInfo(
    @SerializedName("authorization_code") val authorizationCode: String? = null,
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("redirect_uri") val redirectUri: String? = null
) {
    fun isEmpty(): Boolean {
        // True if any field is null or empty, so all three must be non-empty to count as filled.
        return TextUtils.isEmpty(authorizationCode) ||
                TextUtils.isEmpty(clientId) ||
                TextUtils.isEmpty(redirectUri)
    }
}
