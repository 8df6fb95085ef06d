/*
 * Gson bean for red, green and blue components plus a loop value, with color packing the
 * components into an Android ARGB int.
 */
package com.quavorio.command.one.bean

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class ColorPicker(
        @SerializedName("loop")
        val loop: Int? = null,
        @SerializedName("r")
        val r: Int? = null,
        @SerializedName("g")
        val g: Int? = null,
        @SerializedName("b")
        val b: Int? = null
) {
        /**
         * Missing components count as 0, so r=255 with null g and b yields opaque red, 0xFFFF0000.
         */
        val color: Int
                get() {
                        val redValue = r ?: 0
                        val greenValue = g ?: 0
                        val blueValue = b ?: 0
                        return Color.rgb(redValue, greenValue, blueValue)
                }
}
