/*
 * Asks the main device to stop the wakeup-sound demo for the given sound and volume, waiting at
 * most 10 seconds, then posts the Boolean reply to the stop-play LiveData.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.log.Logger
import kotlinx.coroutines.withTimeout

internal suspend fun BTHorizonAlarmsViewModel.stopPlayDemoWithSoundCoroutine(
    sound: AlarmInfo.WakeupSound,
    volume: Int?
) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED stopPlayDemoWithSound sound: $sound")
    val requestResult = runCatching {
        val alarm = AlarmInfo.Alarm().also {
            it.wakeupSound = sound
            it.volume = volume
        }
        // timeout
        withTimeout(10000) {
            stopPlayDemoWithSoundRequest(alarm)
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED stopPlayDemoWithSound requestResult:${requestResult.getOrNull()}")
    // A thrown error or 10-second timeout makes getOrNull return null, so observers receive
    // nothing.
    requestResult.getOrNull()?.let {
        _stopPlayWakeupSoundLiveData.postValue(it)
    }
}
