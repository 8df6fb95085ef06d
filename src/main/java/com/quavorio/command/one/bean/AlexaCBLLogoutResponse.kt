/*
 * Holds one string result of an Alexa CBL logout reply.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlexaCBLLogoutResponse(
    @SerializedName(value = "value", alternate = ["res", "error_code"]) val value: String? = null
):Serializable
