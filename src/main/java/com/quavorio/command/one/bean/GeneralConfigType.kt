/*
 * Gson-mapped config type with an optional value from the "sub_type" JSON key.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GeneralConfigType(val type: String, @SerializedName("sub_type") val subType: String? = null)
