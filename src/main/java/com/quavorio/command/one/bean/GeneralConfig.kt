/*
 * Carries one typed config value; intValue truncates any Number, so 2.9 gives 2, and returns 0 for
 * non-numbers.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GeneralConfig(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Any,
    @SerializedName("sub_type")
    val subType: String? = null
) {
    fun intValue(): Int = (value as? Number)?.toInt() ?: 0
}
