/*
 * Gson-mapped light control request whose pattern id arrives as a hex string.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName
import com.quavorio.webview.PartyBoxBtJsLightInfo

data class PartyBoxBtSetLightControl(
    @SerializedName("patternId")
    val jsPatternId: String? = null,
    @SerializedName("lightToken")
    val lightToken: PartyBoxBtJsLightInfo.JsLightToken? = null
) :
    BaseSetLightControl() {
    /**
     * Strips an optional 0x prefix and parses the rest as base 16, so "0x1F" gives 31; a null id
     * gives null.
     */
    val realPatternId: Byte? get() = jsPatternId?.removePrefix("0x")?.toByte(16)
}
