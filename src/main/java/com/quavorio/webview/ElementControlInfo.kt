package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One light element of a light show and whether it is switched on.
 */
@Keep
data class ElementControlInfo(
    @SerializedName("elementId")
    val elementId: String? = null,
    @SerializedName("enable")
    val enable: Boolean? = null,
) : Serializable
