/*
 * Applies a map of device-reported features to the player view model's state. Each known feature
 * ID is looked up and cast to its expected payload type, and absent or mistyped entries are
 * skipped. Mute status is only logged. Song name, artist name and active audio source are left
 * untouched while isMoodSoundPlaying is set. After all entries are handled, the preferred input
 * source is set again unless a mood sound is playing.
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

/**
 * Applies reported device info features to the player state.
 */
suspend fun CamV5PlayerViewModel.onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>) {
    (devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation)?.let { audioOp ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> AudioOperation: ${audioOp.operation}")
        // PLAY sets playing to true, and PAUSE and STOP set it to false. Any other operation keeps
        // the current value.
        _playing.value = when (audioOp.operation) {
            V5AudioOperation.Operation.PLAY -> true
            V5AudioOperation.Operation.PAUSE, V5AudioOperation.Operation.STOP -> false
            else -> _playing.value
        }
    }

    (devInfoMap[V5DevInfoFeatID.AudioMuteStatus] as? V5AudioMuteStatus)?.let { muteStatus ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> AudioMuteStatus: ${muteStatus.isMuted}")
    }

    (devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume)?.let { volume ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> AudioVolume: ${volume.value}")
        // The reported value is passed on unchanged.
        postDeviceVolumeFor(volume.value)
    }

    (devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName)?.let { songName ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> SongName: ${songName.songName}")
        // Skip updates if mood sound is currently playing
        if (!isMoodSoundPlaying) {
            _songName.value = songName.songName
        } else {
            Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> ignoring SongName update - mood sound is playing")
        }
    }

    (devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName)?.let { artistName ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> ArtistName: ${artistName.artistName}")
        // Skip updates if mood sound is currently playing
        if (!isMoodSoundPlaying) {
            _artistName.value = artistName.artistName
        } else {
            Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> ignoring ArtistName update - mood sound is playing")
        }
    }

    (devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource)?.let { audioSource ->
        Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> ActiveAudioSource: ${audioSource.source}")
        // Skip updates if mood sound is currently playing
        if (!isMoodSoundPlaying) {
            // The protocol source is translated by mapV5AudioSource before it becomes the
            // preferred input source.
            setPreferredInputSource(this.mapV5AudioSource(audioSource.source))
        } else {
            Logger.d("CamV5PlayerViewModel", "onDevFeat() >>> ignoring ActiveAudioSource update - mood sound is playing, keeping MOOD source")
        }
    }

    // This runs on every call, even when the map has no ActiveAudioSource entry, and passes the
    // current inputSource value back to setPreferredInputSource.
    if (!isMoodSoundPlaying)
        setPreferredInputSource(this.inputSource.value)
}
