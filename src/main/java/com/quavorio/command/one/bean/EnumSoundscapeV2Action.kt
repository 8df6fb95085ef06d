/*
 * Lists soundscape playback, preview and demo-track actions as integer codes. The helpers work on
 * raw Int? codes, so callers need not convert to the enum first. reverse gives the action that
 * undoes a given one, and isPlaying tells whether a code starts or continues sound; the instance
 * isPlaying delegates to the companion with its own value.
 */
package com.quavorio.command.one.bean

/**
 * Sound和Preview Sound状态枚举
 */
enum class EnumSoundscapeV2Action(val value: Int) {
    PLAYBACK(1),
    PLAYBACK_PLAY(2),
    PLAYBACK_STOP(3),
    PLAYBACK_PAUSE(4),
    PLAYBACK_RESUME(5),
    PREVIEW_PLAY(6),
    PREVIEW_STOP(7),
    DEMO_TRACK_PLAY(8),
    DEMO_TRACK_STOP(9);

    fun isPlaying(): Boolean {
        return EnumSoundscapeV2Action.Companion.isPlaying(this.value);
    }

    companion object {
        /**
         * PLAYBACK and PLAYBACK_PLAY both reverse to PLAYBACK_STOP, but PLAYBACK_STOP reverses to
         * PLAYBACK_PLAY, so reversing twice turns 1 into 2. Unknown codes and null pass through
         * unchanged.
         */
        fun reverse(action: Int?): Int? {
            return when (action) {
                PLAYBACK.value -> {
                    PLAYBACK_STOP.value;
                }
                PLAYBACK_PLAY.value -> {
                    PLAYBACK_STOP.value;
                }
                PLAYBACK_STOP.value -> {
                    PLAYBACK_PLAY.value;
                }
                PLAYBACK_PAUSE.value -> {
                    PLAYBACK_RESUME.value;
                }
                PLAYBACK_RESUME.value -> {
                    PLAYBACK_PAUSE.value;
                }
                PREVIEW_PLAY.value -> {
                    PREVIEW_STOP.value;
                }
                PREVIEW_STOP.value -> {
                    PREVIEW_PLAY.value;
                }
                DEMO_TRACK_PLAY.value -> {
                    DEMO_TRACK_STOP.value;
                }
                DEMO_TRACK_STOP.value -> {
                    DEMO_TRACK_PLAY.value;
                }
                else -> action;
            }
        }

        /**
         * Returns true for 1, 2, 5, 6 and 8. Stop and pause codes, unknown codes and null give
         * false.
         */
        fun isPlaying(action: Int?): Boolean {
            return when (action) {
                PLAYBACK.value -> true;
                PLAYBACK_PLAY.value -> true;
                PLAYBACK_RESUME.value -> true;
                PREVIEW_PLAY.value -> true;
                DEMO_TRACK_PLAY.value -> true;
                else -> false;
            }
        }
    }
}
