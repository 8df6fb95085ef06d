/*
 * Gson model for the "role" key: a nullable Boolean that defaults to false.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceRoleInfo(
    @SerializedName("role")
    val role: Boolean? = false
): Serializable
