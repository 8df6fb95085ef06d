/*
 * Holds the type, q, gain and fs lists of an EQSetting's eq_payload, filled by Gson. q is a
 * List<Double>, while the other three are List<Float>.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class EQPayload(
    @field:SerializedName("type")
    val type: List<Float>? = null,
    @field:SerializedName("q")
    val q: List<Double>? = null,
    @field:SerializedName("gain")
    val gain: List<Float>? = null,
    @field:SerializedName("fs")
    val fs: List<Float>? = null
) {
    override fun toString(): String {
        return "EQPayload(type=$type, q=$q, gain=$gain, fs=$fs)"
    }
}
