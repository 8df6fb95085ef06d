/*
 * Gson reply carrying pad state plus an error code; because every parameter has a default, Kotlin
 * emits a no-arg constructor, so a missing customize_set key leaves an empty list.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DJPadResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("cur_set")
    val curSet: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("customize_set")
    val customizeSet: ArrayList<CustomizeSet> = arrayListOf()
)
