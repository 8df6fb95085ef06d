/*
 * Holds a device's sleep-mode settings and converts them between a hex-string payload and the byte
 * array sent back over the protocol. parseAndSetSleepModeInfo walks the payload one record at a
 * time: it reads a two-character command code, splits off the value with
 * retTokenValueAndUnprocessedPayload, and stores the value in the matching property. infoBytes
 * goes the other way and writes each non-null property as a record headed by its command code. The
 * nested enums map wire codes to values, and most of their lookups fall back to a default entry
 * rather than failing. deepCopy and update move all seven properties between instances.
 */
package com.quavorio.command.partybox.gatt.sleep

import android.util.Log
import com.quavorio.util.append
import com.quavorio.util.getIntByteArray
import com.quavorio.util.getIntValueWith
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import java.io.Serializable

class SleepModeInfo: Serializable {

    companion object {
        const val TAG = "SleepModeInfo"
        /**
         * Fixed so that serialized instances still match this class under Java serialization when
         * its members change in compatible ways.
         */
        private const val serialVersionUID = -8388992208201897915L

        /**
         * Starts from a fresh instance, so properties missing from the payload keep their defaults
         * (false, 0 or null), and a code seen twice keeps its last value. Example: a record with
         * code "73" and token value "32" sets lightBrightness to 50.
         */
        @JvmStatic
        fun parseAndSetSleepModeInfo(receivedPayload: String): SleepModeInfo {
            val sleepModeInfo = SleepModeInfo()
            var payload = receivedPayload
            while(payload.isNotEmpty()) {
                // 提取command
                val commandStr = payload.substring(0, 2)
                // commandStr holds the first two characters as a hex command code; for example,
                // "75" gives 0x75 = 117, which is LightMode. The rest of the record is split off
                // by retTokenValueAndUnprocessedPayload.
                val allValues = retTokenValueAndUnprocessedPayload(payload)
                val tokenValue = allValues[0]
                // A null remainder becomes empty, which ends the loop.
                payload = allValues[1] ?: ""

                // The payload has already been advanced, so an empty value just skips this record.
                if(tokenValue.isNullOrEmpty()) {
                    continue
                }

                // A token with an unknown code is skipped; code
                // 0x72 maps to ResetMode, the first entry with that code, and falls to the empty
                // else branch.
                if(Command.entries.none { it.cmd == commandStr.toInt(16) }) {
                    continue
                }
                // The guard above ensures a match, so the Status fallback inside getCommandByCode
                // is not reached from here.
                val command = Command.getCommandByCode(commandStr.toInt(16))

                Log.d(TAG, "parseAndSetSleepModeInfo command:$command, tokenValue:$tokenValue")

                // 根据command解析value
                when(command) {
                    Command.Status -> {
                        // Only a value of exactly 1 counts as true, so "00" and "02" both give
                        // false.
                        sleepModeInfo.isActive = (tokenValue.toInt(16) == 1)
                    }
                    Command.LightBrightness -> {
                        sleepModeInfo.lightBrightness = tokenValue.toInt(16)
                    }
                    Command.TemperatureColor -> {
                        sleepModeInfo.temperatureColor = tokenValue.toInt(16)
                    }
                    Command.LightMode -> {
                        // Unknown mode codes become Static through getModeWithCode.
                        sleepModeInfo.lightMode = LightMode.getModeWithCode(tokenValue.toInt(16))
                    }
                    Command.Timer -> {
                        // The timer value goes through getIntValueWith instead of the plain hex
                        // parse used for the one-byte fields.
                        sleepModeInfo.timer = getIntValueWith(tokenValue)
                    }
                    Command.IsLightActive -> {
                        sleepModeInfo.isLightActive = (tokenValue.toInt(16) == 1)
                    }
                    Command.AmbientSound -> {
                        sleepModeInfo.ambientSound = getAmbientSound(tokenValue)
                    }
                    else -> {}
                }
            }
            Log.d(TAG, "parseAndSetSleepModeInfo: sleepModeInfo:$sleepModeInfo")
            return sleepModeInfo
        }

        @JvmStatic
        fun getAmbientSound(tokenValue: String): AmbientSound? {
            // The value needs at least four hex characters, two for the sound type and two for the
            // index, and shorter values give null. Example: "0103" gives type Ambient with index
            // 3, and "0205" gives Radio with index 5; characters after the fourth are ignored.
            if (tokenValue.length < 4) {
                return null
            }
            val typeString = tokenValue.substring(0, 2)
            // An unknown type code falls back to Ambient.
            val type = SoundType.geTypeWithCode(typeString.toInt(16))

            val indexString = tokenValue.substring(2, 4)
            val index = indexString.toInt(16)
            return AmbientSound(type, index)
        }
    }

