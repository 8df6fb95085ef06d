/*
 * Gson model of a colour-picker reply: the loop count and RGB parts are copied into a ColorPicker,
 * and success means the error code is exactly "0".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class ColorPickerResp(
    @SerializedName("error_code")
    val errorCode: String? = null,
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
     * A null error code or any other value counts as failure.
     */
    fun isSuccess() = errorCode == "0"
    fun convert2ColorPicker() = ColorPicker(loop, r, g, b)

    override fun toString(): String {
        return "ColorPickerResp(errorCode=$errorCode, loop=$loop$r$g$b)"
    }
}
