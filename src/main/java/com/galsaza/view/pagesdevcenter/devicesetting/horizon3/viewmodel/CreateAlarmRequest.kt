/*
 * Sends one alarm to mainDev through syncSetAlarmInfo with the FunctionalityCreate command and
 * returns that call's Boolean; runCreateAlarm calls it under a timeout.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol

internal suspend fun BTHorizonAlarmsViewModel.requestCreateAlarm(alarm: AlarmInfo.Alarm): Boolean {
    return mainDev.syncSetAlarmInfo(
        BTHorizonAlarmsViewModel.TAG, getBLEProtocol(mainDev),
        alarm, cmd = AlarmInfo.Command.FunctionalityCreate
    )
}