    /**
     * The properties are nullable so that infoBytes can leave a record out; the booleans and
     * numbers start non-null, while lightMode and ambientSound start null.
     */
    var isActive: Boolean? = false
    var isLightActive: Boolean? = false
    var lightBrightness: Int? = 0
    var temperatureColor: Int? = 0
    var lightMode: LightMode? = null
    var timer: Int? = 0
    var ambientSound: AmbientSound? = null

    /**
     * The copy shares the same lightMode and ambientSound objects; AmbientSound has only val
     * properties, so neither object can be changed through the copy.
     */
    fun deepCopy(): SleepModeInfo {
        val sleepModeInfo = SleepModeInfo()
        sleepModeInfo.isActive = isActive
        sleepModeInfo.isLightActive = isLightActive
        sleepModeInfo.lightBrightness = lightBrightness
        sleepModeInfo.temperatureColor = temperatureColor
        sleepModeInfo.lightMode = lightMode
        sleepModeInfo.timer = timer
        sleepModeInfo.ambientSound = ambientSound
        return sleepModeInfo
    }

    /**
     * Overwrites all seven properties, nulls included, so a source with null fields clears those
     * values here.
     */
    fun update(sleepModeInfo: SleepModeInfo) {
        isActive = sleepModeInfo.isActive
        isLightActive = sleepModeInfo.isLightActive
        lightBrightness = sleepModeInfo.lightBrightness
        temperatureColor = sleepModeInfo.temperatureColor
        lightMode = sleepModeInfo.lightMode
        timer = sleepModeInfo.timer
        ambientSound = sleepModeInfo.ambientSound
    }

    override fun toString(): String {
        return "SleepModeInfo(" +
                "isActive=$isActive,"+
                "isLightActive=$isLightActive,"+
                " lightBrightness=$lightBrightness," +
                " temperatureColor=$temperatureColor," +
                " lightMode=$lightMode," +
                " timer=$timer," +
                " ambientSound=$ambientSound)"
    }

    // 输出bytes，用于协议发送
    fun infoBytes(): ByteArray {
        // Records are written in a fixed order: Status, LightBrightness, TemperatureColor,
        // LightMode, Timer, IsLightActive, AmbientSound. Null properties are skipped, so an
        // instance with every property null gives an empty array.
        var infoBytes = byteArrayOf()

        isActive?.let {
            val byteValue = if(it) 1 else 0
            infoBytes = append(infoBytes, Command.Status.cmd.toByte(), byteArrayOf(byteValue.toByte()))
        }
        lightBrightness?.let {
            // toByte keeps only the low eight bits, so 100 gives 0x64 but 300 would give 44.
            infoBytes = append(infoBytes, Command.LightBrightness.cmd.toByte(), byteArrayOf(it.toByte()))
        }

        temperatureColor?.let {
            infoBytes = append(infoBytes, Command.TemperatureColor.cmd.toByte(), byteArrayOf(it.toByte()))
        }

        lightMode?.let {
            infoBytes = append(infoBytes, Command.LightMode.cmd.toByte(), byteArrayOf(it.code))
        }

        timer?.let {
            // Timer builds its own header with a fixed length byte of 2, giving 0x76, 0x02 and
            // then the bytes from getIntByteArray.
            val allBytes = append(byteArrayOf(Command.Timer.cmd.toByte(), 2.toByte()), getIntByteArray(it) )
            infoBytes = append(infoBytes, allBytes)
        }

        isLightActive?.let {
            val byteValue = if(it) 1 else 0
            infoBytes = append(infoBytes, Command.IsLightActive.cmd.toByte(), byteArrayOf(byteValue.toByte()))
        }

        ambientSound?.let {
            // 7a 02 type index
            infoBytes = append(infoBytes, byteArrayOf(Command.AmbientSound.cmd.toByte(), 2.toByte(), it.type.code.toByte(), it.index.toByte()))
        }

        return infoBytes
    }

    enum class SoundType(val code: Int, val desc: String) {
        Ambient(1,"Ambient"),
        Radio(2,"Radio"),
        ;

        companion object {
            @JvmStatic
            fun geTypeWithCode(code: Int): SoundType {
                // Any code other than 1 or 2 gives Ambient.
                return entries.find { it.code == code } ?: Ambient
            }
        }
    }

