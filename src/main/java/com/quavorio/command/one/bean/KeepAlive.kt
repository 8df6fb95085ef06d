/*
 * Gson-mapped holder of an interval value, null when absent.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class KeepAlive(
    @SerializedName("interval") val interval: Int? = null
)
