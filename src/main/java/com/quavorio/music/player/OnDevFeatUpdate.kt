/*
 * Applies one snapshot of device feature payloads to the player view model. Each feature is looked
 * up by its ID and safe-cast, so an absent or mismatched entry is skipped. Playback state and
 * volume always reach the model. Song, artist and source updates are dropped while mood sound
 * plays. The final step re-applies the current input source as the preferred source.
 */
package com.quavorio.music.player

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName

internal class OnDevFeatUpdate(
    private val devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
    private val model: LuxuryV5PlayerViewModel
) {

    fun update() {

        // The `as?` cast yields null when the key is absent or holds a different payload type, so
        // the block is skipped instead of throwing.
        val audioOperation = devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation
        if (audioOperation != null) {
            val model = model
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> AudioOperation: " + audioOperation.operation)

            model.playingLiveData.value =
                when (audioOperation.operation) {
                    V5AudioOperation.Operation.PLAY -> true
                    V5AudioOperation.Operation.PAUSE, V5AudioOperation.Operation.STOP -> false
                    else -> model.playingLiveData.value
                }
        }

        val muteStatus = devInfoMap[V5DevInfoFeatID.AudioMuteStatus] as? V5AudioMuteStatus
        // Mute status is only logged; no model state changes.
        if (muteStatus != null) {
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> AudioMuteStatus: " + muteStatus.isMuted)
        }

        val vol = devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume
        if (vol != null) {
            val model = model
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> AudioVolume: " + vol.value)
            // The raw device value is handed to the model; any scaling or clamping happens there.
            model.requestDeviceVolume(vol.value)
        }

        val song = devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName
        if (song != null) {
            val model = model
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> SongName: " + song.songName)
            // While mood sound plays, the device's track title would overwrite the mood display,
            // so it is ignored.
            if (!model.isMoodSoundPlaying()) {
                model.getSongLiveData().value = song.songName
            } else {
                Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> ignoring SongName update - mood sound is playing")
            }
        }

        val artistName = devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName
        if (artistName != null) {
            val model = model
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> ArtistName: " + artistName.artistName)
            if (!model.isMoodSoundPlaying()) {
                model.getArtistLiveData().value = artistName.artistName
            } else {
                Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> ignoring ArtistName update - mood sound is playing")
            }
        }

        val activeSource = devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource
        if (activeSource != null) {
            val model = model
            Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> ActiveAudioSource: " + activeSource.source)
            // Don't let the device's source override Mood playback
            if (!model.isMoodSoundPlaying()) {
                // The device's source is translated into the model's own source type before being
                // applied.
                model.setPreferredSource(model.mapV5Source(activeSource.source))
            } else {
                Logger.d("LuxuryV5PlayerViewModel", "onDevFeat() >>> ignoring ActiveAudioSource update - mood sound is playing, keeping MOOD source")
            }
        }

        // This runs whether or not the map held any entry. When no mood sound plays,
        // setPreferredSource is called again with the current input-source value, after any call
        // made above.
        if (!model.isMoodSoundPlaying()) {
            model.setPreferredSource(model.mInputSourceLiveData.value)
        }
    }
}
