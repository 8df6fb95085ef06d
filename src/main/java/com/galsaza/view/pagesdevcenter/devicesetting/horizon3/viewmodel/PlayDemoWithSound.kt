/*
 * Asks the main device to play a demo of a chosen wakeup sound at an optional volume, then
 * publishes the device's reply to observers.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger

import kotlinx.coroutines.withTimeout

suspend fun BTHorizonAlarmsViewModel.playDemoWithSound(
    sound: AlarmInfo.WakeupSound,
    volume: Int?,
) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED playDemoWithSound sound: $sound")
    // runCatching turns a thrown error or the timeout into a failed result, so the caller never
    // sees an exception and nothing is posted.
    val requestResult = runCatching {
        val requestAlarm = AlarmInfo.Alarm().also {
            it.wakeupSound = sound
            it.volume = volume
        }
        // The device gets 10 seconds (10000 ms) to answer before the request is abandoned.
        withTimeout(10000) {
            mainDev.syncSetAlarmInfo(
                logTag = BTHorizonAlarmsViewModel.TAG,
                protocol = mainDev.getBLEProtocol(),
                alarm = requestAlarm,
                cmd = AlarmInfo.Command.FunctionalityPlayDemo
            )
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED playDemoWithSound requestResult:${requestResult.getOrNull()}")

    // Only a successful, non-null reply is posted; postValue lets this run off the main thread.
    requestResult.getOrNull()?.let {
        _wakeupSoundLiveData.postValue(it)
    }
}
