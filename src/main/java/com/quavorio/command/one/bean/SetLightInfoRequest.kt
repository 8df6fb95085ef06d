/*
 * Holds light settings for a Gson-mapped request, with JSON keys taken from each SerializedName;
 * every field defaults to null, so callers fill only what they change.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetLightInfoRequest(
    @SerializedName("enable")
    var enable: String? = null,
    @SerializedName("active_pattern")
    var activePattern: Pattern? = null,
    @SerializedName("brightness")
    var brightness: String? = null,
    @SerializedName("dynamic_level")
    var dynamicLevel: String? = null,

    @SerializedName("light_element")
    var lightElement: String? = null,
    @SerializedName("projection_light")
    var projectionLight: String? = null
)