    enum class Ambient(val index: Int, val desc: String) {
        ///< 0x01 : Forest
        /// 0x02 : Ocean
        /// 0x03 : Rain
        /// 0x04 : Wind chime
        /// 0x05 : Camp fire
        /// 0xee : Error – Broken Ambient Sound
        Forest(0x01, "Forest"),
        Ocean(0x02, "Ocean"),
        Rain(0x03, "Rain"),
        WindChime(0x04, "WindChime"),
        CampFire(0x05, "CampFire"),
        Error(0xee, "Broken Ambient Sound"),
        ;

        companion object {
            @JvmStatic
            fun getWithIndex(code: Int): Ambient {
                // Unknown indexes give Forest, whereas getAmbientByIndex returns null for them.
                return entries.find { it.index == code } ?: Forest
            }

            /**
             * Matches on desc, which differs from the entry name for Error ("Broken Ambient
             * Sound"). For example, "Rain" gives 3, and any text that matches nothing gives 1
             * (Forest).
             */
            fun getIndexWithName(desc: String): Byte {
                val ambient = entries.find { it.desc == desc } ?: Forest
                return ambient.index.toByte()
            }
        }
    }

    data class AmbientSound(val type: SoundType, val index: Int) : Serializable {
        companion object {
            /**
             * Returns null when the type is Radio or the index is not one of the six Ambient
             * indexes. For example, AmbientSound(Ambient, 0xee) gives Error and
             * AmbientSound(Radio, 1) gives null.
             */
            fun AmbientSound.getAmbientByIndex(): Ambient? {
                if(type == SoundType.Ambient) {
                    return when(index) {
                        Ambient.Forest.index -> Ambient.Forest
                        Ambient.Ocean.index -> Ambient.Ocean
                        Ambient.Rain.index -> Ambient.Rain
                        Ambient.WindChime.index -> Ambient.WindChime
                        Ambient.CampFire.index -> Ambient.CampFire
                        Ambient.Error.index -> Ambient.Error
                        else -> null
                    }
                }
                return null
            }
        }
    }

    enum class RingTone(val index: Int, val desc: String) {
        Rise(0x01, "Rise"),
        Solar(0x02, "Solar"),
        Groove(0x03, "Groove"),
        Buzzer(0x04, "Buzzer"),
        ;
    }

    enum class LightMode(val code: Byte, val desc: String) {
        Static(0x01, "static light"),
        Breathe(0x02, "breathe light"),
        ;

        companion object {
            @JvmStatic
            fun getModeWithCode(code: Int): LightMode {
                // The Int is cut to a byte before the comparison, so 0x101 also matches Static.
                // Unmatched codes give Static: 2 gives Breathe and 7 gives Static.
                return entries.find { it.code == (code.toByte()) } ?: Static
            }
        }
    }

    /**
     * Several entries share cmd 0x72 and differ only in value, so a lookup by cmd alone cannot
     * tell them apart.
     */
    enum class Command(val cmd: Int, val value: Int?, val desc: String) {
        Status(0x71, null,"1 bytes 0x01: Static 0x02: Breathe."),
        ResetMode(0x72, 0x01, "1 bytes 0x01: Reset Sleep Mode Light to Default. Device should reply to app with changed light information."),
        PreviewAmbientSound(0x72, 0x02, "0x02: Preview Ambient Sound."),
        StopPreviewAmbientSound(0x72, 0x03, "0x03: Stop Preview Ambient Sound."),
        SaveSleepMode(0x72, 0x30, "0x03: Save Sleep Mode Settings."),
        PreviewLight(0x72, 0x04, "0x04: Preview light."),
        LightBrightness(0x73, null, "1 bytes 0x00-0x64"),
        TemperatureColor(0x74, null, "1 bytes 0x00-0x64"),
        LightMode(0x75, null, "1 bytes 0x00-0x64"),
        Timer(0x76, null, "2 bytes Integer in little endian, unit is second."),
        IsLightActive(0x77, null, "1 byte 0x00: Off 0x01: On."),
        AmbientSound(0x7a, null, "2 bytes 1st byte:\n" +
                "Ambient sound type: 0x01: Ambient Sound 0x02: Radio.\n" +
                "Ambient Sound Audio index: 0x01: Forest\n" +
                "0x02: Ocean\n" +
                "0x03: Rain\n" +
                "0x04: Wind chime\n" +
                "0x05: Camp fire\n" +
                "0xee: Error – Broken Ambient Sound"),
        ;

        companion object {
            @JvmStatic
            fun getCommandByCode(code: Int): Command {
                // Returns the first entry with the code, so 0x72 always yields ResetMode, and an
                // unknown code yields Status.
                return entries.find { it.cmd == code } ?: Status
            }
        }
    }
}
