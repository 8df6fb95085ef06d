/*
 * Gson-mapped light control request carrying an optional pattern id string and a light token.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName
import com.quavorio.webview.JsLightInfo

data class SetLightControl(
    @SerializedName("patternId")
    val patternId: String? = null,
    @SerializedName("lightToken")
    val lightToken: JsLightInfo.JsLightToken? = null
) :
    BaseSetLightControl()
