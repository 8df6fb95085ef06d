/*
 * Holds email service settings parsed from JSON under Gson's serialized field names; each field
 * stays null when absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmailService(
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("email_address")
    val address: String? = null,
    @SerializedName("email_link")
    val emailLink: String? = null
) : Serializable
