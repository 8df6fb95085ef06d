/*
 * Gson-mapped, serializable flag for media player support.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaPlayer(

    @SerializedName("support")
    val support: String? = null

): Serializable {

    /**
     * Recomputed on each read; null or anything but "true" gives false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, ignoreCase = true)

}
