/*
 * Gson-mapped enable flag and level; each stays null when the JSON omits it.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AIVocalRemovalInfo(
    @SerializedName("enable") var enable: Boolean? = null,
    @SerializedName("level") var level: Int? = null,
) : Serializable
