package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One mic EQ of MicEQData's support list; active_id names one of these ids.
 */
data class MicEQ(
    @SerializedName("id")
    var id: Int? = null,
) : Serializable
