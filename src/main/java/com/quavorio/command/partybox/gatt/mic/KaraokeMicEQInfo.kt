package com.quavorio.command.partybox.gatt.mic

/**
 * Karaoke mic levels reported by the 0x72 reply and the 0x74 notification.
 */
data class KaraokeMicEQInfo(
    var karaokeVolumeLevel: Int = 0,
    var karaokeBassLevel: Int = 0,
    var karaokeTrebleLevel: Int = 0,
    var karaokeEchoLevel: Int = 0,
)
