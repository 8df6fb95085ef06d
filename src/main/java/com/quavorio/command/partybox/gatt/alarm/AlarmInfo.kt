/*
 * Holds an alarm global setting and a list of alarms, and builds them by parsing hex-string
 * payloads made of tagged tokens. parseAlarmList walks length-prefixed entries and hands each
 * slice to parseAlarm, while parseAlarmSetting reads one length-prefixed block. Both read the
 * first two hex characters of a token as its tag, look it up in Command, and use
 * retTokenValueAndUnprocessedPayload to split off the token value and the remaining payload. Small
 * helpers decode values into times, wake-up sounds and custom repeat masks. The nested enums map
 * wire codes to named values, and their lookups return a fixed default for unknown codes instead
 * of failing.
 */
package com.quavorio.command.partybox.gatt.alarm

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.getIntValueWith
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import java.io.Serializable
import kotlin.random.Random

/**
 * The parse functions return new objects and never assign setting or alarmList themselves, so
 * callers must store their results here.
 */
class AlarmInfo: Serializable{
    var setting:Setting? = null
    var alarmList:MutableList<Alarm> = mutableListOf()
    companion object{
        private const val serialVersionUID = -7998938991360664513
        const val TAG = "TAG_AlarmInfo"
    }
    class Setting : Serializable {
        /**
         * Set only by parseAlarmSetting when a SnoozeStatus token arrives: a value of 1 gives true
         * and any other value gives false.
         */
        var snoozeStatus:Boolean? = false
        override fun toString(): String {
            return "Setting(snoozeStatus=$snoozeStatus)"
        }

    }
    class Alarm : Serializable {
        var alarmID:Int? = null
        var alarmTime:Timee? = null
        var isActiveAlarm:Boolean? = false
        var lightStartAt:Timee? = null
        var isLightActive:Boolean? = false
        var repeatType: RepeatType? = null
        /**
         * Seven '0'/'1' characters as produced by getCustomWeekday, where position i holds bit i
         * of the received mask.
         */
        var customRepeatTypeValue: String? = "0000000"

        var wakeupSound: WakeupSound? = null
        var isSunRise:Boolean? = false
        var volume:Int? = 0
        /**
         * Timee and WakeupSound are duplicated through data-class copy, so editing hour or minute
         * on the copy leaves the original alone. repeatType stays the same enum constant, and
         * because RepeatType.value is a var, writing it through either alarm changes it for every
         * holder of that constant.
         */
        fun deepCopy(): Alarm {
            val alarm = Alarm()
            alarm.alarmID = alarmID
            alarm.alarmTime = alarmTime?.copy()
            alarm.isActiveAlarm = isActiveAlarm
            alarm.lightStartAt = lightStartAt?.copy()
            alarm.isLightActive = isLightActive
            alarm.repeatType = repeatType
            alarm.customRepeatTypeValue = customRepeatTypeValue
            alarm.wakeupSound = wakeupSound?.copy()
            alarm.isSunRise = isSunRise
            alarm.volume = volume
            return alarm
        }

