package com.quavorio.music.player

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SleepCountDown
import com.quavorio.v5protocol.bean.devinfofeat.V5SleepSetting
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.v5protocol.bean.devinfofeat.V5UnsupportedFeatureList

private const val TAG = "HomeBTV5PlayerViewModel"

/**
 * Each feature is handled only when its key is present and its payload has the expected type; the
 * `as?` casts treat a null or mismatched payload as absent, so a map holding any subset of
 * features is fine.
 */
internal fun HomeBTV5PlayerViewModel.onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload?>) {
    val audioOperation = devInfoMap.get(V5DevInfoFeatID.AudioOperation) as? V5AudioOperation
    if (audioOperation != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioOperation: ${audioOperation.operation}")
        // Only PLAY, PAUSE and STOP set a fixed flag; any other operation passes
        // moodSoundPlayer.e() back in rather than forcing true or false.
        moodSoundPlayer.p(when (audioOperation.operation) {
            V5AudioOperation.Operation.PLAY -> true
            V5AudioOperation.Operation.PAUSE,
            V5AudioOperation.Operation.STOP -> false
            else -> moodSoundPlayer.e()
        })
    }

    // Mute status is only logged; nothing in this handler acts on it.
    val audioMuteStatus = devInfoMap.get(V5DevInfoFeatID.AudioMuteStatus) as? V5AudioMuteStatus
    if (audioMuteStatus != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioMuteStatus: ${audioMuteStatus.isMuted}")
    }

    val audioVolume = devInfoMap.get(V5DevInfoFeatID.AudioVolume) as? V5AudioVolume
    if (audioVolume != null) {
        Logger.d(TAG, "onDevFeat() >>> AudioVolume: ${audioVolume.value}")
        applyDeviceVolume(audioVolume.value)
    }

    val songName = devInfoMap.get(V5DevInfoFeatID.SongName) as? V5SongName
    if (songName != null) {
        Logger.d(TAG, "onDevFeat() >>> SongName: ${songName.songName}")
        // Song name, artist name and active source are each skipped while mood sound is playing,
        // and the check is repeated per field, so one map can apply some fields and skip others.
        if (!isMoodSoundPlaying()) {
            deviceName.p(songName.songName)
        } else {
            Logger.d(TAG, "onDevFeat() >>> ignoring SongName update - mood sound is playing")
        }
    }

    val artistName = devInfoMap.get(V5DevInfoFeatID.ArtistName) as? V5ArtistName
    if (artistName != null) {
        Logger.d(TAG, "onDevFeat() >>> ArtistName: ${artistName.artistName}")
        if (!isMoodSoundPlaying()) {
            this.artistName.p(artistName.artistName)
        } else {
            Logger.d(TAG, "onDevFeat() >>> ignoring ArtistName update - mood sound is playing")
        }
    }

    val activeAudioSource = devInfoMap.get(V5DevInfoFeatID.ActiveAudioSource) as? V5ActiveAudioSource
    if (activeAudioSource != null) {
        Logger.d(TAG, "onDevFeat() >>> ActiveAudioSource: ${activeAudioSource.source}")
        if (!isMoodSoundPlaying()) {
            applyInputSource(mapAudioSource(activeAudioSource.source))
        } else {
            Logger.d(
                TAG,
                "onDevFeat() >>> ignoring ActiveAudioSource update - mood sound is playing, keeping MOOD source"
            )
        }
    }

    val unsupportedFeatureList = devInfoMap.get(V5DevInfoFeatID.UnsupportedFeatureList) as? V5UnsupportedFeatureList
    if (unsupportedFeatureList != null) {
        applyUnsupportedFeatures(unsupportedFeatureList)
    }

    val sleepSetting = devInfoMap.get(V5DevInfoFeatID.SleepSetting) as? V5SleepSetting
    if (sleepSetting != null) {
        handleSleepSetting(sleepSetting)
    }

    val sleepCountDown = devInfoMap.get(V5DevInfoFeatID.SleepCountDown) as? V5SleepCountDown
    if (sleepCountDown != null) {
        handleSleepCountDown(sleepCountDown)
    }

    // Re-apply the current input source unless mood sound is playing
    if (!isMoodSoundPlaying()) {
        applyInputSource(inputSource.e())
    }
}
