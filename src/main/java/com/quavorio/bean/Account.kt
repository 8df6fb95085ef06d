/*
 * Gson-mapped account record that pairs credentials with existence and activation flags, which
 * default to false but are nullable.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("email_address")
    val emailAddress: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("account_exists")
    val accountExists: Boolean? = false,
    @SerializedName("account_activated")
    val accountActivated: Boolean? = false
)
