/*
 * Gson-mapped request body for creating a customer, pairing the nested customer profile with the
 * password under snake_case keys.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

/**
 *usage: 创建用户对象
 */
data class RegisterCustomer(
    @SerializedName("customer")
    var customer: Customer? = null,
    @SerializedName("password")
    val password: String
) {
    /**
     * The subscribe field is a non-null Boolean defaulting to false, so unlike the string fields
     * it always holds a value.
     */
    data class Customer(
        @SerializedName("email_address")
        var emailAddress: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("subscribe")
        var subscribe: Boolean = false,
        @SerializedName("country_code")
        var countryCode: String? = null
    )
}
