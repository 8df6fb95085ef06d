/*
 * Gson-mapped request pairing an integer operate code with optional mood sound data, with the
 * companion naming the known operate codes.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MoodSoundPlayerParams(
    @SerializedName("operate")
    val operate: Int? = null,
    @SerializedName("data")
    val data: MoodSoundPlayerInfo? = null
) : Serializable {
    /**
     * Named values for operate, numbered 1 to 4; any other integer has no name here.
     */
    companion object {
        const val OPERATE_START_PLAYER = 1
        const val OPERATE_STOP_PLAYER = 2
        const val OPERATE_PLAY_PAUSE = 3
        const val OPERATE_SET_VOLUME = 4
    }
}
