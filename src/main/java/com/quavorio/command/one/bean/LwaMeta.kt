/*
 * Gson-mapped holder of a code challenge, product id and serial number; missing keys stay null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class LwaMeta(
    @SerializedName("code_challenge")
    val codeChallenge: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null
)
