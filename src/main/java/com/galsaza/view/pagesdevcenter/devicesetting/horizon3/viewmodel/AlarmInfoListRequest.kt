/*
 * Asks mainDev for its alarm list via syncGetAlarmInfo with the AlarmList request type, and
 * returns that call's Boolean unchanged.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncGetAlarmInfo
import com.quavorio.getBLEProtocol

internal suspend fun BTHorizonAlarmsViewModel.requestAlarmInfoList(): Boolean {
    return mainDev.syncGetAlarmInfo(
        BTHorizonAlarmsViewModel.TAG, getBLEProtocol(mainDev),
        AlarmInfo.RequestType.AlarmList
    )
}
