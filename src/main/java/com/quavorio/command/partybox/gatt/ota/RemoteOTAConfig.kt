/*
 * Holds update details that Gson fills from JSON: a checksum, version, local path, availability
 * flag, device address and keyed release notes, each mapped through an explicit key.
 */
package com.quavorio.command.partybox.gatt.ota

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RemoteOTAConfig : Serializable {
    /**
     * The JSON key is "md5" while the property is checkSum, so incoming data must use the
     * annotated key.
     */
    @SerializedName("md5")
    var checkSum: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("localPath")
    var localPath: String? = null

    @SerializedName("updateAvailable")
    var isUpdateAvailable: Boolean = false

    @SerializedName("deviceMAC")
    var deviceMAC: String? = null

    @SerializedName("whatsNew")
    var whatsNew: Map<String, WhatsNew>? = null

    /**
     * Each notes entry pairs a title with a list of bullet points; both may be absent.
     */
    data class WhatsNew(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("points")
        val points: List<String>? = null
    )

}
