/*
 * Holds the parsed JSON reply that ends Wi-Fi setup; where an alternate key is given, Gson fills
 * the field from either key.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class WifiSetupEndResponse constructor(

    @SerializedName(value = "wifisetup_result", alternate = ["code"])
    val result: String? = null,

    @SerializedName(value = "UUID", alternate = ["uuid"])
    val uuid: String? = null,

    @SerializedName(value = "IP", alternate = ["ip"])
    val ip: String? = null,

    @SerializedName("wlan0_mac")
    val mac: String? = null
) {

    /**
     * Parses result as an integer: "0" gives 0, while null or non-numeric text gives null.
     */
    val resultCode get() = result?.toIntOrNull()

    /**
     * Fields are printed back to back with no separators, and a null field shows as null.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("result[").append(result).append("]")
            append("uuid[").append(uuid).append("]")
            append("ip[").append(ip).append("]")
            append("mac[").append(mac).append("]")
        }.toString()
    }
}
