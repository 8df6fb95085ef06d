/*
 * Serializable Gson-mapped holder of a mutable support flag kept as a raw string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LWALogin(
    @SerializedName("support") var support: String? = null
) : Serializable
