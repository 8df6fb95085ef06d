/*
 * Copies a song-name update from the device into the player state and into v5Device, then calls
 * syncSongInfo to push the update on.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

private const val TAG = "PortableV5HybridViewModel"

internal suspend fun PortableV5HybridViewModel.onSongNameChanged(songName: V5SongName) {
    Logger.debug(TAG, "onSongNameChanged() >>> songName: ${songName.songName}")

    // While a mood-sound session is active, the device's title must not overwrite the mood-sound
    // name, so nothing is updated.
    if (moodSoundName) {
        Logger.debug(TAG, "onSongNameChanged() >>> mood sound session active, ignoring device song name")
        return
    }

    stateHolder.playerInfo().setSongName(songName.songName)
    device.v5Device?.setSongName(songName.songName)
    syncSongInfo()
}
