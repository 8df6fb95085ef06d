package com.quavorio.music.player

import com.quavorio.log.Logger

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
