/*
 * Holds device fields like names, serial number, versions and channels, read by Gson, plus helpers
 * that reformat the id and color id as text.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParameterMember(
    @SerializedName("color_id") var colorId: Int? = 0x00,
    @SerializedName("device_name") var deviceName: String? = null,
    @SerializedName("friendly_name") var friendlyName: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("release_date") var releaseDate: String? = null,
    @SerializedName("serial_number") var serialNumber: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("one_os_ver") var oneOsVer: String? = null,
    @SerializedName("channel") var channel: List<String> = listOf(),
) : Serializable {

    companion object {
        private const val serialVersionUID = 7094258044050891611L
    }

    // Formats the id as colon-separated pairs of characters.
    fun getMacAddr(): String? {
        // For example "a1b2c3" becomes "a1:b2:c3"; an odd length leaves a one-character final
        // group.
        return id?.chunked(2)?.joinToString(":")
    }

    fun getColorIdHex(): String? {
        // Lowercase base 16 without padding: 255 gives "ff", the default 0 gives "0".
        return colorId?.toString(16)
    }
}
