/*
 * Holds Wi-Fi network settings for a Gson-mapped request, with separate pass and password keys;
 * toString masks both secret values.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetWifiNetworkRequest constructor(
    @SerializedName("ssid")
    val ssid: String? = null,
    @SerializedName("pass")
    val pass: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("auth")
    val auth: String? = null,
    @SerializedName("encry")
    val encry: String? = null,
    @SerializedName("identify")
    val identify: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("OOBE_encryption")
    val oobeEncryption: Boolean? = false
) {
    /**
     * Writes one name[value] line per field; pass and password show *** when set and null when
     * absent, so the result never contains the credential text.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ssid[").append(ssid).append("]\n")
        sb.append("pass[").append(if (pass != null) "***" else null).append("]\n")
        sb.append("password[").append(if (password != null) "***" else null).append("]\n")
        sb.append("auth[").append(auth).append("]\n")
        sb.append("encry[").append(encry).append("]\n")
        sb.append("identify[").append(identify).append("]\n")
        sb.append("os[").append(os).append("]\n")
        // oobeEncryption defaults to false rather than null, so it prints false unless a caller
        // sets it.
        sb.append("oobeEncryption[").append(oobeEncryption).append("]\n")
        return sb.toString()
    }
}
