/*
 * Playback states of the sound feature, each paired with its camel-case string value.
 */
package com.quavorio.command.one.bean

/**
 * Sound功能的播放状态枚举
 */
enum class EnumSoundscapeV2State(val value: String) {
    IDLE("idle"),
    BEFORE_PLAYING("beforePlaying"),
    PLAYING("playing"),
    PAUSED("paused"),
    STOPPED("stopped");
}
