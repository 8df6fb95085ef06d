/*
 * Karaoke adjustment types, each pairing an integer code from 0 to 4 with a display label.
 */
package com.quavorio.command.partybox.gatt.mic

enum class KaraokeTypeEnum(val value: Int, val desc: String) {
    NONE(0, "None"),
    BASS(1, "Bass Type"),
    TREBLE(2, "Treble Type"),
    ECHO(3, "Echo Type"),
    VOLUME(4, "Volume Type")
}