        /**
         * Equality uses alarmID only, so two alarms with the same ID but different times are equal
         * for list contains, indexOf, remove and for sets. Two alarms with null IDs are also
         * equal; hashCode matches this by mapping null to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Alarm

            if (alarmID != other.alarmID) return false

            return true
        }

        override fun hashCode(): Int {
            return alarmID ?: 0
        }

        override fun toString(): String {
            return "Alarm(alarmID=$alarmID, alarmTime=$alarmTime, isActiveAlarm=$isActiveAlarm, lightStartAt=$lightStartAt, isLightActive=$isLightActive, repeatType=$repeatType, customRepeatTypeValue=$customRepeatTypeValue, wakeupSound=$wakeupSound, isSunRise=$isSunRise, volume=$volume)"
        }

        companion object{
            @JvmStatic
            fun geneAlarmID():String{
                // The current milliseconds plus a random value from 1 to 9999 form the hash input,
                // so IDs generated in the same millisecond usually still differ.
                val timestamp = System.currentTimeMillis()
                val randomNumber = Random.nextInt(1, 10000)
                val input = "$timestamp$randomNumber"
                var md5 = Tools.md5ForString(input)
                // A null or blank hash falls back to the millisecond string, which the next step
                // then also cuts to four characters.
                if (md5.isNullOrBlank()){
                    md5 = System.currentTimeMillis().toString()
                }
                // The length is counted in characters, so any result longer than four keeps only
                // its first four characters.
                if (md5.length > MAX_ID_BYTE_LENGTH){
                    md5 = md5.substring(0, 4)
                }
                if (md5.length >= 2){
                    val firstByte = md5.substring(0 , 2)
                    // A leading "00" becomes "01"; replaceFirst hits that leading pair because it
                    // sits at index 0, so "00af" becomes "01af".
                    if ("00" == firstByte){
                        md5 = md5.replaceFirst("00", "01")
                    }
                }
                return md5
            }

            private const val MAX_ID_BYTE_LENGTH = 4
        }

    }

    /**
     * Built by getWakeupSound from a sound type code and an index.
     */
    data class WakeupSound(val type:SoundType, val index:Int):Serializable

    /**
     * Filled by getTimee from three hex bytes; hour and minute can be edited afterwards, but
     * second is fixed at construction.
     */
    data class Timee(var hour:Int, var minute:Int, val second:Int):Serializable
    /**
     * cmd is the tag code found in payloads. value is a sub-code set only on the seven 0x71
     * entries and is null for field tags.
     */
    enum class Command(val cmd:Int, val value:Int?, val desc:String){
        FunctionalityCreate(0x71, 0xC1, "1 bytes : Create Alarm."),
        FunctionalityUpdate(0x71, 0xC2, "1 bytes : Update Alarm."),
        FunctionalityRemove(0x71, 0xC3, "1 bytes : Remove Alarm."),
        FunctionalityPreviewVolume(0x71, 0xC4, "1 bytes : Preview Volume."),
        FunctionalityPlayDemo(0x71, 0xC5, "1 bytes : Play Demo (with Wake-up sound)."),
        FunctionalityUpdateSetting(0x71, 0xC6, "1 bytes : Update Alarm Global Setting."),
        FunctionalityStopPlayDemo(0x71, 0xC7, "1 bytes : Stop play Demo (with Wake-up sound)."),
        ID(0x72, null, "2 bytes Unique ID Generated by App."),
        Type(0x73, null, "2 bytes Unique ID Generated by App."),
        RepeatType(0x74, null, "2 bytes Unique ID Generated by App."),
        CustomRepeatDay(0x75, null, "2 bytes Unique ID Generated by App."),
        Time(0x76, null, "2 bytes Unique ID Generated by App."),
        IsSunrise(0x77, null, "2 bytes Unique ID Generated by App."),
        IsActive(0x78, null, "2 bytes Unique ID Generated by App."),
        Volume(0x79, null, "2 bytes Unique ID Generated by App."),
        WakeupSound(0x7A, null, "2 bytes WakeupSound"),
        LightStartsAt(0x7C, null, "3 bytes 1st byte: hour 2nd byte: minute 3rd byte: second."),
        LightStatus(0x7D, null, "1 byte 0x00: off 0x01: on"),
        SnoozeStatus(0x7E, null, "1 byte 0x00: off 0x01: on"),
        ;
        companion object{
            @JvmStatic
            fun getCommandByCode(code:Int):Command{
                return values().firstOrNull {
                    it.cmd == code
                }?: FunctionalityCreate
            }
        }
    }

