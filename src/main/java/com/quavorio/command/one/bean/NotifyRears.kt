/*
 * Lists Rear entries, with an empty list as the default.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifyRears(
    @SerializedName("rears")
    val rears: List<Rear> = listOf()
)
