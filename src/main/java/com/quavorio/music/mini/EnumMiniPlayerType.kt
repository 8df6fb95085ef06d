/*
 * Lists the kinds of mini-player row.
 */
package com.quavorio.music.mini

enum class EnumMiniPlayerType {
    PLAYER,
    MOMENT,
    RADIO;

    companion object {
        fun fromValue(original: Int?): EnumMiniPlayerType? {
            // A null value or an ordinal outside 0..2 returns null.
            return entries.find { original != null && it.ordinal == original }
        }
    }
}
