/*
 * Sends the device a settings update that sets only the snooze status, with a 10-second limit. It
 * posts the requested status to _snoozeStatusLiveData once the call returns without error.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel.Companion.TAG
import kotlinx.coroutines.withTimeout

/**
 * Send the alarm snooze status to the device.
 */
internal suspend fun BTHorizonAlarmsViewModel.setSnoozeStatusSuspend(status: Boolean) {
    Logger.d(TAG, "ALARM_RELATED setSnoozeStatus status: $status")

    val requestResult = runCatching {
        withTimeout(10000L) {
            val setting = AlarmInfo.Setting().apply {
                snoozeStatus = status
            }
            withTimeout(10000L) {
                mainDev.syncSetAlarmInfo(TAG, mainDev.getBLEProtocol(),
                    setting = setting, cmd = AlarmInfo.Command.FunctionalityUpdateSetting)
            }
        }
    }

    Logger.i(TAG, "ALARM_RELATED setSnoozeStatus requestResult:${requestResult.getOrNull()}")
    // Any exception, timeout included, returns without posting. Any non-null result, whatever its
    // value, lets the requested status be posted.
    requestResult.getOrNull() ?: return

    _snoozeStatusLiveData.postValue(status)
}
