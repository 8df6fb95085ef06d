/*
 * Requests alarm data from a PartyBoxBTDevice with ID 0x78 and a one-byte request type, then
 * merges the 0x79 reply into the device's AlarmInfo. onNotify checks the reply, hex-encodes its
 * payload and passes it to parseAlarmInfo. That function branches on the leading request-type
 * byte: a settings reply replaces the setting, and any other type merges alarms by ID through
 * updateAlarmList, distinctLast and sortedAlarmList.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo.Alarm
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo.RequestType
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class ReqAlarmInfoCommand(val requestType: RequestType): GeneralGattCommand() {
    init {
        commandID = 0x78.toByte() //1 byte command id
        responseCommandIDs.add(0x79.toByte()) //response 79
        payload = byteArrayOf(requestType.type)
        Logger.d(TAG, "ALARM_RELATED ReqAlarmInfoCommand init command:${dataHexString()}")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if(device !is PartyBoxBTDevice) {
            return false
        }
        val commandID = receivedCommand.commandID
        val payload = receivedCommand.dataHexString()
        Logger.d(TAG,"onNotify:commandID = $commandID, payload = $payload")
        // Requires ID 0x79 and a non-empty payload; anything else returns false without clearing
        // the expected response IDs.
        if(!receivedCommand.ackReqAlarmInfoCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        responseCommandIDs.clear()
        Logger.d(TAG, "onNotify() >>> success")
        val receivedPayload = HexUtil.encodeHexStr(receivedCommand.payload)
        Logger.d(TAG, "ALARM_RELATED ReqAlarmInfoCommand onReceive called :$receivedPayload")
        parseAlarmInfo(device, receivedPayload!!)
        return true
    }

    companion object {
        const val TAG = "ReqAlarmInfoCommand"

        fun IGeneralCommand.ackReqAlarmInfoCommand(): Boolean {
            return commandID?.toByte() == 0x79.toByte() && !Tools.isNullOrEmpty(payload)
        }

        fun parseAlarmInfo(device: PartyBoxBTDevice, receivedPayload: String) {
            synchronized(receivedPayload) {
                // The first two hex characters are the request-type byte, so "02…" gives 2; the
                // body starts at index 2.
                val requestTypeValue = receivedPayload.substring(0, 2).toInt(16)
                val requestType = RequestType.getRequestType(requestTypeValue)
                Logger.d(TAG, "parseAlarmInfo requestType:${requestType}")
                val alarmInfo = device.alarmInfo ?: AlarmInfo()
                // Only replies longer than four hex characters are parsed; shorter ones reset the
                // device to a new AlarmInfo, dropping stored alarms and setting.
                if(receivedPayload.length > 4) {
                    when (requestType) {
                            RequestType.AlarmSetting -> {
                                alarmInfo.setting =
                                    alarmInfo.parseAlarmSetting(receivedPayload.substring(2))
                            }
                            else -> {
                                val updatedAlarmList =
                                    alarmInfo.parseAlarmList(receivedPayload.substring(2))
                                val alarmList = alarmInfo.alarmList
                                // updatedList is a separate list built by toMutableList, so
                                // clearing alarmList before addAll does not empty it.
                                if(alarmList != null && alarmList.isNotEmpty()) {
                                    val updatedList = updateAlarmList(alarmList, updatedAlarmList)
                                    alarmList.clear()
                                    alarmList.addAll(updatedList)
                                } else {
                                    // With no stored alarms the parsed list is kept as is, neither
                                    // deduplicated nor sorted.
                                    alarmInfo.alarmList = updatedAlarmList
                                }
                            }
                        }
                    Logger.d(TAG, "parseAlarmInfo: alarmInfo:${alarmInfo}")
                    device.alarmInfo = alarmInfo
                } else {
                    device.alarmInfo = AlarmInfo()
                    Logger.d(TAG, "parseAlarmInfo receivedPayload: alarm info is empty")
                }
            }
        }

        /**
         * Replaces alarms whose ID is already known and appends the new ones.
         */
        private fun updateAlarmList(alarmList: MutableList<Alarm>,
                                    updatedAlarmList: MutableList<Alarm>?): MutableList<Alarm> {
            if(alarmList.isNotEmpty()) {
                val updatedAlarmMap = alarmList.filter { it.alarmID != null }
                    .associateBy({ it.alarmID }, { it })

                // Incoming alarms with a null ID are dropped; a known ID replaces the first stored
                // alarm with that ID in place, and a new ID is appended. Example: stored [A1
                // 07:00, A2 09:00] plus incoming [A2 06:00, A3 08:00] gives [A1 07:00, A2 06:00,
                // A3 08:00], which sorting turns into [A2 06:00, A1 07:00, A3 08:00].
                updatedAlarmList?.filter { it.alarmID != null }?.forEach {
                    if(updatedAlarmMap.containsKey(it.alarmID)) {
                        val index = alarmList.indexOfFirst { alarm -> alarm.alarmID == it.alarmID }
                        if(index != -1) { alarmList[index] = it }
                    } else { alarmList.add(it) }
                }
            }
            // alarmList has already been changed in place; the returned list drops equal
            // duplicates and is then ordered by time.
            return sortedAlarmList(alarmList.distinctLast())
        }

        private fun sortedAlarmList(alarmList: List<Alarm>): MutableList<Alarm> {
            // compareBy puts a null alarmTime or null field before any value, and the sort is
            // stable, so ties keep their merged order.
            return alarmList.sortedWith(compareBy(
                { it.alarmTime?.hour },
                { it.alarmTime?.minute },
                { it.alarmTime?.second }))
                .toMutableList()
        }

        /**
         * Removes duplicates, keeping the last occurrence of each element.
         */
        private fun <T> List<T>.distinctLast(): List<T> {
            val result = ArrayList<T>()
            if (this.isNotEmpty()) {
                // Walks back from the end and inserts each unseen item at the front, so the last
                // occurrence wins and relative order is kept: [a, b, a, c] becomes [b, a, c].
                val iterator = this.listIterator(this.size)
                while (iterator.hasPrevious()) {
                    val item = iterator.previous()
                    if (!result.contains(item)) {
                        result.add(0, item)
                    }
                }
            }
            return result
        }
    }
}
