/*
 * Wraps a single refresh token, serialized under the key refresh_token.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class RefreshToken(
    @SerializedName("refresh_token")
    val refreshToken: String
)
