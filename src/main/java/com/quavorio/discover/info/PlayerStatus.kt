package com.quavorio.discover.info

/**
 * The play status byte of the player info token (0x41).
 */
enum class PlayerStatus(val value: Int) {
    PLAYER_STATE_PAUSE(0),
    PLAYER_STATE_PLAY(1),
    PLAYER_STATE_NEXT(2),
    PLAYER_STATE_PREV(3);

    companion object {
        /** The status of a hex token value, null when it is none of them. */
        fun getStatus(hex: String?): PlayerStatus? {
            val v = hex?.trim()?.toIntOrNull(16) ?: return null
            return entries.firstOrNull { it.value == v }
        }
    }
}
