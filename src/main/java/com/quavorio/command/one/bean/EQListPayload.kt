/*
 * Carries the gain and fs lists of an eq_list entry, filled by Gson. Only gain is a var, so it can
 * be reassigned after parsing while fs stays fixed.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.util.Tools

data class EQListPayload(
    @field:SerializedName("gain")
    var gain: List<Float>? = null,
    @field:SerializedName("fs")
    val fs: List<Float>? = null
) {
    override fun toString(): String {
        return StringBuilder().apply {
            append("gain[${Tools.printList(gain)}] ")
            append("fs[${Tools.printList(fs)}]")
        }.toString()
    }
}
