/*
 * Gson-mapped voice language request; the local property is written under the JSON key locale.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetVoiceLanguageRequest(
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("locale")
    val local: String? = null
)
