/*
 * Applies a map of device feature payloads to the player view model's state: the playback flag,
 * volume, track metadata and audio source. Each entry is looked up by its feature ID and handled
 * on its own. Metadata and source updates are held back while isMoodPlaying() reports true.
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
 * Missing keys and payloads of an unexpected type are skipped by the safe cast, so a partial map
 * only touches the fields it carries.
 */
internal fun PortableV5PlayerViewModel.onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>) {
        (devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> AudioOperation: ${payload.operation}")
            // PLAY sets true, PAUSE and STOP set false, and any other operation keeps the current
            // value.
            playing.value = when (payload.operation) {
                V5AudioOperation.Operation.PLAY -> true
                V5AudioOperation.Operation.PAUSE -> false
                V5AudioOperation.Operation.STOP -> false
                else -> playing.value
            }
        }
        (devInfoMap[V5DevInfoFeatID.AudioMuteStatus] as? V5AudioMuteStatus)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> AudioMuteStatus: ${payload.isMuted}")
        }
        (devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> AudioVolume: ${payload.value}")
            // The device value goes to pushDeviceVolume unchanged.
            pushDeviceVolume(payload.value)
        }
        (devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> SongName: ${payload.songName}")
            // While mood sound plays, the device's song and artist names are dropped, so the
            // displayed metadata stays as it was.
            if (!isMoodPlaying()) {
                songName.value = payload.songName
            } else {
                Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> ignoring SongName update - mood sound is playing")
            }
        }
        (devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> ArtistName: ${payload.artistName}")
            if (!isMoodPlaying()) {
                artistName.value = payload.artistName
            } else {
                Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> ignoring ArtistName update - mood sound is playing")
            }
        }
        (devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource)?.also { payload ->
            Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> ActiveAudioSource: ${payload.source}")
            if (!isMoodPlaying()) {
                // The device source is converted with mapAudioSourceOf before it is applied.
                applyPreferredSource(mapAudioSourceOf(payload.source))
            } else {
                Logger.log("PortableV5PlayerViewModel", "onDevFeat() >>> ignoring ActiveAudioSource update - mood sound is playing, keeping MOOD source")
            }
        }
        // Re-apply the current input source unless mood sound is playing.
        if (!isMoodPlaying()) {
            // Runs on every call, even for an empty map, after all payloads have been handled.
            applyPreferredSource(inputSource.value)
        }
    }
