/*
 * Holds editable first and last names plus a subscribe flag, which defaults to false, under
 * snake_case JSON keys.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class UpdateCustomer(
    @SerializedName("first_name")
    var firstName: String? =null,
    @SerializedName("last_name")
    var lastName: String?=null,
    @SerializedName("subscribe")
    var subscribe: Boolean = false
)
