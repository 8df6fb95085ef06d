/*
 * Playback states, each paired with its lowercase string value.
 */
package com.quavorio.discover.info

enum class EnumMediaSourceStatus(val value: String) {
    PLAYING("playing"),
    PAUSED("paused"),
    STOPPED("stopped")
}
