/*
 * Sends one alarm to mainDev through syncSetAlarmInfo with the IsActive command and returns that
 * call's Boolean; runEnableAlarm calls it under a timeout.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol

internal suspend fun BTHorizonAlarmsViewModel.requestEnableAlarm(alarm: AlarmInfo.Alarm): Boolean {
    return mainDev.syncSetAlarmInfo(
        BTHorizonAlarmsViewModel.TAG, getBLEProtocol(mainDev),
        alarm, cmd = AlarmInfo.Command.IsActive
    )
}
