/*
 * Holds a portable radio's settings and stations, and converts between the device's hex-string
 * payloads and these model objects. Parsing walks a hex string token by token, with PayloadBuilder
 * splitting off each token and the first two hex characters picking a Command by tag code.
 * parseStationList cuts length-prefixed records and hands each to parseStation, while
 * parseRadioConfig fills a Setting. Encoding runs the other way inside Station, which builds
 * tag/length/value byte arrays through PayloadBuilder. deepCopy gives independent Setting and
 * Station objects but shares the enum values, which are immutable.
 */
package com.quavorio.command.portable.gatt.radio

import android.util.Log
import com.quavorio.log.Logger
import com.quavorio.command.portable.gatt.radio.PayloadBuilder
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * General Radio Info
 */
class PortableRadioInfo : Serializable {

    companion object {
        private const val TAG = "PortableRadioInfoTAG"
        /**
         * Limit applied by cut2MaxLength; it is compared with the string's length, so it counts
         * characters of whatever string is passed in.
         */
        const val MAX_STATION_NAME_BYTE_LENGTH = 32
    }

    /**
     * Radio Setting
     */
    var setting: Setting? = null

    /**
     * Current Radio Type
     */
    var currentRadioType: Type? = null

    /**
     * Current Radio Station
     */
    var currentStation: Station? = null

    /**
     * Set by callers; none of the parsers in this class assign it, and deepCopy carries it over by
     * reference.
     */
    var requestType: RequestType? = null

    var functionality: Command? = null

    /**
     * Preset Station list from FM and DAB.
     */
    var presetStationList: MutableList<Station>? = mutableListOf()
    /**
     * Holds the same Station type as the preset list and starts as an empty list rather than null.
     */
    var scannedStationList: MutableList<Station>? = mutableListOf()

    /**
     * Hex is turned into bytes in the order written, and PayloadBuilder reads those bytes as a
     * Float.
     */
    private fun frequencyValue(frequencyString: String): Float =
        PayloadBuilder.bytesToFloat(PayloadBuilder.hexToBytes(frequencyString))

    /**
     * Same as frequencyValue but through hexToLittleEndianBytes; this is the decoder used for the
     * station frequency and for all four frequency fields of Setting.
     */
    private fun frequencyValue2(frequencyString: String): Float =
        PayloadBuilder.bytesToFloat(PayloadBuilder.hexToLittleEndianBytes(frequencyString))

    /**
     * Fills one Station from the hex body of a single record, applying each recognised tag to its
     * field and ignoring unknown tags; fields with no token keep their defaults.
     */
    private fun parseStation(payload: String): Station {
        val station = Station()
        var currentPayload = payload

        while (currentPayload.isNotEmpty()) {
            // The tag is read before splitting, so each token is taken to begin with its one-byte
            // command code; a payload shorter than two characters throws here.
            val commandCodeHex = currentPayload.substring(0, 2)
            val (tokenValue, unprocessedPayload) = PayloadBuilder.splitFirstToken(currentPayload)
            // A null remainder becomes an empty string, which ends the loop.
            currentPayload = unprocessedPayload ?: ""
            // An empty token is skipped, but the remainder has already moved past it, so the loop
            // still advances.
            if (tokenValue.isNullOrEmpty()) {
                continue
            }
            // Lookup is by tag only, so 0xBA resolves to the first 0xBA entry, which the when
            // below ignores; an unknown tag gives null and also falls to else.
            val command = Command.getCommandByCode(commandCodeHex.toInt(16))
            Logger.log(TAG, "parseStation command:${command}, tokenValue:${tokenValue}")
            when (command) {
                Command.DABRadioStationID -> station.stationID = PayloadBuilder.hexToInt(tokenValue)
                Command.StationName -> station.stationName = hexStationNameToString(tokenValue)
                // Only exactly 1 counts as true, so "02" gives false.
                Command.IsActiveStation -> station.isActive = (tokenValue.toInt(16) == 1)
                Command.PresetStationIndex -> station.stationIndex = tokenValue.toInt(16)
                Command.IsPresetStation -> station.isPreset = (tokenValue.toInt(16) == 1)
                Command.StationFrequency -> {
                    // These bytes are taken in hex order and read little-endian as an Int, e.g.
                    // "C4800100" gives 98500; the result is only logged.
                    val frequencyInt = tokenValue.chunked(2)
                        .map { it.toInt(16).toByte() } // Convert each byte from hex
                        .toByteArray()
                    val frequencyInt1 = ByteBuffer.wrap(frequencyInt).order(ByteOrder.LITTLE_ENDIAN).getInt()
                    Logger.log(TAG, "parseStation stationFrequency1:$frequencyInt1")
                    Logger.log(TAG, "parseStation stationFrequency2:${PayloadBuilder.hexToLittleEndianBytes(tokenValue)}")

                    // The stored value comes from the float decoder, not from the Int read above.
                    station.frequency = frequencyValue2(tokenValue)
                }

                // A code other than 1 or 2 gives null, leaving state empty.
                Command.PlayState -> station.state = State.findByCode(tokenValue.toInt(16))
                Command.RadioType -> station.radioType = Type.getTypeBy(tokenValue.toInt(16))
                // Kept as the raw Int: 0 never scanned, 1 scanned with stations, 2 scanned with
                // none, per the Command description.
                Command.StationScanStatus -> station.stationScanStatus = tokenValue.toInt(16)
                else -> {}
            }
        }
        Logger.log(TAG, "parseStation station:${station}")

        return station
    }

