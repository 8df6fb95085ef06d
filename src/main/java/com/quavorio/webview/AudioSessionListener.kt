/*
 * Rebuilds the mood sound player's loudness enhancer whenever the player's audio session ID
 * changes.
 */
package com.quavorio.webview

import androidx.media3.common.Player

class AudioSessionListener internal constructor() : Player.Listener {
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        MoodSoundPlayer.configureLoudnessEnhancer(audioSessionId)
    }
}
