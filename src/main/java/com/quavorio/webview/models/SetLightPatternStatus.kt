package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName

/**
 * SetLightPatternStatus
 *
 * Model class for getting PatternStatusInfo
 *
 * @property patternId Which pattern to be set
 * @property status Pattern status
 *
 */
data class SetLightPatternStatus(
    @SerializedName("patternId")
    val patternId: String? = null,

    @SerializedName("status")
    val status: Boolean? = null
)