    /**
     * Decodes a hex string to UTF-8 text; spaces are removed first, so "41 42" decodes to "AB".
     */
    private fun hexStringToString(inputString: String?): String {
        Logger.log(TAG, "inputString :$inputString")
        // Null, empty and a single zero byte all give an empty string instead of a NUL character.
        if (inputString == null || inputString == "" || inputString == "00") {
            return ""
        }
        val hexString = inputString.replace(" ", "")
        // Integer division drops a trailing odd character, so "414" yields one byte.
        val byteArray = ByteArray(hexString.length / 2)
        for (i in byteArray.indices) {
            try {
                val hexPair = hexString.substring(i * 2, i * 2 + 2)
                byteArray[i] = (hexPair.toInt(16) and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return try {
            // The Charset form of the String constructor substitutes malformed UTF-8 rather than
            // throwing.
            String(byteArray, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            hexString
        }
    }

    /**
     * Decoder applied to StationName tokens; it works like hexStringToString but returns blank for
     * an all-zero string of any length, such as "0000", and for the single byte "01".
     */
    fun hexStationNameToString(inputString: String?): String {
        if (inputString.isNullOrEmpty() || inputString.matches(Regex("0+")) || inputString == "01") {
            return ""
        }
        val hexString = inputString.replace(" ", "")
        val byteArray = ByteArray(hexString.length / 2)
        for (i in byteArray.indices) {
            try {
                val hexPair = hexString.substring(i * 2, i * 2 + 2)
                byteArray[i] = (hexPair.toInt(16) and 0xFF).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return try {
            String(byteArray, Charsets.UTF_8)

        } catch (e: Exception) {
            e.printStackTrace()
            hexString
        }
    }

    /**
     * Truncates to the first 32 characters of the given string, counting characters rather than
     * encoded bytes; shorter strings are returned unchanged.
     */
    fun cut2MaxLength(tokenValue: String): String {
        return if (tokenValue.length > MAX_STATION_NAME_BYTE_LENGTH) {
            tokenValue.subSequence(0, MAX_STATION_NAME_BYTE_LENGTH).toString()
        } else tokenValue
    }

    /**
     * Reads the device's radio configuration: a leading flag byte of zero means no setting and
     * returns null, otherwise the rest is parsed as tag tokens into a new Setting.
     */
    fun parseRadioConfig(receivedPayload: String): Setting? {
        // A payload shorter than two characters throws here, and nothing in this method catches
        // it.
        val hasSetting = receivedPayload.substring(0, 2)
        if (hasSetting.toInt(16) == 0) return null

        val setting = Setting()
        // Parsing starts after the flag byte, so "01C6..." begins at the StartingRadioFrequency
        // tag.
        var currentDataString = receivedPayload.substring(2)
        Logger.log(TAG, "parseRadioConfig :$currentDataString")
        while (currentDataString.isNotEmpty()) {
            val commandCodeHex = currentDataString.substring(0, 2)
            val (tokenValue, unprocessedPayload) = PayloadBuilder.splitFirstToken(currentDataString)
            currentDataString = unprocessedPayload ?: ""
            if (tokenValue.isNullOrEmpty()) {
                continue
            }
            val command = Command.getCommandByCode(commandCodeHex.toInt(16))
            Logger.log(TAG, "parseRadioConfig command:$command, tokenValue:$tokenValue")
            when (command) {
                Command.StartingRadioFrequency -> setting.startFrequency = frequencyValue2(tokenValue)
                Command.EndingRadioFrequency -> setting.endFrequency = frequencyValue2(tokenValue)
                Command.SeekStep -> setting.seekStep = frequencyValue2(tokenValue)
                Command.ManualSeekStep -> setting.manualSeekStep = frequencyValue2(tokenValue)
                // Fields whose tags are absent keep their defaults, so isScannedBefore stays false
                // and the frequencies stay null.
                Command.IsScanBefore -> setting.isScannedBefore = (tokenValue.toInt(16) == 1)
                else -> {}
            }
        }
        Logger.log(TAG, "parseRadioConfig setting:$setting")
        return setting
    }

    /**
     * Splits a run of records, each a one-byte length counting bytes followed by that many bytes
     * in hex, and parses each into a Station in payload order.
     */
    fun parseStationList(receivedPayload: String): MutableList<Station> {
        var unprocessedPayload: String? = receivedPayload
        val stationList: MutableList<Station> = mutableListOf()
        try {
            while (!unprocessedPayload.isNullOrEmpty()) {
                val payloadLength = unprocessedPayload.substring(0, 2).toInt(16)
                // The length is in bytes, so it spans twice as many hex characters: "03BB0104..."
                // gives length 3 and the body "BB0104" from characters 2 to 8.
                val currentPayload = unprocessedPayload.substring(2, payloadLength * 2 + 2)
                Logger.log(TAG, "buildRadioInfo parseStationList 0 payloadLength:$payloadLength")
                Logger.log(TAG, "buildRadioInfo parseStationList 1 currentPayload:$currentPayload")
                val station = parseStation(currentPayload)
                stationList.add(station)
                // When a record ends exactly at the end of the string, the remainder becomes empty
                // and the loop stops.
                unprocessedPayload = if (payloadLength * 2 + 2 < unprocessedPayload.length) {
                    unprocessedPayload.substring(payloadLength * 2 + 2)
                } else {
                    ""
                }

                Logger.log(TAG, "buildRadioInfo parseStationList 2 unprocessedPayload:$unprocessedPayload")

            }
        } catch (e: Exception) {
            // Any failure, such as a length running past the end or bad hex, ends parsing;
            // stations already parsed are still returned.
            Log.e(TAG, "buildRadioInfo parseStationList 3 Exception:${e.message}")
        }
        return stationList
    }

    /**
     * Setting and each Station are copied through their own deepCopy; enum fields are shared.
     */
    fun deepCopy(): PortableRadioInfo {
        val copyPortableRadioInfo = PortableRadioInfo()
        copyPortableRadioInfo.setting = this.setting?.deepCopy()
        copyPortableRadioInfo.requestType = this.requestType
        copyPortableRadioInfo.functionality = this.functionality
        copyPortableRadioInfo.currentStation = this.currentStation?.deepCopy()
        copyPortableRadioInfo.currentRadioType = this.currentRadioType
        // A null list stays null; otherwise a new mutable list of copied stations is built.
        copyPortableRadioInfo.presetStationList = this.presetStationList?.map { it.deepCopy() }?.toMutableList()
        copyPortableRadioInfo.scannedStationList = this.scannedStationList?.map { it.deepCopy() }?.toMutableList()
        return copyPortableRadioInfo
    }

    override fun toString(): String {
        return "PortableRadioInfo(setting=$setting, requestType=$requestType, functionality=$functionality, currentStation=$currentStation, currentRadioType=$currentRadioType, presetStationList=${presetStationList?.joinToString()}, scannedStationList=${scannedStationList?.joinToString()})"
    }

    /**
     * cmd is the tag byte on the wire; value is the sub-code that the 0xBA functionality entries
     * carry, and it is null for the field tags.
     */
    enum class Command(
        val cmd: Int,
        val value: Int?,
        val desc: String
    ) {
        FunctionalityScan(0xBA, 0xE1, "1 byte 0xE1: Scan to find all as specified Radio Type."),
        FunctionalityStopScan(0xBA, 0xE2, "1 byte 0xE2: Stop Scan."),
        FunctionalityActiveStation(0xBA, 0xE3, "1 byte 0xE3: Set Active Station. Must with station’s frequency."),
        FunctionalityRemoveStation(0xBA, 0xE4, "1 byte 0xE4: Remove Station. Must with station’s frequency."),
        FunctionalityUpdateStation(0xBA, 0xE5, "1 byte 0xE5: Update preset station status/index. Must with station’s frequency."),
        FunctionalityScanResult(0xBA, 0xE6, "1 byte 0xE6: Return Scan Result."),
        FunctionalityPlay(0xBA, 0xE7, "1 byte 0xE7: Play."),
        FunctionalityStop(0xBA, 0xE8, "1 byte 0xE8: Stop."),
        FunctionalitySwitchRadioType(0xBA, 0xE9, "1 byte 0xE9: Switch Radio Type."),
        FunctionalityPreviousStation(0xBA, 0xEA, "1 byte 0xEA: Previous Station."),
        FunctionalityNextStation(0xBA, 0xEB, "1 byte 0xEB: Next Station"),
        FunctionalityCurrentRadioList(0xBA, 0xEC, "1 byte 0xEC: Get Current Radio List"),

        RadioType(0xBB, null, "1 byte\t0x04: FM Radio 0x05: DAB Radio"),
        StationFrequency(0xBC, null, "4 byte Int value in little endian. Unit is MHZ"),
        StationName(0xBD, null, "32 byte UTF-8, max 32 bytes."),
        IsPresetStation(0xBE, null, "1 byte 0x0: false 0x1: true"),
        PresetStationIndex(0xBF, null, "1 byte Preset Station Index. Scope [1, 100]"),
        IsActiveStation(0xC3, null, "1 byte 0x0: false 0x1: true"),
        DABRadioStationID(0xC4, null, "4 byte DAB Radio Station ID"),
        PlayState(0xC5, null, "1 byte 0x01: Playing 0x02: Stop"),
        StartingRadioFrequency(0xC6, null, "4 byte Int value, start value of radio frequency range"),
        EndingRadioFrequency(0xC7, null, "4 byte Int value, end value of radio frequency range"),
        SeekStep(0xC8, null, "4 byte Int value in little endian. Unit is MHZ."),
        ManualSeekStep(0xC9, null, "4 byte Int value in little endian. Unit is MHZ."),
        IsScanBefore(0xCA, null, "1 byte 0x00: false 0x01: true"),
        StationScanStatus(0xCB, null, "1 byte, 0x00:Never scanned, 0x01:scanned and has some stations, 0x02: scanned and no stations"),

        ;

        companion object {
            @JvmStatic
            fun getCommandByCode(
                code: Int,
                subCode: Int
            ): Command? {
                return findByCodeAndSubCode(code, subCode)
            }

            @JvmStatic
            fun getCommandByCode(
                code: Int
            ): Command? {
                return findByCode(code)
            }

            fun findByCode(
                code: Int
            ): Command? {
                // Returns the first entry in declaration order, so 0xBA always gives
                // FunctionalityScan.
                return Command.entries.firstOrNull { command ->
                    command.cmd == code
                }
            }

            fun findByCodeAndSubCode(
                code: Int,
                subCode: Int
            ): Command? {
                // Field tags have a null value and never match an Int sub-code, so (0xBA, 0xE7)
                // gives FunctionalityPlay while (0xBC, 0) gives null.
                return Command.entries.firstOrNull { command ->
                    command.cmd == code && command.value == subCode
                }
            }
        }

    }

    /**
     * The code is a Byte and is written as-is by the encoders in Station.
     */
    enum class Type(val code: Byte, val desc: String) {
        FMRadio(0x04, "1 byte 0x04: FM Radio"),
        DABRadio(0x05, "1 byte 0x05: DAB Radio");

        companion object {
            @JvmStatic
            fun getTypeBy(code: Int): Type? {
                return findByCode(code)
            }

            fun findByCode(code: Int): Type? {
                // The comparison is made after toByte, so only the low eight bits count: 4 and
                // 0x104 both give FMRadio, and 6 gives null.
                return Type.entries.firstOrNull { type ->
                    type.code == code.toByte()
                }
            }
        }
    }

    /**
     * Matched by exact Int in findByCode.
     */
    enum class State(val code: Int, val desc: String) {
        Playing(0x01, "1 byte 0x01: Playing"), // 1 byte 0x01: Playing
        Stopped(0x02, "1 byte 0x02: Stopped");

        companion object {
            @JvmStatic
            fun getStateBy(code: Int): State? {
                return findByCode(code)
            }

            fun findByCode(code: Int): State? {
                return State.entries.firstOrNull { state ->
                    state.code == code
                }
            }
        }
    }

    /**
     * Setting data.
     */
    class Setting : Serializable {
        /**
         * Both seek steps are filled by the same float decoder as the range bounds.
         */
        var manualSeekStep: Float? = null
        var seekStep: Float? = null

        /**
         *  MHz
         */
        var startFrequency: Float? = null

        /**
         *  MHz
         */
        var endFrequency: Float? = null

        /**
         * Defaults to false, not null, so a config without the IsScanBefore tag reads as never
         * scanned.
         */
        var isScannedBefore: Boolean? = false

        /**
         * Every field holds an immutable boxed value, so copying the references gives a fully
         * independent Setting.
         */
        fun deepCopy(): Setting {
            val copySetting = Setting()
            copySetting.manualSeekStep = manualSeekStep
            copySetting.seekStep = seekStep
            copySetting.startFrequency = startFrequency
            copySetting.endFrequency = endFrequency
            copySetting.isScannedBefore = isScannedBefore
            return copySetting
        }

        override fun toString(): String {
            return "Setting(manualSeekStep=$manualSeekStep, seekStep=$seekStep, startFrequency=$startFrequency, endFrequency=$endFrequency, isScannedBefore=$isScannedBefore)"
        }
    }

    enum class RequestType(val type: Int, val desc: String) {
        AllPreset(0x0, "request all preset Radio FM and DAB."),
        FMPreset(0x1, "request all preset Radio FM."),
        DABPreset(0x2, "request all preset Radio DAB."),
        RadioSetting(0x3, "request radio settings."),
        LastStation(0x4, "request last FM Radio or DAB"),
        DeviceNotify(0xFF, "device push/or scan result.");

        companion object {
            @JvmStatic
            fun getRequestType(type: Int?): RequestType {
                return findByType(type)
            }

            /**
             * Null or an unknown type falls back to AllPreset: 0x5 gives AllPreset and 0xFF gives
             * DeviceNotify.
             */
            fun findByType(squencerId: Int?): RequestType {
                return entries.find { it.type == squencerId } ?: AllPreset
            }
        }
    }

    /**
     * Station data.
     */
    class Station : Serializable {

        /**
         * Filled from the DABRadioStationID token through PayloadBuilder.hexToInt.
         */
        var stationID: Int? = null

        var stationName: String? = null

        var isActive: Boolean? = false

        /**
         * -1 marks no index; because it is not null, infoBytes and presetInfoBytes still send it
         * as the byte 0xFF.
         */
        var stationIndex: Int? = -1

        /**
         * preset or scanned station.
         */
        var isPreset: Boolean? = false

        /**
         *  MHz
         */
        var frequency: Float? = null
        var state: State? = null

        /**
         * FM Radio or DAB radio.
         */
        var radioType: Type? = null

        /**
         * Raw code from the StationScanStatus token.
         */
        var stationScanStatus: Int? = null

        /**
         * Radio type followed by the frequency for FM Radio, or by the station ID otherwise.
         */
        fun activeStationInfoBytes(): ByteArray {
            // With a null radioType no type TLV is written and the else branch runs, so the
            // station ID is sent.
            var result = ByteArray(0)
            radioType?.let {
                result = PayloadBuilder.appendTlv(result, Command.RadioType.cmd.toByte(), byteArrayOf(it.code))
            }
            return if (Type.FMRadio == radioType) {
                // The MHz value is scaled by 1000 and truncated to an Int: 98.5 becomes 98500,
                // giving BC 04 C4 80 01 00 after the type TLV. A null frequency leaves only the
                // type TLV.
                frequency?.let { frequencyBytesFromInt((it * 1000).toInt()) }
                    ?.let { PayloadBuilder.appendBytes(result, it) }
                    ?: result
            } else {
                stationID?.let {
                    PayloadBuilder.appendTlv(
                        result,
                        Command.DABRadioStationID.cmd.toByte(),
                        PayloadBuilder.intToLittleEndianBytes(it)
                    )
                } ?: result
            }
        }

        /**
         * Appends frequency, preset index, preset flag, active flag, station ID and radio type in
         * that order, skipping any field that is null.
         */
        fun infoBytes(): ByteArray {
            var result = ByteArray(0)
            frequency?.let { frequencyBytesFromInt((it * 1000).toInt()) }?.let { result = PayloadBuilder.appendBytes(result, it) }

            // toByte keeps the low eight bits; the documented index range of 1 to 100 fits in one
            // byte.
            stationIndex?.let { result = PayloadBuilder.appendTlv(result, Command.PresetStationIndex.cmd.toByte(), byteArrayOf(it.toByte())) }
            isPreset?.let { result = PayloadBuilder.appendTlv(result, Command.IsPresetStation.cmd.toByte(), byteArrayOf(if (it) 1 else 0)) }

            isActive?.let { result = PayloadBuilder.appendTlv(result, Command.IsActiveStation.cmd.toByte(), byteArrayOf(if (it) 1 else 0)) }
            stationID?.let { result = PayloadBuilder.appendTlv(result, Command.DABRadioStationID.cmd.toByte(), PayloadBuilder.intToLittleEndianBytes(it)) }
            radioType?.let { result = PayloadBuilder.appendTlv(result, Command.RadioType.cmd.toByte(), byteArrayOf(it.code)) }
            return result
        }

        /**
         * preset list
         */
        fun presetInfoBytes(): ByteArray {
            // Only the preset index and preset flag are written, which is what a preset update
            // needs.
            var result = ByteArray(0)
            stationIndex?.let { result = PayloadBuilder.appendTlv(result, Command.PresetStationIndex.cmd.toByte(), byteArrayOf(it.toByte())) }
            isPreset?.let { result = PayloadBuilder.appendTlv(result, Command.IsPresetStation.cmd.toByte(), byteArrayOf(if (it) 1 else 0)) }
            return result
        }

        companion object {

            /**
             * Overload resolution picks the encoding: frequencyBytes(98500) writes an Int,
             * frequencyBytes(98.5f) writes a Float.
             */
            @JvmStatic
            fun frequencyBytes(i: Int): ByteArray {
                return frequencyBytesFromInt(i)
            }

            @JvmStatic
            fun frequencyBytes(f: Float): ByteArray {
                return frequencyBytesFromFloat(f)

            }

            // StationFrequency command, length 4, then the little-endian float
            fun frequencyBytesFromFloat(f: Float): ByteArray {
                // 98.5f gives the little-endian bytes 00 00 C5 42, so the result is BC 04 00 00 C5
                // 42.
                val floatBytes: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array()
                return PayloadBuilder.appendBytes(byteArrayOf(Command.StationFrequency.cmd.toByte(), 4.toByte()), floatBytes)
            }

            // StationFrequency command, length 4, then the little-endian int
            fun frequencyBytesFromInt(i: Int): ByteArray {
                val floatBytes: ByteArray = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array()
                return PayloadBuilder.appendBytes(byteArrayOf(Command.StationFrequency.cmd.toByte(), 4.toByte()), floatBytes)
            }
        }

        override fun toString(): String {
            return "Station(stationID=$stationID, stationName=$stationName, isActive=$isActive, stationIndex=$stationIndex, isPreset=$isPreset, frequency=$frequency, state=$state, radioType=$radioType, stationScanStatus=$stationScanStatus)"
        }

        fun deepCopy(): Station {
            // All fields are immutable values or enums, so the copy shares no mutable state with
            // the original.
            val copyStation = Station()
            copyStation.stationID = stationID
            copyStation.stationName = stationName
            copyStation.isActive = isActive
            copyStation.stationIndex = stationIndex
            copyStation.isPreset = isPreset
            copyStation.frequency = frequency
            copyStation.state = state
            copyStation.radioType = radioType
            copyStation.stationScanStatus = stationScanStatus
            return copyStation
        }

        /**
         * FM Radio compares by frequency, other types by station name.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Station is final, so this class check is an exact type match.
            if (javaClass != other?.javaClass) return false
            other as Station

            // Both stations must have the same radioType. FM stations match on frequency
            // alone. Any other type matches on name.
            if (radioType != other.radioType) return false
            if (Type.FMRadio == radioType) {
                if (frequency != other.frequency) return false
            } else {
                if (stationName != other.stationName) return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Built from the field equals compares: frequency for FM, stationName otherwise.
            return if (Type.FMRadio == radioType) {
                // Two FM stations at 98.5 with different names hash and compare as equal, so a set
                // or a distinct call keeps only one of them.
                frequency?.hashCode() ?: 0
            } else {
                stationName?.hashCode() ?: 0
            }
        }
    }
}
