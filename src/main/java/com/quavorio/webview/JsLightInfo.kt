package com.quavorio.webview

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.UltimateLight
import com.quavorio.command.one.bean.UltimateLightId
import com.quavorio.command.one.bean.UltimatePattern
import com.quavorio.command.partylight.PLLightInfo

/**
 * The light state as the dashboards show and set it: on/off, the pattern by its page key, the
 * static colour as "#RRGGBB" (empty while the colour loops) and the light elements' switches.
 */
data class JsLightInfo(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("patternId") val patternId: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("colors") val colors: List<Int>? = null,
    @SerializedName("supportPatternIds") val supportPatterns: List<String>? = null,
    @SerializedName("disablePatternIds") val inactivePatterns: List<String>? = null,
    @SerializedName("lightTokens") val lightTokens: List<JsLightToken>? = null,
    @SerializedName("lightToken") val lightToken: JsLightToken? = null,
) {
    data class JsLightToken(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("state") val state: Boolean? = null,
    )

    /**
     * A pattern by its page key, with the One and the PartyLight pattern it stands for.
     */
    enum class JsPatternId(val key: String, val uPatter: UltimatePattern, val plPatter: PLLightInfo.Pattern) {
        NEON("neon", UltimatePattern.NEON, PLLightInfo.Pattern(1)),
        LOOP("loop", UltimatePattern.LOOP, PLLightInfo.Pattern(2)),
        BOUNCE("bounce", UltimatePattern.BOUNCE, PLLightInfo.Pattern(3)),
        TRIM("trim", UltimatePattern.TRIM, PLLightInfo.Pattern(4)),
        SWITCH("switch", UltimatePattern.SWITCH, PLLightInfo.Pattern(5)),
        FREEZE("freeze", UltimatePattern.FREEZE, PLLightInfo.Pattern(6));

        companion object {
            fun mapByKey(key: String?): JsPatternId? = entries.firstOrNull { it.key == key }
        }
    }

    /**
     * A light element of a One by its page id.
     */
    enum class JsLightTokenId(val id: Int, val uLightTokenId: UltimateLightId) {
        FIGURE8(1, UltimateLightId.Figure8LedSwitch),
        FIGURE8_OUTLINE(2, UltimateLightId.Figure8OutlineLEDSwitch),
        EDGE(3, UltimateLightId.EdgeLedSwitch),
        STAR(4, UltimateLightId.StarLedSwitch),
        STROBE(5, UltimateLightId.StrobeLedSwitch),
        SIDE(6, UltimateLightId.SideLedSwitch),
        PROJECTION(7, UltimateLightId.ProjectionLightSwitch);

        companion object {
            fun fromId(id: Int): JsLightTokenId? = entries.firstOrNull { it.id == id }
        }
    }

    /**
     * The One colour picker for a "#RRGGBB" colour; an empty colour sets the colour loop. Null
     * when the text is no colour.
     */
    fun toColorPicker(color: String): ColorPicker? {
        if (color.isEmpty()) return ColorPicker(loop = 1)
        val c = runCatching { Color.parseColor(color) }.getOrNull() ?: return null
        return ColorPicker(0, Color.red(c), Color.green(c), Color.blue(c))
    }

    companion object {
        private fun Int.toHexColor() = String.format("#%06X", this and 0xFFFFFF)

        fun fromUltimateLight(light: UltimateLight, picker: ColorPicker?): JsLightInfo = JsLightInfo(
            enable = light.isOn(),
            patternId = JsPatternId.entries.firstOrNull { it.uPatter == light.pattern }?.key,
            color = if (picker?.loop == 1) "" else picker?.color?.toHexColor(),
            lightTokens = JsLightTokenId.entries.mapNotNull { token ->
                light.allLightSwitch[token.uLightTokenId]?.let { JsLightToken(token.id, it == 1) }
            },
        )

        fun fromPLLightInfo(info: PLLightInfo): JsLightInfo = JsLightInfo(
            patternId = JsPatternId.entries.firstOrNull { it.plPatter == info.pattern }?.key,
            color = if (info.patternLooping == PLLightInfo.PatternLooping.COLOR_LOOP) "" else info.currentColor?.toHexColor(),
        )
    }
}
