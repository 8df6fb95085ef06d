/*
 * Resets mood-sound state on either player view model, clearing the playing flag, name, image path
 * and cover URL, then requesting fresh player info.
 */
package com.quavorio.music.player

import com.quavorio.log.Logger

/**
 * Sets LiveData values directly rather than posting them, so it must be called on the main thread.
 */
suspend fun clearMoodSoundData(viewModel: CamV5PlayerViewModel) {
    // Clear all mood sound related LiveData
    viewModel.moodSoundPlaying.value = false
    viewModel.moodSoundName.value = null
    viewModel.moodSoundImagePath.value = null
    viewModel.albumCoverUrl.value = null
    viewModel.requestPlayerInfoFor()
    Logger.log("CamV5PlayerViewModel","clearMoodSoundData() >>> Mood sound data cleared")
}

/**
 * 清除 MoodSound 相关数据（协程版本）
 */
internal suspend fun LuxuryV5PlayerViewModel.clearMoodSoundData() {
    moodSoundPlayingLiveData.value = false
    moodSoundNameLiveData.value = null
    imagePathLiveData.value = null
    albumCoverUrlLiveData.value = null
    // The player-info request is made only after all four fields have been cleared.
    callRequestPlayerInfo()
    Logger.log("LuxuryV5PlayerViewModel", "clearMoodSoundData() >>> Mood sound data cleared")
}
