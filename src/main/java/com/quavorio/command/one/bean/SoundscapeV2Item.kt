/*
 * Pairs one soundscape id with its list of elements; toString places each element's own text
 * inside elementList[].
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SoundscapeV2Item(
        @SerializedName("soundscape_id")
        val soundscapeId: Int? = null,
        @SerializedName("element_list")
        val elementList: List<SoundscapeV2Element>? = null
) {
    override fun toString(): String {
        return StringBuilder("soundscapeId[").apply {
            append(soundscapeId).append("]elementList[")
            // Elements are appended back to back, e.g.
            // soundscapeId[3]elementList[id[1]...id[2]...]; a null list leaves elementList[]
            // empty.
            elementList?.forEach {
                append(it)
            }
            append("]")
        }.toString()
    }
}
