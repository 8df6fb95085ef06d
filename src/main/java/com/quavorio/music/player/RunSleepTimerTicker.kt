/*
 * Decrements the view model's sleepCountDownSecs once per second until it is null or reaches zero.
 */
package com.quavorio.music.player

import com.quavorio.log.Logger
import kotlinx.coroutines.delay

internal suspend inline fun HomeBTV5PlayerViewModel.runSleepTimerTicker(remainSecs: Int) {
  Logger.d("HomeBTV5PlayerViewModel", "refreshSleepTimerTicker() >>> start [$remainSecs]")
  delay(1000)
  while (true) {
    val current = sleepCountDownSecs.value
    // remainSecs is only logged; the loop reads the live value, e.g. 2 becomes 1, then 0, then
    // stops.
    if (current == null || current <= 0) break
    sleepCountDownSecs.value = current - 1
    delay(1000)
  }
}
