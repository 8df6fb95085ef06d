/*
 * Converts party-light settings between a Gson-annotated model and the PLLightInfo and PLDevInfo
 * command objects. convert2PLLightInfo and convert2PLDevInfo split the flat model into a light
 * payload and a device payload. fromLightOrDev merges either or both payloads back into one model.
 * ConnectedPartybox.fromLightAndDev derives the stage main speaker's link status from the Auracast
 * mode. No conversion method reads or sets memberCount, connectedPartybox or stageEnable.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName
import com.quavorio.command.partylight.AuracastMode
import com.quavorio.command.partylight.PLDevInfo
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.Switch
import com.quavorio.partylight.findStageMainSpeaker

/**
 * Every field is nullable with a null default, and each SerializedName string is the JSON key Gson
 * reads and writes.
 */
data class JsPartyLightFeature(
    @SerializedName("auracastEnable") val auracastEnable: Boolean? = null,
    @SerializedName("danceModeEnable") val danceModeEnable: Boolean? = null,
    @SerializedName("soundDetectionEnable") val soundDetectionEnable: Boolean? = null,
    @SerializedName("backLightEnable") val backLightEnable: Boolean? = null,
    @SerializedName("speedValue") val speedValue: Int? = null,
    @SerializedName("brightnessValue") val brightnessValue: Int? = null,
    @SerializedName("memberCount") val memberCount: Int? = null,
    @SerializedName("connectedPartybox") val connectedPartybox: ConnectedPartybox? = null,
    @SerializedName("stageEnable") val stageEnable: Boolean? = null,
) {
    data class ConnectedPartybox(
        @SerializedName("status") val status: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("pId") val pId: String? = null,
        @SerializedName("cId") val cId: String? = null,
    ) {
        companion object {
            /**
             * Returns null when the mode is null or OFF. Otherwise ON and ON_NOT_LINKED give
             * Waiting (0), ON_LINKED gives Connected (1) or ConnectedOther (2), and any other mode
             * leaves status null. Name, pid and cid come from the stage main speaker, so all three
             * are null when none is found.
             */
            fun fromLightAndDev(speakerIDtoLight: String?, auracastMode: AuracastMode?): ConnectedPartybox? {
                return if (auracastMode == null || auracastMode == AuracastMode.OFF) null
                else {
                    val stageMainSpeaker = findStageMainSpeaker()
                    val status = when (auracastMode) {
                        AuracastMode.ON,
                        AuracastMode.ON_NOT_LINKED -> ConnStatus.Waiting.value
                        // The speaker ID is compared with the main speaker's macAddressCRC
                        // ignoring case, so "ab12" against "AB12" gives Connected.
                        AuracastMode.ON_LINKED -> if (stageMainSpeaker?.macAddressCRC()
                                .equals(speakerIDtoLight, true)
                        ) ConnStatus.Connected.value
                        else ConnStatus.ConnectedOther.value

                        else -> null
                    }
                    ConnectedPartybox(
                        status,
                        stageMainSpeaker?.deviceName,
                        stageMainSpeaker?.pid,
                        stageMainSpeaker?.cid
                    )
                }
            }
        }

        /**
         * These integer codes are the values written to the status field.
         */
        enum class ConnStatus(val value: Int) {
            Waiting(0),
            Connected(1),
            ConnectedOther(2)
        }
    }

    /**
     * Carries only the backlight switch, LED speed and brightness; the other fields stay out of
     * the light payload.
     */
    fun convert2PLLightInfo(): PLLightInfo {
        return PLLightInfo(
            backLightMode = with(Switch) { backLightEnable.toSwitch() },
            LEDMovementSpeed = speedValue,
            lightBrightness = brightnessValue
        )
    }

    /**
     * Auracast mode, sound detection and dance mode go to the device payload instead of the light
     * payload.
     */
    fun convert2PLDevInfo(): PLDevInfo {
        return PLDevInfo(
            auracastMode = AuracastMode.toAuracastMode(auracastEnable),
            soundDetection = with(Switch) { soundDetectionEnable.toSwitch() },
            danceMode = with(Switch) { danceModeEnable.toSwitch() }
        )
    }

    companion object {
        /**
         * Either argument may be omitted. With only plDevInfo, speedValue and brightnessValue are
         * null, and backLightEnable is whatever toEnable returns for a null switch.
         */
        fun fromLightOrDev(plLightInfo: PLLightInfo? = null, plDevInfo: PLDevInfo? = null): JsPartyLightFeature {
            return JsPartyLightFeature(
                backLightEnable = with(Switch) { plLightInfo?.backLightMode.toEnable() },
                speedValue = plLightInfo?.LEDMovementSpeed,
                brightnessValue = plLightInfo?.lightBrightness,
                auracastEnable = AuracastMode.toEnable(plDevInfo?.auracastMode),
                danceModeEnable = with(Switch) { plDevInfo?.danceMode.toEnable() },
                soundDetectionEnable = with(Switch) { plDevInfo?.soundDetection.toEnable() }
            )
        }
    }
}
