/*
 * Removes one alarm: it sends the device a remove command carrying only the alarm's ID, waiting up
 * to 10 seconds. On a true reply it drops that ID from the notify list, the device's shared alarm
 * info, the sorted list and the displayed list, then posts the outcome.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel.BTHorizonAlarmsViewModel.Companion.TAG
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.withTimeout

/**
 * Remove alarm from device and drop it from the local and shared alarm lists.
 */
internal suspend fun BTHorizonAlarmsViewModel.removeAlarmSuspend(alarm: AlarmInfo.Alarm) {
    Logger.d(TAG, "ALARM_RELATED removeAlarm alarm: $alarm")

    // An exception here, including a null alarm ID or the 10-second timeout, leaves the result
    // empty. The function then returns early and posts nothing to _removeAlarmLiveData.
    val requestResult = runCatching {
        val setAlarm = AlarmInfo.Alarm().apply {
            alarmID = alarm.alarmID!!
        }

        withTimeout(10000L) {
            mainDev.syncSetAlarmInfo(
                TAG, mainDev.getBLEProtocol(),
                setAlarm, cmd = AlarmInfo.Command.FunctionalityRemove
            )
        }
    }

    Logger.i(TAG, "ALARM_RELATED removeAlarm requestResult:${requestResult.getOrNull()}")

    val success = requestResult.getOrNull() ?: return

    // delete success.
    if (success) {
        // changed local array.
        notifyAlarmList = CopyOnWriteArrayList(notifyAlarmList.filter {
            it.alarmID != alarm.alarmID
        })

        // set global share data device alarm list.
        mainDev.alarmInfo?.apply {
            // The list is replaced with a new filtered list rather than edited in place; this step
            // is skipped when the device has no alarm info.
            this.alarmList = this.alarmList.filter {
                it.alarmID != alarm.alarmID
            }.toMutableList()
        }

        // alarm list the new sorted.
        alarmListSorted = sortedAlarmList(notifyAlarmList)

        // notify view refresh.
        _alarmListLiveData.postValue(_alarmListLiveData.value?.filter {
            it.alarmID != alarm.alarmID
        } as MutableList<AlarmInfo.Alarm>?)
    }
    // A false reply skips the list updates but still reaches the view as false.
    _removeAlarmLiveData.postValue(success)
}
