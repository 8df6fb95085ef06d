/*
 * Carries the feature names that Gson maps from the "features" key; an instance built without
 * arguments starts with an empty list.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GroupFeature(
    @SerializedName("features")
    var features: List<String> = emptyList(),
) : Serializable {

    /**
     * Known feature strings that entries of features can be compared against, such as
     * "deep_sleep".
     */
    companion object {
        const val DEEP_SLEEP = "deep_sleep"

        const val FLEX_LISTENING = "flex_listening"

        const val PERSONAL_LISTENING_MODE = "personal_listening_mode"

        const val PURE_VOICE = "pure_voice"

        const val REAR_SPEAKER_STATUS = "rear_speaker_status"

        const val SMART_SOUND_MODE = "smart_sound_mode"
    }
}
