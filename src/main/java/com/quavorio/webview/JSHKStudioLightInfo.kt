/*
 * Gson maps the JSON light state onto this class through the SerializedName keys. Every field is
 * nullable and defaults to null, so a key absent from the JSON leaves that field null. Callers
 * must null-check before use.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class JSHKStudioLightInfo(
    @SerializedName("enable")
    val enable: Boolean? = null,
    @SerializedName("activePattern")
    val activePattern: JSHKPattern? = null,
    @SerializedName("supportPatterns")
    val supportPatterns: List<JSHKPattern>? = null,
    @SerializedName("brightness")
    val brightness: Int? = null,
    @SerializedName("dynamicLevel")
    val dynamicLevel: Int? = null,
    @SerializedName("lightElement")
    val lightElement: Int? = null,
    @SerializedName("moodStatus")
    val moodStatus: Int? = null,
    @SerializedName("supportPatternColorReset")
    val supportPatternColorReset: Boolean? = null,
    @SerializedName("resetPatternColorId")
    val resetPatternColorId: String? = null,
    @SerializedName("projectionLightingStatus")
    val projectionLightingStatus: Boolean? = null,
    @SerializedName("setLightWandEffect")
    val setLightWandEffect: Int? = null,
) {
    companion object {
        /**
         * Builds a fixed sample with Aurora at 80, brightness 100, and dynamicLevel and
         * lightElement both 1. Every other field stays null.
         */
        fun mock(): JSHKStudioLightInfo = JSHKStudioLightInfo(
            enable = true,
            activePattern = JSHKPattern(PatternName.Aurora.patt, 80),
            brightness = 100,
            dynamicLevel = 1,
            lightElement = 1
        )
    }
}
