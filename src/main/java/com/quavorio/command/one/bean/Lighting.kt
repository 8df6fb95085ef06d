/*
 * Gson-mapped, serializable lighting capability: a support flag plus optional projection-light and
 * light-element settings.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Lighting(
    @SerializedName("support")
    val support: String? = null,

    @SerializedName("projection_light")
    val projectionLight: ProjectionLight? = null,

    @SerializedName("light_element")
    val lightElement: LightElement? = null
) : Serializable {

    /**
     * Only "true" in any letter case counts; null or other text gives false.
     */
    fun isSupport(): Boolean {
        return "true".equals(support, ignoreCase = true)
    }
}
