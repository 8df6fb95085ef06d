/*
 * Gson target for an audio source list reply, whose error code arrives as text.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetDeviceAudioSourceListResponse(
        @SerializedName("error_code") val errorCode: String? = null,
        @SerializedName("audiosource_info") val audioSourceInfo: DeviceAudioSourceInfo? = null
) {
    /**
     * The match is an exact string match, so only "0" succeeds; null or "00" fail.
     */
    fun success() = "0" == errorCode
}
