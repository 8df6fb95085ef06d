package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class Pattern(
    @SerializedName("id") var id: String? = null,
    @SerializedName("level") var level: String? = null,
    @SerializedName("support_wand") var supportWand: Boolean? = null,
) {

    // Falls back to the Ocean pattern when the id is missing or unknown.
    fun getPatternName(): String {
        return id?.let {
            // The elvis below covers both a null id and an id that fromId cannot match.
            EnumPattern.fromId(id = it)?.pattern
        } ?: EnumPattern.Ocean.pattern
    }
}
