/*
 * Sends a create-alarm request for one alarm, bounded by a timeout, and posts the Boolean result
 * to _createAlarmLiveData.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.log.Logger
import kotlinx.coroutines.withTimeout

internal suspend fun BTHorizonAlarmsViewModel.runCreateAlarm(alarm: AlarmInfo.Alarm) {
    Logger.d(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED createAlarm alarmInfo: $alarm")
    val requestResult = runCatching {
        // 10_000 is in milliseconds, so after 10 seconds withTimeout throws and runCatching
        // records it as a failure instead of letting it propagate.
        withTimeout(10_000) {
            requestCreateAlarm(alarm)
        }
    }
    Logger.i(BTHorizonAlarmsViewModel.TAG, "ALARM_RELATED createAlarm requestResult:${requestResult.getOrNull()}")
    // A timeout or exception posts false, so observers always learn the outcome of the request.
    requestResult.getOrNull()?.let { _createAlarmLiveData.postValue(it) }
    requestResult.onFailure { _createAlarmLiveData.postValue(false) }
}
