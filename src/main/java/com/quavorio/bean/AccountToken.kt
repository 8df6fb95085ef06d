/*
 * Maps a token response holding the customer id, access and refresh tokens, optional expiry
 * strings and an optional status and message. Success depends only on a non-empty customerId and
 * unauthorized only on statusCode, so one response can be neither or both.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class AccountToken(
    @SerializedName("customer_id")
    val customerId: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: String? = null,
    @SerializedName("refresh_token_expires_in")
    val refreshTokenExpiresIn: String? = null,
    @SerializedName("status_code")
    var statusCode: StatusCode? = null,
    @SerializedName("message")
    var message: String? = null
) {
    /**
     * Has no SerializedName and stays 0 unless code sets it.
     */
    var loginTimeMillis: Long = 0

    fun isSuccess(): Boolean {
        // Gson may leave customerId null despite its declared type
        return !(customerId as String?).isNullOrEmpty()
    }

    fun isUnauthorized(): Boolean {
        return StatusCode.UNAUTHORIZED == statusCode
    }

    /**
     * Without SerializedName on the constants, Gson matches statusCode by constant name, not by
     * code.
     */
    enum class StatusCode(val code: String) {
        UNKNOW("unknow"),
        UNAUTHORIZED("401 UNAUTHORIZED")
    }
}
