/*
 * Builds the Gson request body for playing a tone, either on one device or as part of a group.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class PlayToneRequest(
    @SerializedName("mode") private val mode: Int,
    @SerializedName("group") private val group: Group?,
) {
    data class Group(
        @SerializedName("device_id") private val deviceId: String,
    )

    companion object {
        private const val MODE_SINGLE = 0
        private const val MODE_GROUP = 1

        /**
         * Pairs mode 0 with a null group.
         */
        fun createSingle(): PlayToneRequest {
            return PlayToneRequest(mode = MODE_SINGLE, group = null)
        }

        /**
         * Pairs mode 1 with a group holding the given device id.
         */
        fun createGroup(deviceId: String): PlayToneRequest {
            return PlayToneRequest(mode = MODE_GROUP, group = Group(deviceId = deviceId))
        }
    }
}
