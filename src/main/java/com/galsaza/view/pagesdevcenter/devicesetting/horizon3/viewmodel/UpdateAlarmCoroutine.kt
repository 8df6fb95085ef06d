/*
 * Pushes an edited alarm to the device through updateAlarmRequest within a 10-second timeout and
 * posts the Boolean reply to the update LiveData.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.log.Logger
import kotlinx.coroutines.withTimeout

internal suspend fun BTHorizonAlarmsViewModel.updateAlarmCoroutine(alarm: AlarmInfo.Alarm) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED updateAlarm alarmInfo: $alarm")
    val requestResult = runCatching {
        // timeout
        withTimeout(10000) {
            updateAlarmRequest(alarm)
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED updateAlarm requestResult:${requestResult.getOrNull()}")
    // On an error or timeout the result is null and nothing is posted.
    requestResult.getOrNull()?.let {
        _updateAlarmLiveData.postValue(it)
    }
}
