/*
 * Replaces the cached alarms with the reply's entries that have IDs, then posts a sorted copy to
 * observers.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo

private fun BTHorizonAlarmsViewModel.updateAlarmList(alarmInfo: AlarmInfo?) {
    // A null info or list returns early and leaves every cache untouched.
    val alarmList = alarmInfo?.alarmList?.filterNot {
        it.alarmID == null
    }?.toMutableList() ?: return
    mainDev.alarmInfo?.alarmList = alarmList
    notifyAlarmList.clear()
    notifyAlarmList.addAll(alarmList)
    _alarmListLiveData.postValue(sortedAlarmList(alarmList))
}
