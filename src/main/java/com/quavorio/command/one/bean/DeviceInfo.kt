/*
 * Holds device identity and firmware details that Gson fills from snake_case JSON keys into
 * nullable, read-only properties. Any key missing from the JSON leaves its property null. The
 * class overrides the generated data-class toString with a multi-line text dump of every property.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("firmware")
    val firmware: String? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("one_os_ver")
    val oneOsVer: String? = null,
    @SerializedName("hm_cast_ver")
    val hmCastVer: String? = null,
    @SerializedName("prev_one_os_ver")
    val prevOneOsVer: String? = null,
    @SerializedName("wlan0_mac")
    val wlan0Mac: String? = null,
    @SerializedName("pid")
    val pid: String? = null, //productId
    @SerializedName("name")
    val name: String? = null, //deviceName
    @SerializedName("soft_ap_auth")
    val softApAuth: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("mac_crc")
    val macCrc: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null //sn
) {
    /**
     * Replaces the data-class default format: each property goes on its own line as name[value],
     * in declaration order, and the text ends with a newline.
     */
    override fun toString(): String {
        // Null properties print as the text null, so a missing pid gives pid[null]. Labels use
        // Kotlin property names, not JSON keys, so wlan0_mac appears as wlan0Mac[...].
        return "firmware[" +
                firmware +
                "]\n" +
                "releaseDate[" +
                releaseDate +
                "]\n" +
                "oneOsVer[" +
                oneOsVer +
                "]\n" +
                "hmCastVer[" +
                hmCastVer +
                "]\n" +
                "prevOneOsVer[" +
                prevOneOsVer +
                "]\n" +
                "wlan0Mac[" +
                wlan0Mac +
                "]\n" +
                "pid[" +
                pid +
                "]\n" +
                "name[" +
                name +
                "]\n" +
                "softApAuth[" +
                softApAuth +
                "]\n" +
                "mac[" +
                mac +
                "]\n" +
                "macCrc[" +
                macCrc +
                "]\n" +
                "countryCode[" +
                countryCode +
                "]\n" +
                "serialNumber[" +
                serialNumber +
                "]\n"
    }
}
