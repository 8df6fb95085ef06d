/*
 * Sends the alarm to the main device via syncSetAlarmInfo over its BLE protocol with the update
 * command, returning the Boolean reply.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol

internal suspend fun BTHorizonAlarmsViewModel.updateAlarmRequest(alarm: AlarmInfo.Alarm): Boolean {
    return mainDev.syncSetAlarmInfo(
        BTHorizonAlarmsViewModel.TAG,
        mainDev.getBLEProtocol(),
        alarm,
        cmd = AlarmInfo.Command.FunctionalityUpdate
    )
}
