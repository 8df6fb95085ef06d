package com.quavorio.music.player

import com.quavorio.log.Logger
import kotlinx.coroutines.delay

private class RefreshSleepTimerTicker(
    val remainSecs: Int,
    val model: OnePlayerViewModel
) {
    /**
     * Counts down from the live _sleepTimerRemainSecs value, not remainSecs, which is only logged.
     */
    suspend fun run(){
        Logger.d("OnePlayerViewModel", "refreshSleepTimerTicker() >>> start [$remainSecs]")
        delay(1000)
        // Count down once per second until the remaining value is missing or reaches zero
        while (model._sleepTimerRemainSecs.value ?: -1 > 0) {
            // Stops if the value was cleared after the loop check.
            val lastValue = model._sleepTimerRemainSecs.value ?: break
            val newValue = lastValue - 1
            model._sleepTimerRemainSecs.value = newValue
            delay(1000)
        }
    }
}
