package com.quavorio.music.player

import com.quavorio.log.Logger

suspend fun clearMoodSoundData(viewModel: CamV5PlayerViewModel) {
    // Clear all mood sound related LiveData
    viewModel.moodSoundPlaying.p(false)
    viewModel.moodSoundName.p(null)
    viewModel.moodSoundImagePath.p(null)
    viewModel.albumCoverUrl.p(null)
    // Player info is requested only after the mood sound fields and album cover are reset.
    viewModel.requestPlayerInfoFor()
    Logger.log("CamV5PlayerViewModel","clearMoodSoundData() >>> Mood sound data cleared")
}

/**
 * 清除 MoodSound 相关数据（协程版本）
 */
internal suspend fun LuxuryV5PlayerViewModel.clearMoodSoundData() {
    moodSoundPlayingLiveData.p(false)
    moodSoundNameLiveData.p(null)
    imagePathLiveData.p(null)
    albumCoverUrlLiveData.p(null)
    // Player info is requested again only after the mood sound fields are reset.
    callRequestPlayerInfo()
    Logger.log("LuxuryV5PlayerViewModel", "clearMoodSoundData() >>> Mood sound data cleared")
}
