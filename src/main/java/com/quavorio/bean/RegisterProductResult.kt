/*
 * Gson-mapped product registration response whose fields are all non-null in Kotlin, though Gson
 * can still leave a missing key null.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class RegisterProductResult(
    @SerializedName("action")
    val action: String,
    @SerializedName("queryString")
    val queryString: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("success")
    val success: Boolean
)