    enum class SoundType(val code:Int, val desc:String) {
        PresetRadioStation(1, "PresetRadioStation"),
        RingTone(2, "RingTone");
        companion object{
            /**
             * Unknown codes fall back to PresetRadioStation.
             */
            fun geTypeWithCode(code:Int):SoundType{
                return values()
                    .filter {
                        it.code == code
                    }
                    .firstOrNull()?:PresetRadioStation
            }
        }
    }


    /**
     * value is a var on an enum constant, so it is process-wide state shared by every user of that
     * constant; Custom starts at "0000000".
     */
    enum class RepeatType(val code:Int, var value:String? = null, val desc:String) {
        EveryDay(0x01,null,  "Everyday"),
        Once(0x02, null, "Once"),
        Weekday(0x03,null, "Weekday"),
        Weekend(0x04,  null, "Weekend"),
        Custom(0xC1,"0000000",  "Custom"),
        ;

        override fun toString(): String {
            return "RepeatType(code=$code, value=$value, desc='$desc')"
        }

        companion object{
            @JvmStatic
            fun getTypeByCode(code:Int):RepeatType{
                return values()
                    .firstOrNull {
                    it.code == code
                }?: EveryDay
            }
        }

    }
    enum class WeekDay(val code:Int, val desc:String) {
        Sunday(0,"Sunday"),
        Monday(1,"Monday"),
        Tuesday(2,"Tuesday"),
        Wednesday(3,"Wednesday"),
        Thursday(4,"Thursday"),
        Friday(5,"Friday"),
        Saturday(6,"Saturday"),
    }
    enum class RingTone(val code:Int, val desc:String) {
        Daybreak(0x01,"Daybreak"),
        Sunbeam(0x02,"Sunbeam"),
        SoftChimes(0x03,"Soft Chimes"),
        Forest(0x04,"Forest"),
        Buzzer(0x05,"Buzzer"),
    }

    enum class AmbientAudio(val code:Int, val desc:String) {
        Forest(0x01,"Forest"),
        Rain(0x02,"Rain"),
        Ocean(0x03,"Ocean"),
    }
    enum class AlarmType(val code:Int, val desc:String) {
        Sunrise(0x01,"Sunrise"),
        Normal(0x02,"Normal"),
        ;
        companion object{
            @JvmStatic
            fun getTypeByCode(code:Int):AlarmType{
                return values().firstOrNull {
                    it.code == code
                }?: Sunrise
            }
        }
    }

    enum class Functionality(val code:Int, val desc:String) {
        CreateAlarm(0xC1,"Create Alarm"),
        UpdateAlarm(0xC2, "Update Alarm"),
        RemoveAlarm(0xC3, "Remove Alarm"),
        TurnOnTime(0xC4,"Turn on Time Display on Device"),
        TurnOffTime(0xC5,"Turn off Time Display on Device"),
        SetLightBeginning(0xC6," Set Light beginning"),
        ;
        companion object{
            @JvmStatic
            fun getByCode(code:Int):Functionality{
                return values().firstOrNull {
                    it.code == code
                }?: CreateAlarm
            }
        }
    }

    enum class RequestType(val type:Byte, val desc:String ) {
        AlarmList(0x00, "request all alarms."),
        Alarm(0x01, "request alarm with specified Alarm ID."),
        AlarmSetting(0x02, "request alarm global settings.");

