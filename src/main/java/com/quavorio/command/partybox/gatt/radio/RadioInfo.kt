/*
 * Holds the state of a speaker's FM/DAB radio and converts it to and from a tag-value wire format.
 * Incoming data arrives as a hex string: parseStationList splits it into length-prefixed station
 * records, parseStation reads each record's tags into a Station, and parseRadioConfig reads a
 * settings block that follows a one-byte presence flag. The Command enum supplies every tag code,
 * and its 0x71 entries also carry action sub-codes. Going the other way, Station's byte builders
 * write the same tags as raw bytes. RadioInfo and its nested classes are Serializable, and
 * deepCopy lets a snapshot be changed without touching the original.
 */
package com.quavorio.command.partybox.gatt.radio

import android.util.Log
import com.quavorio.util.append
import com.quavorio.util.getFloatValueWith
import com.quavorio.util.getFloatValueWith2
import com.quavorio.util.getIntFullByteArray
import com.quavorio.util.getIntValueWithFullByte
import com.quavorio.util.retTokenValueAndUnprocessedPayload
import com.quavorio.util.roundTo2DecimalPlaces
import com.raltator.ble.utils.HexUtil
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RadioInfo : Serializable {

    var setting: Setting? = null
    var requestType: RequestType? = null
    var functionality: Command? = null
    var currentStation: Station? = null
    var currentRadioType: Type? = null
    /**
     * Both lists start empty but are nullable, so deepCopy and toString use safe calls and keep a
     * null list as null.
     */
    var presetStationList: MutableList<Station>? = ArrayList()
    var scannedStationList: MutableList<Station>? = ArrayList()

    fun deepCopy(): RadioInfo {
        val data = RadioInfo()
        // Setting, currentStation and the preset and scanned lists get fresh copies, including
        // copies of each Station element.
        data.setting = setting?.deepCopy()
        // Enum constants are shared as they are, since each constant has only one instance.
        data.requestType = requestType
        data.functionality = functionality
        data.currentStation = currentStation?.deepCopy()
        data.currentRadioType = currentRadioType
        data.presetStationList = presetStationList?.map { it.deepCopy() }?.toMutableList()
        data.scannedStationList = scannedStationList?.map { it.deepCopy() }?.toMutableList()
        return data
    }

    enum class RequestType(val type: Int, val desc: String) {
        AllPreset(0, "request all preset Radio FM and DAB."),
        FMPreset(1, "request all preset Radio FM."),
        DABPreset(2, "request all preset Radio DAB."),
        RadioSetting(3, "request radio settings."),
        LastStation(4, "request last FM Radio or DAB"),
        DeviceNotify(255, "device push/or scan result.");

        companion object {
            @JvmStatic
            fun getRequestType(type: Int?): RequestType {
                // Any code with no matching entry, and a null code, falls back to AllPreset; for
                // example 7 gives AllPreset, not null.
                val result = RequestType.entries.find { it.type == type }
                return result ?: AllPreset
            }
        }
    }

    /**
     * cmd is the tag byte on the wire. Only the 0x71 entries set value, which names the action;
     * the data tags leave it null.
     */
    enum class Command(val cmd: Int, val value: Int?, val desc: String) {

        FunctionalityScan(0x71, 0xC1, "1 byte 0xC1: Scan to find all as specified Radio Type."),
        FunctionalityStopScan(0x71, 0xC2, "1 byte 0xC2: Stop Scan."),
        FunctionalityActiveStation(0x71, 0xC3, "1 byte 0xC3: Set Active Station. Must with station’s frequency."),
        FunctionalityRemoveStation(0x71, 0xC4, "1 byte 0xC4: Remove Station. Must with station’s frequency."),
        FunctionalityUpdateStation(0x71, 0xC5, "1 byte 0xC5: Update preset station status/index. Must with station’s frequency."),
        FunctionalityScanResult(0x71, 0xC6, "1 byte 0xC6: Return Scan Result."),
        FunctionalityPlay(0x71, 0xC7, "1 byte 0xC7: Play."),
        FunctionalityStop(0x71, 0xC8, "1 byte 0xC8: Stop."),
        FunctionalitySwitchRadioType(0x71, 0xC9, "1 byte Switch Radio Type."),
        FunctionalityPreviousStation(0x71, 0xCA, "1 byte 0xCA: Previous Station."),
        FunctionalityNextStation(0x71, 0xCB, "1 byte 0xCB: Next Station"),
        FunctionalityCurrentRadioList(0x71, 0xCC, "1 byte 0xCC: Get Current Radio List"),

        RadioType(0x72, null, "1 byte\t0x05: FM Radio 0x06: DAB Radio"),
        StationFrequency(0x73, null, "4 byte Int value in little endian. Unit is MHZ"),
        StationName(0x74, null, "32 byte UTF-8, max 32 bytes."),
        IsPresetStation(0x75, null, "1 byte 0x0: false 0x1: true"),
        PresetStationIndex(0x76, null, "1 byte Preset Station Index. Scope [1, 100]"),
        IsActiveStation(0x77, null, "1 byte 0x0: false 0x1: true"),
        DABRadioStationID(0x78, null, "4 byte DAB Radio Station ID"),
        PlayState(0x79, null, "1 byte 0xC7: Playing 0xC8: Stop"),

        StartingRadioFrequency(0x81, null, "4 byte Int value, start value of radio frequency range"),
        EndingRadioFrequency(0x82, null, "4 byte Int value, end value of radio frequency range"),
        SeekStep(0x83, null, "4 byte Int value in little endian. Unit is MHZ."),
        ManualSeekStep(0x84, null, "4 byte Int value in little endian. Unit is MHZ."),
        IsScanBefore(0x85, null, "1 byte 0x00: false 0x01: true"),
        StationScanStatus(0x86, null, "1 byte, 0x00:Never scanned, 0x01:scanned and has some stations, 0x02: scanned and no stations"),

        ;

        companion object {
            @JvmStatic
            fun getCommandByCode(code: Int): Command? {
                // Returns the first entry with this cmd, so for 0x71 it is always
                // FunctionalityScan; telling the actions apart needs the two-argument lookup.
                return Command.entries.find { it.cmd == code }
            }

            @JvmStatic
            fun getCommandByCode(code: Int, subCode: Int): Command? {
                // Data tags have a null value, so this lookup only ever finds a 0x71 entry.
                return Command.entries.find { it.cmd == code && it.value == subCode }
            }

        }

    }

    enum class Type(val code: Byte, val desc: String) {
        FMRadio(0x05, "1 byte 0x05: FM Radio"),
        DABRadio(0x06, "1 byte 0x06: DAB Radio");

        companion object {
            @JvmStatic
            fun getTypeBy(code: Int): Type? {
                // code.toByte() keeps only the low 8 bits, so 0x105 also maps to FMRadio; a code
                // with no match returns null.
                return Type.entries.find { it.code == code.toByte() }
            }
        }
    }

    enum class State(val code: Int, val desc: String) {
        Playing(0xC7, "1 byte 0xC7: Playing"),
        Stopped(0xC8, "1 byte 0xC8: Stopped");

        companion object {
            @JvmStatic
            fun getStateBy(value: Int): State? {
                // Values other than 0xC7 and 0xC8 give null; for example 0x00 gives null.
                return State.entries.find { it.code == value }
            }
        }
    }

    /**
     * The input is a run of records, each a one-byte length in two hex characters followed by that
     * many bytes. For example, "02AABB03CCDDEE" yields the record "AABB" and leaves "03CCDDEE" for
     * the next pass.
     */
    fun parseStationList(receivedPayload: String): MutableList<Station> {
        var payload = receivedPayload
        val stationList = mutableListOf<Station>()
        // A malformed record (too short, or bad hex) throws. The exception is logged and the
        // stations parsed so far are returned, so everything after the bad record is dropped.
        try {
            while (payload.isNotEmpty()) {
                val type = payload.substring(0, 2).toInt(16)                           // 1 byte  payload length
                // Two hex characters per byte, plus the two length characters: a length of 2 gives
                // endIndex 2*2+2 = 6.
                val endIndex = type * 2 + 2
                // Throws if the stated length runs past the end of the string, which ends the
                // whole list through the catch below.
                val currentPayload = payload.substring(2, endIndex)
                Log.d(TAG, "buildRadioInfo parseStationList 0 payloadLength:$type")
                Log.d(TAG, "buildRadioInfo parseStationList 1 currentPayload:$currentPayload")
                val station = parseStation(currentPayload)
                stationList.add(station)
                // When the record reaches exactly to the end, the remaining payload becomes empty
                // and the loop ends.
                payload = if (endIndex < payload.length) payload.substring(endIndex) else ""
                Log.d(TAG, "buildRadioInfo parseStationList 2 unprocessedPayload:$payload")
            }
        } catch (e: Exception) {
            Log.e(TAG, "buildRadioInfo parseStationList 3 Exception:${e.message}")
        }
        return stationList
    }

    /**
     * Reads a single record. The two-character tag is taken before the helper consumes the token,
     * and tokens with an empty value are skipped. Unlike parseStationList, this method catches
     * nothing, so a bad hex value propagates to its caller.
     */
    private fun parseStation(currentPayload: String): Station {
        val station = Station()
        var payload = currentPayload
        while (payload.isNotEmpty()) {
            val code = payload.substring(0, 2)
            val tokenValueAndUnprocessedPayload = retTokenValueAndUnprocessedPayload(payload)
            val tokenValue = tokenValueAndUnprocessedPayload[0]
            payload = tokenValueAndUnprocessedPayload[1] ?: ""

            // 只处理非空的 tokenValue
            if (!tokenValue.isNullOrEmpty()) {

                // The single-argument lookup is enough here because every station tag has its own
                // cmd. Unknown tags fall to the else branch and are ignored.
                val command = Command.getCommandByCode(code.toInt(16))
                Log.d(TAG, "parseStation command:$command, tokenValue:$tokenValue")
                when (command) {
                    Command.DABRadioStationID -> station.stationID = getIntValueWithFullByte(tokenValue)
                    Command.StationName -> station.stationName = HexUtil.hexStringToString(tokenValue)
                    // Only the value 1 counts as true; "02" or "00" both read as false.
                    Command.IsActiveStation -> station.isActive = tokenValue.toInt(16) == 1
                    Command.PresetStationIndex -> station.stationIndex = tokenValue.toInt(16)
                    Command.IsPresetStation -> station.isPreset = tokenValue.toInt(16) == 1
                    Command.StationFrequency -> {
                        // Splits the hex into bytes for the log line below. For example,
                        // "01020304" becomes bytes 01 02 03 04, which read little-endian as
                        // 0x04030201.
                        val stationFrequency1 = tokenValue.chunked(2).map { it.toInt(16).toByte() }
                        Log.d(TAG, "parseStation stationFrequency1:"+  ByteBuffer.wrap(stationFrequency1.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).int)
                        Log.d(TAG, "parseStation stationFrequency2:"+  getFloatValueWith2(tokenValue))
                        // Only this value is stored; the two log lines above are alternative
                        // decodings used for logging.
                        station.frequency = frequencyValue2(tokenValue)
                    }
                    Command.PlayState -> station.state = State.getStateBy(tokenValue.toInt(16))
                    // An unknown radio type code leaves radioType null rather than failing.
                    Command.RadioType -> station.radioType = Type.getTypeBy(tokenValue.toInt(16))
                    Command.StationScanStatus -> station.stationScanStatus = tokenValue.toInt(16)

                    else -> {}
                }
            }
        }
        Log.d(TAG, "parseStation station:$station")
        return station
    }

    /**
     * Returns null when the first byte is "00"; any other flag value goes on to parse the rest.
     * The input needs at least two characters, otherwise substring throws, and nothing here
     * catches it.
     */
    fun parseRadioConfig(receivedPayload: String): Setting? {
        // 设置为null
        val hasSettings = receivedPayload.substring(0, 2)
        if (hasSettings.toInt(16) == 0) return null

        val setting = Setting()
        var payload = receivedPayload.substring(2)

        Log.d(TAG, "parseRadioConfig :$payload")

        while (payload.isNotEmpty()) {
            val code = payload.substring(0, 2)
            val (tokenValue, newPayload) = retTokenValueAndUnprocessedPayload(payload)
            // A null remainder is treated as empty, which ends the loop.
            payload = newPayload ?: ""

            if (!tokenValue.isNullOrEmpty()) {
                val command = Command.getCommandByCode(code.toInt(16))
                Log.d(TAG, "parseRadioConfig command:$command, tokenValue:$tokenValue")
                // Tags that are not config fields, including station tags, are ignored.
                when (command) {
                    Command.StartingRadioFrequency -> setting.startFrequency = frequencyValue2(tokenValue)
                    Command.EndingRadioFrequency -> setting.endFrequency = frequencyValue2(tokenValue)
                    Command.SeekStep -> setting.seekStep = frequencyValue2(tokenValue)
                    Command.ManualSeekStep -> setting.manualSeekStep = frequencyValue2(tokenValue)
                    // As with the station flags, only 1 is true.
                    Command.IsScanBefore -> setting.isScannedBefore = tokenValue.toInt(16) == 1
                    else -> {}
                }
            }
        }

        Log.d(TAG, "parseRadioConfig setting:$setting")
        return setting
    }

    private fun frequencyValue(value: String): Float {
        return getFloatValueWith(value).roundTo2DecimalPlaces()
    }

    /**
     * Every frequency and step field in this file is decoded through this helper and rounded to
     * two decimal places.
     */
    private fun frequencyValue2(value: String): Float {
        return getFloatValueWith2(value).roundTo2DecimalPlaces()
    }

    /**
     * Truncates to the first 32 UTF-16 characters. A 40-character string keeps its first 32; a
     * string of 32 or fewer comes back unchanged. The count is in characters, not encoded bytes.
     */
    fun cut2MaxLength(tokenValue: String): String {
        return if (tokenValue.length > MAX_STATION_NAME_BYTE_LENGTH) {
            tokenValue.subSequence(0, MAX_STATION_NAME_BYTE_LENGTH).toString()
        } else {
            tokenValue
        }
    }

    /**
     * equals and hashCode are written by hand below, so the data-class versions are replaced while
     * copy, toString and componentN are still generated.
     */
    data class Station(
        var stationID: Int? = null,
        var stationName: String? = null,
        var isActive: Boolean? = false,
        var stationIndex: Int? = -1,
        var isPreset: Boolean? = false,
        var frequency: Float? = null,
        var state: State? = null,
        var radioType: Type? = null,
        var stationScanStatus: Int? = null  //0x00: Never Scanned, 0x01: Scned and has some stations, 0x02: scanned and no stations
    ) : Serializable {
        /**
         * Writes the fields in a fixed order: frequency, index, preset flag, active flag, station
         * ID, radio type. Null fields are skipped. The frequency is scaled by 1000 and truncated
         * to Int, so 98.5 becomes 98500.
         */
        fun infoBytes(): ByteArray {
            var result = byteArrayOf()
            if (frequency != null) {
                result = append(result, frequencyBytes((frequency!! * 1000).toInt()))
            }
            if (stationIndex != null) {
                // toByte keeps the low 8 bits, so the default index -1 is written as 0xFF and 300
                // as 44.
                result = append(result, Command.PresetStationIndex.cmd.toByte(), byteArrayOf(stationIndex!!.toByte()))
            }
            if (isPreset != null) {
                // isPreset and isActive default to false, not null, so these tags are written
                // unless a caller sets them to null.
                result = append(result, Command.IsPresetStation.cmd.toByte(), byteArrayOf((if (isPreset!!) 1 else 0).toByte()))
            }
            if (isActive != null) {
                result = append(result, Command.IsActiveStation.cmd.toByte(), byteArrayOf((if (isActive!!) 1 else 0).toByte()))
            }
            if (stationID != null) {
                result = append(result, Command.DABRadioStationID.cmd.toByte(), getIntFullByteArray(stationID!!))
            }
            if (radioType != null) {
                result = append(result, Command.RadioType.cmd.toByte(), byteArrayOf(radioType!!.code))
            }

            return result
        }

        /**
         * The radio type comes first. An FM station is then identified by its frequency; any other
         * type, including a null radioType, is identified by stationID.
         */
        fun activeStationInfoBytes(): ByteArray {
            var result = byteArrayOf()
            if (radioType != null) {
                result = append(result, Command.RadioType.cmd.toByte(), byteArrayOf(radioType!!.code))
            }
            if (Type.FMRadio == radioType) {
                if (frequency != null)  result = append(result, frequencyBytes((frequency!! * 1000).toInt()))
            } else {
                if (stationID != null) {
                    result = append(result, Command.DABRadioStationID.cmd.toByte(), getIntFullByteArray(stationID!!))
                }
            }
            return result
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Station

            // Both stations must have the same radioType. FM stations match on frequency
            // alone. Any other type matches on name.
            if (radioType != other.radioType) return false
            // Frequencies are compared as exact Floats, so 98.5 and 98.50001 are different
            // stations. Index, preset and active flags never affect equality.
            if (radioType == Type.FMRadio) {
                if (frequency != other.frequency) return false
            } else {
                if (stationName != other.stationName) return false
            }
            return true
        }

        /**
         * The hash is built from frequency for FM stations and from stationName otherwise.
         */
        override fun hashCode(): Int {
            // Each branch hashes the same field that equals compares for that type, which keeps
            // equal stations in the same hash bucket.
            return if (radioType == Type.FMRadio) {
                frequency?.hashCode() ?: 0
            } else {
                stationName?.hashCode() ?: 0
            }
        }

        /**
         * Writes only the index and preset flag, with the same encoding infoBytes uses for those
         * two tags.
         */
        fun presetInfoBytes(): ByteArray {
            var result = byteArrayOf()
            if (stationIndex != null) {
                result = append(result, Command.PresetStationIndex.cmd.toByte(), byteArrayOf(stationIndex!!.toByte()))
            }
            if (isPreset != null) {
                result = append(result, Command.IsPresetStation.cmd.toByte(), byteArrayOf((if (isPreset!!) 1 else 0).toByte()))
            }

            return result
        }

        /**
         * All fields are nullable values or enum constants, so copying them field by field gives
         * an independent Station.
         */
        fun deepCopy(): Station {
            val data = Station()
            data.stationID = stationID
            data.stationName = stationName
            data.isActive = isActive
            data.stationIndex = stationIndex
            data.isPreset = isPreset
            data.frequency = frequency
            data.state = state
            data.radioType = radioType
            data.stationScanStatus = stationScanStatus
            return data
        }

        companion object {
            @JvmStatic
            fun frequencyBytes(value: Int): ByteArray {
                // The four little-endian bytes of value come after the tag 0x73 and the length 4.
                // For example, 98500 = 0x000180C4 gives 73 04 C4 80 01 00.
                val b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
                return append(byteArrayOf(Command.StationFrequency.cmd.toByte(), 0x04), b)
            }

            @JvmStatic
            fun frequencyBytes(value: Float): ByteArray {
                // Writes the IEEE 754 bit pattern of the float, with no scaling; the builders
                // above use the Int overload with the value times 1000.
                val b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array()
                return append(byteArrayOf(Command.StationFrequency.cmd.toByte(), 0x04), b)
            }
        }
    }


    /**
     * Filled by parseRadioConfig. isScannedBefore defaults to false, so a block without the 0x85
     * tag reads as never scanned.
     */
    data class Setting(
        var manualSeekStep: Float? = null,
        var seekStep: Float? = null,
        var startFrequency: Float? = null,
        var endFrequency: Float? = null,
        var isScannedBefore: Boolean? = false
    ) : Serializable {
        fun deepCopy(): Setting {
            val setting = Setting()
            setting.manualSeekStep = manualSeekStep
            setting.seekStep = seekStep
            setting.startFrequency = startFrequency
            setting.endFrequency = endFrequency
            setting.isScannedBefore = isScannedBefore
            return setting
        }
    }

    override fun toString(): String {
        return "RadioInfo(" +
                "setting=$setting, " +
                "requestType=$requestType, " +
                "functionality=$functionality, " +
                "currentStation=$currentStation, " +
                "currentRadioType=$currentRadioType, " +
                "presetStationList=${presetStationList?.toList()?.joinToString()}, " +
                "scannedStationList=${scannedStationList?.toList()?.joinToString()}" +
                ")"
    }

    companion object {
        private const val TAG = "RadioInfoTAG"
        /**
         * Used by cut2MaxLength, matching the 32-byte limit in the StationName tag description.
         */
        const val MAX_STATION_NAME_BYTE_LENGTH = 32
    }
}
