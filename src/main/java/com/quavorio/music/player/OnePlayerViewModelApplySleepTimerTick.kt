/*
 * Stores a tick's remaining seconds and refreshes the sleep timer ticker with them.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applySleepTimerTick(remainSecs: Int) {
    _sleepTimerRemainSecs.value = remainSecs
    refreshSleepTimerTicker(remainSecs)
}