        companion object{
            @JvmStatic
            fun getRequestType(type:Int): RequestType {
                return values().firstOrNull {
                    it.type == type.toByte()
                }?: AlarmList
            }


        }
    }
    /**
     * The first two hex characters are a byte length; zero means no setting and returns null. A
     * non-zero length is otherwise unused, and the rest is parsed until empty. Nothing here
     * catches exceptions, so a payload shorter than two characters or non-hex text reaches the
     * caller as an exception.
     */
    fun parseAlarmSetting(receivedPayload: String):Setting?{
        val length = receivedPayload.substring(0, 2).toInt(16)
        if (length == 0){
            return null
        }
        var unprocessedPayload = receivedPayload.substring(2)
        Logger.d(TAG, "ALARM_RELATED parseAlarmSetting :$unprocessedPayload")

        val setting = Setting()
        loop@while (unprocessedPayload.isNotEmpty()){
            // The tag must be read before the helper consumes the token, because the helper
            // returns only the value and the remainder.
            val commandCode = unprocessedPayload.substring(0, 2)
            val pair = retTokenValueAndUnprocessedPayload(unprocessedPayload)
            val tokenValue = pair[0]
            // A null remainder counts as empty and ends the loop. The loop moves forward only
            // because the helper returns a shorter remainder each time.
            unprocessedPayload = pair[1] ?: ""

            // Empty values are skipped, but the remainder has already advanced, so the loop still
            // progresses.
            if (tokenValue.isNullOrEmpty()){
                continue@loop
            }
            val command = Command.getCommandByCode(commandCode.toInt(16))
            Logger.d(TAG, "ALARM_RELATED parseAlarmSetting command:$command, tokenValue:$tokenValue")
            when(command){
                Command.SnoozeStatus -> setting.snoozeStatus = tokenValue.toInt(16) == 1
                else -> { }
            }
        }
        Logger.d(TAG, "ALARM_RELATED parseAlarmSetting: $setting")
        return setting
    }
    /**
     * Alarm entries follow each other with no outer length, and parsing continues until the
     * payload is used up.
     */
    fun parseAlarmList(receivedPayload: String): MutableList<Alarm> {
        var unprocessedPayload = receivedPayload
        val alarmList = mutableListOf<Alarm>()
        // Each alarm entry is prefixed by one byte giving its length in bytes
        loop@while (unprocessedPayload.isNotEmpty() && unprocessedPayload != ""){
            val hexStringLengthHex = unprocessedPayload.substring(0, 2)
            val lengthOfHexString = hexStringLengthHex.toInt(16)
            Logger.i(TAG, "ALARM_RELATED parseAlarmList unprocessedPayload 0:$unprocessedPayload")
            Logger.d(TAG, "ALARM_RELATED parseAlarmList unprocessedPayload length: $lengthOfHexString")
            // Example: prefix "03" means 3 bytes, which is 6 hex characters plus the 2-character
            // prefix, giving 8; the entry is characters 2 to 7.
            val hexStringLength = lengthOfHexString * 2 + 2
            // A truncated final entry stops parsing; alarms already parsed are returned and the
            // leftover text is dropped.
            if (hexStringLength > unprocessedPayload.length){
                Logger.d(TAG, "ALARM_RELATED parseAlarmList -1:${unprocessedPayload.length},hexStringLength=$hexStringLength")
                break@loop
            }
            val currentPayload = unprocessedPayload.substring(2, hexStringLength)
            Logger.i(TAG, "ALARM_RELATED parseAlarmList currentPayload: $currentPayload")
            val alarm = parseAlarm(currentPayload)
            if (alarm != null){
                alarmList.add(alarm)
            }
            // When the entry reaches exactly the end of the payload, the remainder becomes empty
            // and the loop ends.
            unprocessedPayload = if (hexStringLength < unprocessedPayload.length){
                unprocessedPayload.substring(hexStringLength)
            }else{
                ""
            }
            Logger.i(TAG, "ALARM_RELATED parseAlarmList unprocessedPayload 1:$unprocessedPayload")
        }
        Logger.d(TAG, "ALARM_RELATED parseAlarmList:$alarmList")
        return alarmList
    }
    /**
     * Any exception during decoding is logged and swallowed. The alarm is returned holding
     * whatever fields were set before the failure, and the result is never null. Tags without a
     * branch, such as Command.Type, are ignored.
     */
    private fun parseAlarm(receivedPayload: String):Alarm{
        val alarm = Alarm()
        try {
            var unprocessedPayload = receivedPayload
            loop@while (unprocessedPayload.isNotEmpty()){
                val commandCode = unprocessedPayload.substring(0, 2)
                val pair = retTokenValueAndUnprocessedPayload(unprocessedPayload)
                val tokenValue = pair[0]
                unprocessedPayload = pair[1] ?: ""
                if (tokenValue.isNullOrEmpty()){
                    continue@loop
                }
                val command = Command.getCommandByCode(commandCode.toInt(16))
                Logger.d(TAG, "parseAlarm command:$command, tokenValue:$tokenValue")
                when(command){
                    Command.ID -> alarm.alarmID = getIntValueWith(tokenValue)
                    Command.RepeatType -> alarm.repeatType = RepeatType.getTypeByCode(tokenValue.toInt(16))
                    Command.CustomRepeatDay -> alarm.customRepeatTypeValue = getCustomWeekday(tokenValue)
                    Command.Time -> alarm.alarmTime = getTimee(tokenValue)
                    // Volume is read as hex, so "32" gives 50.
                    Command.Volume -> alarm.volume = tokenValue.toInt(16)
                    Command.WakeupSound -> alarm.wakeupSound = getWakeupSound(tokenValue)
                    Command.LightStartsAt -> alarm.lightStartAt = getTimee(tokenValue)
                    // Only a value equal to 1 turns these flags on, and any other value turns them
                    // off.
                    Command.IsActive -> alarm.isActiveAlarm = tokenValue.toInt(16) == 1
                    Command.LightStatus -> alarm.isLightActive = tokenValue.toInt(16) == 1
                    Command.IsSunrise -> alarm.isSunRise = tokenValue.toInt(16) == 1
                    else -> {}
                }
            }
        }catch (e:Exception){
            Logger.e(TAG, "ALARM_RELATED parseAlarm exception:${e.message}")
        }
        Logger.d(TAG, "ALARM_RELATED parseAlarm alarm:$alarm")
        return alarm
    }
    /**
     * Example: "41" is 65, which pads to "01000001", reverses to "10000010", and is cut to
     * "1000001". Reversing puts bit 0 first, and the 7-character cut drops higher bits.
     */
    private fun getCustomWeekday( tokenValue: String):String{
        return tokenValue.toInt(16).toPaddedBinaryString().reversed().substring(0, 7)
    }
    private fun Int.toPaddedBinaryString(): String {
        // "%8s" left-pads with spaces to at least eight characters, and the spaces are then turned
        // into zeros: 5 becomes "101", then "     101", then "00000101". Negative numbers give 32
        // characters.
        return String.format("%8s", Integer.toBinaryString(this)).replace(' ', '0')
    }
    /**
     * Both two-character fields are parsed with toInt(), which is base 10: "0203" gives RingTone
     * with index 3. An unmatched type falls back to PresetRadioStation. Input shorter than four
     * characters returns null, and extra characters are ignored.
     */
    private fun getWakeupSound( tokenValue: String):WakeupSound?{
        if (tokenValue.length >= 4) {
            val type = SoundType.geTypeWithCode(tokenValue.substring(0, 2).toInt())
            var index = tokenValue.substring(2, 4).toInt()
            return WakeupSound(type, index)
        }
        return null
    }
    /**
     * Reads hour, minute and second as hex bytes, so "071E00" gives 7:30:00. Input shorter than
     * six characters returns null, and extra characters are ignored.
     */
    private fun getTimee( tokenValue: String): Timee?{
        if (tokenValue.length >= 6) {
            val hourHex = tokenValue.substring(0, 2)
            val minutesHex = tokenValue.substring(2, 4)
            val secondsHex = tokenValue.substring(4, 6)
            val hour = hourHex.toInt(16)
            val minute = minutesHex.toInt(16)
            val seconds = secondsHex.toInt(16)
            return Timee(hour, minute, seconds)
        }
        return null
    }

    override fun toString(): String {
        return "AlarmInfo(setting=$setting, alarmList=$alarmList)"
    }


}
