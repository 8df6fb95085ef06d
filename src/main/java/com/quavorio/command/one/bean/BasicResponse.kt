/*
 * Holds a Gson-parsed error_code; success means it is present and equals 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class BasicResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
) {
    public fun success() = errorCode != null && errorCode == 0
}
