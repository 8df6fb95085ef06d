/*
 * Sends the main device a volume preview for a wakeup sound, using the same request shape and
 * 10-second timeout as demo playback.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger

import kotlinx.coroutines.withTimeout

private suspend fun BTHorizonAlarmsViewModel.previewVolume(
    volume: Int,
    sound: AlarmInfo.WakeupSound,
) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED previewVolume sound: $volume")
    val requestResult = runCatching {
        // The new Alarm carries only the sound and volume set here.
        val requestAlarm = AlarmInfo.Alarm().also {
            it.wakeupSound = sound
            it.volume = volume
        }
        withTimeout(10000) {
            mainDev.syncSetAlarmInfo(
                logTag = BTHorizonAlarmsViewModel.TAG,
                protocol = mainDev.getBLEProtocol(),
                alarm = requestAlarm,
                cmd = AlarmInfo.Command.FunctionalityPreviewVolume
            )
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED previewVolume requestResult:${requestResult.getOrNull()}")
    // Failures and timeouts leave _previewVolumeLiveData unchanged; only a successful, non-null
    // reply is posted.
    requestResult.getOrNull()?.let {
        _previewVolumeLiveData.postValue(it)
    }
}
