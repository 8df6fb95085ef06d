/*
 * Request payload carrying only an email address, under the key email_address.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class RequestBody(
    @SerializedName("email_address")
    val emailAddress: String
)
