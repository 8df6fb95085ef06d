/*
 * Turns an alarm report into a feature-info object and passes it to notifyHorizon3Feature. Only
 * alarms flagged active are kept, each with its time as zero-padded hour and minute.
 */
package com.quavorio.webview.models

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.webview.Alarm
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import java.util.Locale

fun  AbsPBProtocolHybridViewModel.onAlarmInfo(alarmInfo: AlarmInfo?) {
    // A null report or null list sends nothing.
    alarmInfo?.alarmList?.let { alarmList ->
        val jsGetHorizon3FeatureInfo = JsGetHorizon3FeatureInfo()
        val alarmListFinished = mutableListOf<Alarm>()
        alarmList.forEach {
            if (it.isActiveAlarm == true) {
                val format = "%02d"
                // With Locale.ROOT, hour 7 and minute 5 become "07:05".
                val hour = String.format(Locale.ROOT, format, it.alarmTime?.hour)
                val minute = String.format(Locale.ROOT, format, it.alarmTime?.minute)
                val alarmTime = "$hour:$minute"
                alarmListFinished.add(
                    Alarm(
                        it.alarmID ?: 0,
                        alarmTime,
                        it.isLightActive ?: false
                    )
                )
            }
        }
        jsGetHorizon3FeatureInfo.alarms = alarmListFinished
        notifyHorizon3Feature(jsGetHorizon3FeatureInfo)
    }
}
