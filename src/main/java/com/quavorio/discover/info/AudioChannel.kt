/*
 * Identifies which stereo channel a speaker plays. Integer, byte or decimal string codes are
 * converted to constants, and opposite swaps left and right. Unknown or null codes become
 * NONE_CHANNEL.
 */
package com.quavorio.discover.info

enum class AudioChannel(
    val value: Int,
    val channelName: String
) {
    NONE_CHANNEL(0, "NONE_CHANNEL"),
    STEREO_LEFT(1, "LEFT_CHANNEL"),
    STEREO_RIGHT(2, "RIGHT_CHANNEL");

    /**
     * NONE_CHANNEL has no opposite and maps to itself.
     */
    fun opposite(): AudioChannel {
        return when (this) {
            STEREO_LEFT -> STEREO_RIGHT
            STEREO_RIGHT -> STEREO_LEFT
            else -> NONE_CHANNEL
        }
    }


    companion object {
        fun getAudioChannel(digitChannel: Int?): AudioChannel {
            for (channel in entries) {
                if (digitChannel != null && channel.value == digitChannel) {
                    return channel
                }
            }
            return NONE_CHANNEL
        }

        fun getAudioChannel(digitChannel: Byte?): AudioChannel {
            for (channel in entries) {
                if (digitChannel != null && channel.value.toByte() == digitChannel) {
                    return channel
                }
            }
            return NONE_CHANNEL
        }

        /**
         * The string is read as decimal, not binary, so "2" gives STEREO_RIGHT and "x" falls to
         * NONE_CHANNEL.
         */
        fun getAudioChannel(channel: String?): AudioChannel {
            return if (channel.isNullOrBlank()) NONE_CHANNEL else getAudioChannel(channel.toIntOrNull())
        }
    }
}
