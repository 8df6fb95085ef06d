/*
 * Generic reply with an error code and an untyped value, where success needs an error code of
 * exactly 0, so a null code fails.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class ValueResponse(

    @SerializedName("error_code")
    val errorCode: Int? = null,

    @SerializedName("value")
    val value: Any? = null,

    @SerializedName("type")
    val type: String? = null
) {
    fun success() = errorCode == 0

    /**
     * Any Number is truncated toward zero, so 3.7 gives 3, while a string or null value gives
     * null.
     */
    fun toIntValue(): Int? {
        return (value as? Number)?.toInt()
    }
}
