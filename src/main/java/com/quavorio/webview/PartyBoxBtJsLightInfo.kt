/*
 * Light settings mapped from JSON by Gson: on/off state, active pattern, color values, supported
 * and disabled pattern lists, and light tokens whose hex id strings are turned into integers only
 * when read.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class PartyBoxBtJsLightInfo(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("patternId") val patternId: String? = null,
    @SerializedName("color") val color: List<Int>? = null,
    @SerializedName("supportPatternIds") val supportPatternIds: List<String>? = null,
    @SerializedName("disablePatternIds") val disablePatternIds: List<String>? = null,
    @SerializedName("lightTokens") val lightTokens: List<JsLightToken>? = null,
    @SerializedName("lightToken") val lightToken: JsLightToken? = null,
) {
    data class JsLightToken(
        @SerializedName("id") val tokenHexStr: String? = null,
        @SerializedName("state") val state: Boolean? = null
    ) {
        /**
         * Strips an optional 0x prefix and parses base 16, so "0x1A" gives 26; a null id stays
         * null, but non-hex text throws NumberFormatException.
         */
        val tokenId: Int? get() = tokenHexStr?.removePrefix("0x")?.toInt(16)
    }
}
