/*
 * Gson-mapped reply that lists the supported voice locales as strings. success() is true only when
 * error_code is present and equals 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetSupportedVoiceLanguageResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("supported_locale")
    val supportedLocale: List<String>? = null
) {
    fun success(): Boolean = errorCode != null && errorCode == 0
}
