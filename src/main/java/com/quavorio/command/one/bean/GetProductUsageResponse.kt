/*
 * Gson maps a reply with an error code and product usage; success() holds only when the code is
 * present and equals 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class GetProductUsageResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("product_usage")
    val productUsage: ProductUsage? = null,
) {
    fun success(): Boolean {
        return errorCode != null && errorCode == 0
    }
}
