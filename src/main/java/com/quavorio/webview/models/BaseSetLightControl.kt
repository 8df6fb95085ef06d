/*
 * Holds an optional enable flag and a color list, each mapped by its Gson serialized name, and
 * converts the list into a Color.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName
import com.quavorio.command.partybox.gatt.light.Color

/**
 * The page's light control payload; its subclasses sit in this package.
 */
sealed class BaseSetLightControl protected constructor(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName(COLOR_KEY) val color: List<Int>? = null,
) {

    companion object {
        const val COLOR_KEY = "color"
    }

    /**
     * Gives null when color is null or has fewer than three entries, because each return null
     * exits the whole function; extra entries are ignored, so [10, 20, 30, 40] gives Color(10, 20,
     * 30).
     */
    fun toRGBColor() = color?.let { list ->
        Color(
            list.getOrNull(0) ?: return null,
            list.getOrNull(1) ?: return null,
            list.getOrNull(2) ?: return null,
        )
    }
}
