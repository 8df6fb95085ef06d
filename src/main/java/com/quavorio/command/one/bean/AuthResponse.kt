/*
 * Holds the auth_result string from JSON and exposes whether it signals success.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("auth_result")
    val authResult: String? = null
) {
    /**
     * Only the exact string "0" is success. null or any other code, such as "1", gives false.
     */
    val success: Boolean
        get() = "0" == authResult

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthResponse) return false

        if (authResult != other.authResult) return false

        return true
    }

    override fun hashCode(): Int {
        return authResult?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AuthResponse(authResult=$authResult)"
    }
}
