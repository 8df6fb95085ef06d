/*
 * Sends the alarm to the main device via syncSetAlarmInfo over its BLE protocol with the stop-demo
 * command, returning the device's Boolean reply.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol

internal suspend fun BTHorizonAlarmsViewModel.stopPlayDemoWithSoundRequest(alarm: AlarmInfo.Alarm): Boolean {
    return mainDev.syncSetAlarmInfo(
        BTHorizonAlarmsViewModel.TAG,
        mainDev.getBLEProtocol(),
        alarm,
        cmd = AlarmInfo.Command.FunctionalityStopPlayDemo
    )
}
