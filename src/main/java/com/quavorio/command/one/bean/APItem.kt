/*
 * Holds one access-point entry that Gson fills from JSON; the encryption and signal fields also
 * accept the keys "encry" and "signal_level". Equality and hashing look only at the ssid, ignoring
 * case, while sameContents compares every field. ssidName decodes the hex ssid through HexUtil and
 * gives an empty string when ssid is null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.raltator.ble.utils.HexUtil

data class APItem(
    @SerializedName("auth")
    val auth: String? = null,
    @SerializedName("bssid")
    val bssid: String? = null,
    @SerializedName("channel")
    val channel: Int? = null,
    @SerializedName(value = "encryption",alternate = arrayOf("encry"))
    val encryption: String? = null,
    @SerializedName("extch")
    val extch: Int? = null,
    @SerializedName("rssi")
    val rssi: Int? = null,
    @SerializedName("ssid")
    val ssid: String? = null,
    @SerializedName(value = "signal", alternate = arrayOf("signal_level"))
    val signal: Int? = null
) {
    // ssid arrives hex-encoded
    val ssidName: String
        get() = ssid?.let { HexUtil.hex2Str(it) } ?: ""
    /**
     * An item with a null or blank ssid equals no item, not even itself. Otherwise two items match
     * when their ssids match ignoring case, so "4a" equals "4A".
     */
    override fun equals(other: Any?): Boolean {
        if (other !is APItem) return false
        return !ssid.isNullOrBlank() && !other.ssid.isNullOrBlank() && ssid.equals(
            other.ssid,
            true
        )
    }

    override fun hashCode(): Int {
        // Each char goes through toUpperCase and then toLowerCase, and the resulting List<Char> is
        // hashed, so "4A" and "4a" hash alike, as equals needs. A null ssid falls back to the
        // identity hash.
        return ssid?.map { Character.toLowerCase(Character.toUpperCase(it)) }?.hashCode() ?: super.hashCode()
    }

    /**
     * This is an exact field-by-field check that is case-sensitive on ssid. It separates two items
     * that equals treats as the same network but whose channel, rssi or signal differ.
     */
    fun sameContents(other: APItem): Boolean {
        return this.auth == other.auth
                && this.bssid == other.bssid
                && this.channel == other.channel
                && this.encryption == other.encryption
                && this.extch == other.extch
                && this.rssi == other.rssi
                && this.ssid == other.ssid
                && this.signal == other.signal
    }

    override fun toString(): String {
        return "auth[$auth] bssid[$bssid] channel[$channel] encryption[$encryption] extch[$extch] rssi[$rssi] ssid[$ssid] signal[$signal]"
    }
}
