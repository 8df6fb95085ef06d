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
