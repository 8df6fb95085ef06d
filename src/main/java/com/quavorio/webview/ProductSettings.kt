/*
 * Carries a product's optional feature flags and modes as read by Gson, where null means the JSON
 * gave no value. Java serialization also needs any USBWorkingMode and MICSensitivity values it
 * holds to be serializable.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductSettings(
    @SerializedName("supportRename")
    val supportRename: Boolean? = null,

    @SerializedName("feedbackToneStatus")
    val feedbackToneStatus: Boolean? = null,

    @SerializedName("leAudioStatus")
    val leAudioStatus: Boolean? = null,

    @SerializedName("topPanelLockStatus")
    val topPanelLockStatus: Boolean? = null,

    @SerializedName("supportAuracastAssistant")
    val supportAuracastAssistant: Boolean? = null,

    @SerializedName("usbWorkingMode")
    val usbWorkingMode: USBWorkingMode? = null,

    @SerializedName("micSensitivity")
    val micSensitivity: MICSensitivity? = null,

    @SerializedName("supportAuracastQuality")
    val supportAuracastQuality: Boolean? = null,
) : Serializable {

    // supportAuracastQuality is not part of the text form
    override fun toString(): String {
        // The generated equals and hashCode still include supportAuracastQuality, so two settings
        // can print the same yet not be equal.
        return "ProductSettings(supportRename=$supportRename, feedbackToneStatus=$feedbackToneStatus" +
                ", leAudioStatus=$leAudioStatus, topPanelLockStatus=$topPanelLockStatus" +
                ", supportAuracastAssistant=$supportAuracastAssistant, usbWorkingMode=$usbWorkingMode" +
                ", micSensitivity=$micSensitivity)"
    }
}
