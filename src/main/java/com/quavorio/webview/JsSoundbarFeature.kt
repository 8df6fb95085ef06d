/*
 * Gson-mapped models for a soundbar's feature state. JsSoundbarFeature is the read form and nests
 * audio sync, rear speaker and smart mode objects. SetSoundbarFeature is the write form and holds
 * the audio sync setting and rear speaker level as single integers. Both classes share SmartMode.
 * Every property is nullable and defaults to null, apart from SmartMode.autoSwitch.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class JsSoundbarFeature(
        @SerializedName("audioSync")
        val audioSync: JsAudioSync? = null,
        @SerializedName("rearSpeaker")
        val rearSpeaker: JsRearSpeaker? = null,
        @SerializedName("supportPersonalListeningMode")
        val supportPersonalListeningMode: Boolean? = null,
        @SerializedName("supportMultiChannel")
        val supportMultiChannel: Boolean? = null,
        @SerializedName("supportSoundTuning")
        val supportSoundTuning: Boolean? = null,
        @SerializedName("supportBroadcasting")
        val supportBroadcasting: Boolean? = null,
        @SerializedName("pureVoiceStatus")
        val pureVoiceStatus: Boolean? = null,
        val supportWireless: Boolean? = null,
        @SerializedName("smartMode")
        val smartMode: SmartMode? = null,
) {
    // smartMode is not part of the string form
    override fun toString(): String =
            "JsSoundbarFeature(audioSync=$audioSync, rearSpeaker=$rearSpeaker" +
                    ", supportPersonalListeningMode=$supportPersonalListeningMode, supportMultiChannel=" +
                    "$supportMultiChannel, supportSoundTuning=$supportSoundTuning, supportBroadcasting=" +
                    "$supportBroadcasting, pureVoiceStatus=$pureVoiceStatus, supportWireless=$supportWireless" +
                    ")"

    data class JsAudioSync(
            @SerializedName("level")
            val level: Int? = null,
            @SerializedName("enable")
            val enable: Boolean? = null
    )

    /**
     * autoSwitch defaults to false rather than null when a SmartMode is built without it.
     */
    data class SmartMode(
            @SerializedName("autoSwitch")
            val autoSwitch: Boolean? = false,
            @SerializedName("activeIndex")
            val activeIndex: Int? = null,
            @SerializedName("supportList")
            val supportList: List<Int>? = null
    )

    /**
     * Level and status are kept as raw integer codes.
     */
    data class JsRearSpeaker(
            @SerializedName("level")
            val level: Int? = null,
            @SerializedName("status")
            val status: Int? = null
    )

    /**
     * Sends audio sync and rear speaker level as bare integers, unlike the nested objects in the
     * read form.
     */
    data class SetSoundbarFeature(
            @SerializedName("audioSync")
            val audioSync: Int? = null,
            @SerializedName("rearSpeakerLevel")
            val rearSpeakerLevel: Int? = null,
            @SerializedName("pureVoiceStatus")
            val pureVoiceStatus: Boolean? = null,
            @SerializedName("smartMode")
            val smartMode: SmartMode? = null
    )
}
