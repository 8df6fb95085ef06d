/*
 * Holds the JSON "support" value as a nullable, Serializable string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoonReady( @SerializedName("support") var support: String? = null) : Serializable
