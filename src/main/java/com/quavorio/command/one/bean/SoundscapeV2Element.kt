/*
 * One adjustable soundscape element as Gson maps it: an id, a min to max range, a step and a
 * mutable current value, all nullable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SoundscapeV2Element(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("max")
        val max: Int? = null,
        @SerializedName("min")
        val min: Int? = null,
        @SerializedName("step")
        val step: Int? = null,
        @SerializedName("value")
        var value: Int? = null
){
    /**
     * Fields run together with no separator, e.g. id[1]max[10]min[0]step[1]value[5]; a null field
     * prints as null.
     */
    override fun toString(): String {
        return "id[${id}]max[${max}]min[${min}]step[${step}]value[${value}]"
    }
}
