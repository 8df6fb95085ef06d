/*
 * Gson-mapped reply that carries the current voice locale. success() is true only when error_code
 * is present and equals 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetVoiceLanguageResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("locale")
    val locale: String? = null
) {
    fun success(): Boolean = errorCode != null && errorCode == 0
}
