/*
 * Builds the payload of an alarm GATT request under command ID 0x89 and checks the device's
 * acknowledgement. The constructor picks one branch by cmd, writes that command's header tag and
 * value, then adds the fields of alarm or setting that the branch uses. The create and update
 * branches share buildCreateAlarmPayload for the full field list. The finished bytes are stored in
 * the inherited payload and logged. Later, onNotify accepts a reply only if the companion ack
 * check passes, and then clears the response IDs registered at construction.
 */
package com.quavorio.command.partybox.gatt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.quavorio.util.append
import com.quavorio.util.getIntByteArray
import com.quavorio.util.toOneByte

/**
 * alarm and setting may be null; each branch skips its optional fields when the source it reads is
 * null, which leaves only the header tag and value.
 */
class SetAlarmInfoCommand(
    val alarm: AlarmInfo.Alarm?,
    val setting: AlarmInfo.Setting?,
    val cmd: AlarmInfo.Command
) : GeneralGattCommand() {
    companion object {
        const val TAG = "SetAlarmInfoCommand"

        /**
         * A reply counts as an acknowledgement only when its command ID is 0 and its payload
         * starts with 0x89 followed by 0. A null or one-byte payload fails before indexing, so
         * reading payload[1] cannot go out of bounds.
         */
        fun IGeneralCommand.ackSetAlarmInfoCommand(): Boolean {
            val payload  = this.payload
            if (this.commandID.toByte() != 0.toByte()) return false
            if (payload == null || payload.size < 2) return false
            return (0x89.toByte() == payload[0] && payload[1] == 0.toByte())
        }
    }

    init{
        commandID = 0x89.toByte()
        // 0 is the command ID that ackSetAlarmInfoCommand requires of a reply, so it is registered
        // as the expected response here.
        responseCommandIDs.add(0.toByte())

        var payload = byteArrayOf()
        when(cmd){
            AlarmInfo.Command.FunctionalityCreate -> {
                // Every branch starts with its command's own cmd tag and value; value is
                // force-unwrapped, so an entry whose value is null throws here.
                payload = append(payload,AlarmInfo.Command.FunctionalityCreate.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityCreate.value!!.toByte()))
                alarm?.let {
                   // false leaves out the alarm ID; the update branch below passes true, so there
                   // the ID leads the field list.
                   payload = append(payload,buildCreateAlarmPayload(alarm,false))
                }
            }

            AlarmInfo.Command.FunctionalityUpdate ->{
                payload = append(payload,AlarmInfo.Command.FunctionalityUpdate.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityUpdate.value!!.toByte()))
                alarm?.let {
                   payload = append(payload,buildCreateAlarmPayload(alarm,true))
                }
            }

            AlarmInfo.Command.IsActive ->{
                // IsActive is sent under the FunctionalityUpdate header and carries only the
                // active flag and the ID, not the full list that buildCreateAlarmPayload writes.
                payload = append(payload,AlarmInfo.Command.FunctionalityUpdate.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityUpdate.value!!.toByte()))
                alarm?.let {
                    // A null isActiveAlarm is encoded as 0x00, the same as false.
                    payload =  append(payload,AlarmInfo.Command.IsActive.cmd.toByte(),
                        if (it.isActiveAlarm == true) byteArrayOf(0x01) else byteArrayOf(0x00)
                    )
                    // The ID is framed by hand as tag, length 2, then the bytes from
                    // getIntByteArray.
                    it.alarmID?.let { id ->
                        payload = append(payload,append(byteArrayOf(AlarmInfo.Command.ID.cmd.toByte(), 2), getIntByteArray(id)))
                    }
                }
            }

            AlarmInfo.Command.FunctionalityRemove ->{

                payload = append(payload,AlarmInfo.Command.FunctionalityRemove.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityRemove.value!!.toByte()))

                val id = AlarmInfo.Command.ID.cmd.toByte()
                // Without an alarm ID, only the remove header is sent.
                alarm?.alarmID?.let{
                    payload = append(payload,append(byteArrayOf(id, 2), getIntByteArray(it)))
                }
            }
            AlarmInfo.Command.FunctionalityUpdateSetting ->{
                payload = append(payload,AlarmInfo.Command.FunctionalityUpdateSetting.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityUpdateSetting.value!!.toByte()))
                setting?.let {
                    // A null snoozeStatus is sent as 0x00, and a null setting sends only the
                    // header.
                    payload = append(payload,AlarmInfo.Command.SnoozeStatus.cmd.toByte(),
                        if (it.snoozeStatus == true) byteArrayOf(0x01) else byteArrayOf(0x00)
                    )
                }
            }

            AlarmInfo.Command.FunctionalityPlayDemo ->{
                payload = append(payload,AlarmInfo.Command.FunctionalityPlayDemo.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityPlayDemo.value!!.toByte()))
                alarm?.wakeupSound?.let {
                    val id = AlarmInfo.Command.WakeupSound.cmd.toByte()
                    // The wakeup sound is framed by hand as tag, length 2, type code, index; for
                    // example, type code 1 and index 3 give tag, 02, 01, 03.
                    payload = append(payload,byteArrayOf(id, 2) + byteArrayOf(it.type.code.toByte(), it.index.toByte()))
                }
                alarm?.volume?.let {
                    // Volume is narrowed with toByte, so a volume of 200 is sent as 0xC8.
                    payload = append(payload,AlarmInfo.Command.Volume.cmd.toByte(), byteArrayOf(it.toByte()))
                }
            }


            AlarmInfo.Command.FunctionalityStopPlayDemo ->{
                // Stopping the demo sends the same optional sound and volume fields as playing it,
                // and so does the volume preview below.
                payload = append(payload,AlarmInfo.Command.FunctionalityStopPlayDemo.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityStopPlayDemo.value!!.toByte()))
                alarm?.wakeupSound?.let {
                    val id = AlarmInfo.Command.WakeupSound.cmd.toByte()
                    payload = append(payload,byteArrayOf(id, 2) + byteArrayOf(it.type.code.toByte(), it.index.toByte()))
                }
                alarm?.volume?.let {
                    payload = append(payload,AlarmInfo.Command.Volume.cmd.toByte(), byteArrayOf(it.toByte()))
                }
            }

            AlarmInfo.Command.FunctionalityPreviewVolume ->{
                payload = append(payload,AlarmInfo.Command.FunctionalityPreviewVolume.cmd.toByte(), byteArrayOf(AlarmInfo.Command.FunctionalityPreviewVolume.value!!.toByte()))
                alarm?.wakeupSound?.let {
                    val id = AlarmInfo.Command.WakeupSound.cmd.toByte()
                    payload = append(payload,byteArrayOf(id, 2) + byteArrayOf(it.type.code.toByte(), it.index.toByte()))
                }
                alarm?.volume?.let {
                    payload = append(payload,AlarmInfo.Command.Volume.cmd.toByte(), byteArrayOf(it.toByte()))
                }
            }


            else ->{
            }
        }
        // The payload is assigned once, after the when, so each branch's bytes land in one place;
        // a command with no case falls to else and sends an empty payload.
        this.payload = payload

        Log.d(TAG,"ALARM_RELATED SetAlarmInfoCommand init content:" + this.dataHexString())
    }

    /**
     * Non-PartyBox devices and replies that fail the ack check return false without changing
     * anything. On success, only the response list is cleared; no alarm data is written to the
     * device.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Log.d(TAG,"ALARM_RELATED SetAlarmInfoCommand onReceive receivedPayload: " + receivedCommand.dataHexString())
        if (!receivedCommand.ackSetAlarmInfoCommand()) {
            Logger.w(TAG,"onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG,"onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }

    private fun decodeHex(str: String): ByteArray {
        if (str.length % 2 != 0) throw IllegalStateException("Must have an even length")

        return str.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    /**
     * Fields are passed to append as a tag with nullable value bytes, in a fixed order: the ID
     * when requested, time, light status, light start time, repeat type, custom days, wakeup
     * sound, sunrise, volume, active flag.
     */
    private fun buildCreateAlarmPayload(alarmInfo: AlarmInfo.Alarm, needSetAlarmID: Boolean): ByteArray {
        var payload = byteArrayOf()
        val id = AlarmInfo.Command.ID.cmd.toByte()
        if (needSetAlarmID) {
            Log.d(TAG,"buildCreateAlarmPayload alarmID:" + alarmInfo.alarmID)
            payload = append(payload,id,alarmInfo.alarmID?.let { getIntByteArray(it) })
        }

        // Times are three bytes: hour, minute, second. For example, 07:30:00 becomes 07 1E 00.
        payload = append(payload,AlarmInfo.Command.Time.cmd.toByte(),
            alarmInfo.alarmTime?.let { byteArrayOf(it.hour.toByte(),it.minute.toByte(),it.second.toByte()) })

        payload = append(payload,AlarmInfo.Command.LightStatus.cmd.toByte(),
            alarmInfo.isLightActive?.let {
                if (it) byteArrayOf(0x01) else byteArrayOf(0x00)
            })

        payload = append(payload,AlarmInfo.Command.LightStartsAt.cmd.toByte(),
            alarmInfo.lightStartAt?.let { byteArrayOf(it.hour.toByte(),it.minute.toByte(),it.second.toByte()) })

        payload = append(payload,AlarmInfo.Command.RepeatType.cmd.toByte(),
            alarmInfo.repeatType?.let { byteArrayOf(it.code.toByte()) })

        // The CustomRepeatDay field is written only when repeatType is Custom; other repeat types
        // omit it.
        if (AlarmInfo.RepeatType.Custom == alarmInfo.repeatType) {
            payload = append(payload,AlarmInfo.Command.CustomRepeatDay.cmd.toByte(),
                alarmInfo.customRepeatTypeValue?.toOneByte())
        }

        payload = append(payload,AlarmInfo.Command.WakeupSound.cmd.toByte(),
            alarmInfo.wakeupSound?.let {
                byteArrayOf(it.type.code.toByte(), it.index.toByte())
            })

        payload = append(payload,AlarmInfo.Command.IsSunrise.cmd.toByte(),
            alarmInfo.isSunRise?.let {
                byteArrayOf(if (it) 0x01 else 0x00)
            })

        payload = append(payload,AlarmInfo.Command.Volume.cmd.toByte(),
            alarmInfo.volume?.let { byteArrayOf(it.toByte()) }
        )

        payload = append(payload, AlarmInfo.Command.IsActive.cmd.toByte(),
           alarmInfo.isActiveAlarm?.let {
               byteArrayOf(if (it) 0x01 else 0x00)
           })

        return payload
    }
}
