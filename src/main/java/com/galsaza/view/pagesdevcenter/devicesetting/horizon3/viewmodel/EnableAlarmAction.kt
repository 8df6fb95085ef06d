/*
 * Sends an enable request for one alarm under a timeout and posts one Boolean per call to
 * _enableAlarmLiveData.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.log.Logger
import kotlinx.coroutines.withTimeout

internal suspend fun BTHorizonAlarmsViewModel.runEnableAlarm(alarm: AlarmInfo.Alarm) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED enableAlarm alarmInfo: $alarm")
    val requestResult = runCatching {
        // 10_000 milliseconds is 10 seconds; past that, withTimeout throws and runCatching records
        // a failure.
        withTimeout(10_000) {
            requestEnableAlarm(alarm)
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED enableAlarm requestResult:${requestResult.getOrNull()}")
    // A timeout or exception posts false, so observers learn that enabling did not succeed.
    _enableAlarmLiveData.postValue(requestResult.getOrDefault(false))
}
