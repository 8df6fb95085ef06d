/*
 * Holds a media state reply and translates its source code into a medium type name.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class MediaResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,

    @SerializedName("media_source")
    val mediaSource: String? = null,  //The string corresponding to the media source, can be BT, TV, AUX, USB, HDMI, etc.

    @SerializedName("media_status")
    val mediaStatus: String? = null


) {

    /**
     * Matching is exact and case-sensitive, and all four HDMI inputs become "HDMI". Any other
     * source falls back to lastMedium, so "WIFI" with lastMedium "USB_DAC" gives "USB_DAC".
     */
    fun mapToMediumType(lastMedium: String?): String? {
        return when (mediaSource) {
            "BT" -> "BLUETOOTH"
            "TV" -> "TV"
            "AUX" -> "LINE-IN"
            "USB" -> "USB_DAC"
            "HDMI1", "HDMI2", "HDMI3", "HDMI4" -> "HDMI"
            else -> lastMedium
        }
    }

    /**
     * errorCode is left out, e.g. "source[BT] status[null]".
     */
    override fun toString(): String {
        return "source[$mediaSource] status[$mediaStatus]"
    }


}
