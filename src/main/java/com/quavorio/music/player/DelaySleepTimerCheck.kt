package com.quavorio.music.player

import kotlinx.coroutines.delay

// Waits briefly, then asks the view model to refresh the sleep timer.
internal suspend fun FullPlayerFragment.delaySleepTimerCheck() {
    // Pauses 500 ms; the refresh is skipped if the view model is null.
    delay(500)
    playerViewModel?.getSleepTimer()
}
