/*
 * Serializable Gson model that keeps a comma-separated set string and lazily parses it into
 * integers through intSets.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomizeSet(
    @SerializedName("set")
    var set: String? = null,
    @SerializedName("type")
    var type: String? = null
) : Serializable {
    /**
     * The parsed list is cached and re-parsed only while it is null or empty, so changing set
     * after a non-empty read leaves it stale; " 1, x,4" yields [1, 0, 4].
     */
    @Transient
    var intSets: List<Int>? = null
        get() = field.let {
            if (it.isNullOrEmpty()) {
                field = set?.trimStart()?.trimEnd()?.split(',')?.map {
                    it.trim().toIntOrNull() ?: 0
                }
            }
            if (field.isNullOrEmpty()) {
                field = arrayListOf<Int>()
            }
            field
        }

}
