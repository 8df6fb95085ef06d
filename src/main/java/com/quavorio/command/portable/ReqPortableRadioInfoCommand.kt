/*
 * Requests radio information from a portable Bluetooth device and folds each response into that
 * device's PortableRadioInfo. The init block builds the outgoing request from the chosen request
 * type. onNotify accepts matching responses, hex-encodes the payload and passes it to
 * parseRadioInfo, which dispatches on the first payload byte and on a command code read from the
 * payload. The parser updates the device's existing radio-info object in place, or a new one if
 * the device has none, merging preset and scanned station lists and setting the current station;
 * onNotify then writes the result back to the device. All parsing runs under one companion-level
 * lock, so notifications handled by any instance are applied one at a time.
 */
package com.quavorio.command.portable

import com.quavorio.util.HexUtils.bytesToHex
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each instance sends a single request for one requestType, but the parsing helpers live in the
 * companion and are shared by all instances.
 */
class ReqPortableRadioInfoCommand(private val requestType: PortableRadioInfo.RequestType) :
    GeneralGattCommand() {
    companion object {
        /**
         * Log tag used for every log line in this class, including the parseRadioInfo calls that
         * receive it as logTag from onNotify.
         */
        private const val TAG = "ReqRadioInfoCommand"
        const val MAX_STATION_NAME_BYTE_LENGTH = 32

        /**
         * Lives in the companion object, so it serialises parseRadioInfo across every instance and
         * every device, not per command.
         */
        private val parseLock = Any()

        private val scannedStationList = CopyOnWriteArrayList<PortableRadioInfo.Station>()
        private var notifiedPresetStationList =
            CopyOnWriteArrayList<PortableRadioInfo.Station>()

        /**
         * Decides whether a station carries the field that identifies it. FM needs a frequency,
         * DAB needs a stationID, and any other or null type falls back to the frequency check.
         * Every merge and state-sync path filters with this first, so stations without a key are
         * never matched or inserted by those paths.
         */
        private fun hasValidStationKey(station: PortableRadioInfo.Station): Boolean {
            return when (station.radioType) {
                PortableRadioInfo.Type.FMRadio -> station.frequency != null
                PortableRadioInfo.Type.DABRadio -> station.stationID != null
                else -> station.frequency != null
            }
        }

        /**
         * Keeps DAB stations only while the current type is DAB. For FM, null or any other current
         * type, only FM stations pass, so stations of a third type are always dropped by the
         * caller.
         */
        private fun matchesCurrentRadioType(
            station: PortableRadioInfo.Station,
            radioInfo: PortableRadioInfo
        ): Boolean {
            // For example, with currentRadioType null, an FM station passes and a DAB station is
            // rejected.
            return when (radioInfo.currentRadioType) {
                PortableRadioInfo.Type.DABRadio -> station.radioType == PortableRadioInfo.Type.DABRadio
                else -> station.radioType == PortableRadioInfo.Type.FMRadio
            }
        }

        /**
         * Extracts the functionality command from the hex payload. Two hex characters make one
         * byte, so chars 4..5 are byte 2 and chars 8..9 are byte 4. Example: "0100BA0003" has byte
         * 2 = 0xBA and byte 4 = 0x03, giving findByCodeAndSubCode(0xBA, 3).
         */
        private fun parseCommand(hexPayload: String): PortableRadioInfo.Command? {
            // Prevent index boundary exceptions
            if (hexPayload.length < 10) {
                // Fewer than 10 hex characters means byte 4 is missing, and substring(8..9) would
                // throw.
                return null
            }
            // toIntOrNull(16) yields null for non-hex characters, so a malformed byte produces a
            // null command instead of an exception.
            val indicatorBasicFunctionType = hexPayload.substring(4..5).toIntOrNull(16)
            val modeFunctionType = hexPayload.substring(8..9).toIntOrNull(16)
            // Any value other than 0xBA in byte 2, or an unreadable sub-code, leaves the command
            // null. A null command makes the DeviceNotify branch skip all of its work.
            return if (0xBA == indicatorBasicFunctionType && modeFunctionType != null) {
                PortableRadioInfo.Command.findByCodeAndSubCode(indicatorBasicFunctionType, modeFunctionType)
            } else null
        }

        /**
         * Merges updates into a copy of stationList keyed by stationIndex. An update whose index
         * matches an existing keyed entry replaces the first entry with that index; any other
         * update is appended. Example: existing [idx0 87.5, idx1 90.1] and updates [idx1 95.0,
         * idx2 100.2] give [idx0 87.5, idx1 95.0, idx2 100.2]. The input list is not modified,
         * which lets callers clear and refill it afterwards.
         */
        private fun mergeStationList(
            stationList: List<PortableRadioInfo.Station>,
            updateStationList: List<PortableRadioInfo.Station>?,
        ): List<PortableRadioInfo.Station> {
            updateStationList?.run {
                val fmStationList = updateStationList.filter { PortableRadioInfo.Type.FMRadio == it.radioType }
                fmStationList.map { it.frequency }.toSet()
            }
            updateStationList?.run {
                val dabStationList = updateStationList.filter { PortableRadioInfo.Type.DABRadio == it.radioType }
                dabStationList.map { it.stationName }.toSet()
            }

            // A separate copy, so the caller can clear stationList and then add this result
            // without losing data.
            val updateResultStationList = stationList.toMutableList()

            // Use a map to look up the stations already in the list
            val presetStationListMap = stationList
                .filter(::hasValidStationKey)
                .associateBy { it.stationIndex }

            // The lookup map is built only once, from the original list. Two updates that share an
            // index which is new to the list are therefore both appended, and an existing entry
            // without a key is never replaced; an update with the same index is appended next to
            // it instead.
            updateStationList?.filter(::hasValidStationKey)?.forEach { station ->
                if (presetStationListMap.containsKey(station.stationIndex)) {
                    val index =
                        updateResultStationList.indexOfFirst { it.stationIndex == station.stationIndex }
                    if (index != -1) {
                        // Replaces the whole entry, so no fields are carried over from the old
                        // station.
                        updateResultStationList[index] = station
                    }
                } else {
                    updateResultStationList.add(station)
                }
            }

            // The caller receives the merged copy; stationList itself is unchanged.
            return updateResultStationList
        }

        /**
         * Only synchronize station entries whose type matches current radio type.
         */
        private fun updateNotifiedPresetStations(
            stationList: MutableList<PortableRadioInfo.Station>,
            updateStationList: List<PortableRadioInfo.Station>?,
            radioInfo: PortableRadioInfo,
        ): List<PortableRadioInfo.Station> {
            // Unlike mergeStationList, this function mutates stationList in place: updates are
            // added to it or replace entries in it. It then returns a new list holding only the
            // current radio type.
            Logger.debug(TAG, "updateNotifiedPresetStationList stationList pre:$stationList")
            Logger.info(TAG, "updateNotifiedPresetStationList updateStationList:$updateStationList")

            // Use a map to look up the stations already in the list
            val presetStationListMap =
                stationList.filterTo(mutableListOf(), predicate = ::hasValidStationKey)
                    .associateBy {
                        // DAB entries are keyed by stationName and all others by frequency,
                        // although hasValidStationKey checks stationID for DAB. A DAB station with
                        // an ID but no name is keyed under null.
                        when (it.radioType) {
                            PortableRadioInfo.Type.DABRadio -> it.stationName
                            else -> it.frequency
                        }
                    }

            // Example: with FM presets at 87.5 and 90.1, an update at 90.1 replaces that entry,
            // and an update at 95.0 is appended.
            updateStationList?.filter(::hasValidStationKey)?.forEach { station ->
                if (station.radioType == PortableRadioInfo.Type.DABRadio) {
                    if (presetStationListMap.containsKey(station.stationName)) {
                        // Searches the whole list, including entries without a key, and replaces
                        // only the first entry with the same name.
                        val usFindIndex = stationList.indexOfFirst { it.stationName == station.stationName }
                        if (usFindIndex != -1) {
                            stationList[usFindIndex] = station
                        }
                    } else {
                        // The map is not updated after an append, so a second update with the same
                        // new name or frequency is appended again.
                        stationList.add(station)
                    }
                } else {
                    if (presetStationListMap.containsKey(station.frequency)) {
                        val usFindIndex = stationList.indexOfFirst { it.frequency == station.frequency }
                        if (usFindIndex != -1) {
                            stationList[usFindIndex] = station
                        }
                    } else {
                        stationList.add(station)
                    }
                }
            }

            // filterTo builds a new list, so the caller can clear the source list and then add
            // this result back without losing data.
            val filteredStationList =
                stationList.filterTo(mutableListOf(), predicate = { it -> matchesCurrentRadioType(it, radioInfo) })
            val targetStationList = filteredStationList.toMutableList()
            Logger.debug(TAG, "updateNotifiedPresetStationList stationList after:$targetStationList")
            return targetStationList
        }

        /**
         * A response counts only if its command ID is 0xB5, the ID registered in init, and it
         * carries a non-empty payload.
         */
        fun isValidResponse(receivedCommand: ReceivedCommand): Boolean {
            return 0xB5.toByte() == receivedCommand.commandID.toByte() && !Tools.isNullOrEmpty(
                receivedCommand.payload
            )
        }

        /**
         * Applies one response to the device's radio info and returns that same object. The first
         * hex byte selects the request type, and everything after it (substring(2)) is handed to
         * the PortableRadioInfo parsers.
         */
        fun parseRadioInfo(logTag: String, device: PortableBTDevice, hexPayload: String): PortableRadioInfo {
            synchronized(parseLock) {
                Logger.debug(TAG, "parseAsRadioInfo() >>> $logTag pre device radioInfo:${device.radioInfo}")
                // run { this } returns the existing object itself, so every change below is
                // visible on the device even before onNotify reassigns radioInfo.
                val radioInfo = device.radioInfo?.run { this } ?: PortableRadioInfo()

                // An unknown or non-hex first byte yields a null type, which falls through to the
                // final else branch.
                val notifyRequestType =
                    PortableRadioInfo.RequestType.findByType(hexPayload.substring(0, 2).toIntOrNull(16))
                Logger.info(TAG, "parseAsRadioInfo() >>> $logTag requestType[$notifyRequestType]")
                // Update the request type
                radioInfo.requestType = notifyRequestType

                // The functionality is stored for every request type, but only the DeviceNotify
                // branch acts on it.
                val functionality = parseCommand(hexPayload)
                Logger.info(TAG, "parseAsRadioInfo() >>> $logTag functionality[$functionality]")
                radioInfo.functionality = functionality

                when (notifyRequestType) {
                    // The whole setting is replaced by the parsed result; no fields are merged.
                    PortableRadioInfo.RequestType.RadioSetting -> {
                        // Parse radio setting
                        val parseConfig = radioInfo.parseRadioConfig(hexPayload.substring(2))
                        // Update radio setting
                        radioInfo.setting = parseConfig
                    }

                    // With no presets stored yet, the parsed list is taken as is, including
                    // stations without a key. Otherwise only keyed stations are merged by
                    // stationIndex, and the existing list is refilled in place, so any reference
                    // to it stays current.
                    PortableRadioInfo.RequestType.FMPreset,
                    PortableRadioInfo.RequestType.DABPreset,
                    PortableRadioInfo.RequestType.AllPreset,
                                    -> {
                        // This uses the local object from above, so when the device holds no
                        // radio info yet, the preset payload is applied to the new object that
                        // is returned.
                        if (radioInfo != null) {
                            val notifyStationList = radioInfo.parseStationList(hexPayload.substring(2))
                            if (radioInfo.presetStationList.isNullOrEmpty()) {
                                // Initialize the preset list
                                radioInfo.presetStationList = notifyStationList
                            } else {
                                // If no parsed station has a key, the stored presets are left
                                // untouched.
                                val updateStationList = notifyStationList.filter(::hasValidStationKey)
                                    .takeIf { it.isNotEmpty() }
                                if (updateStationList != null) {
                                    radioInfo.presetStationList?.run {
                                        if (isNotEmpty()) {
                                            val newList =
                                                mergeStationList(this, updateStationList.toMutableList())
                                            this.clear()
                                            this.addAll(newList)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only the first parsed station is used. An empty parse leaves the current
                    // station and type as they were.
                    PortableRadioInfo.RequestType.LastStation -> {
                        val notifyStationList = radioInfo.parseStationList(hexPayload.substring(2))
                        // Update the tuned station info
                        notifyStationList.getOrNull(0)?.apply {
                            radioInfo.currentStation = this
                            radioInfo.currentRadioType = this.radioType
                        }
                    }

                    // Runs only when parseCommand found a command. After the per-command handling,
                    // the preset playing and stopped states are synchronised from the same parsed
                    // stations.
                    PortableRadioInfo.RequestType.DeviceNotify -> {
                        radioInfo.functionality?.run {
                            val notifyStationList = radioInfo.parseStationList(hexPayload.substring(2))
                            Logger.debug(TAG, "parseAsRadioInfo() >>> $logTag parseStationList:$notifyStationList")

                            when (this) {
                                PortableRadioInfo.Command.FunctionalityCurrentRadioList,
                                PortableRadioInfo.Command.FunctionalityScanResult -> {
                                    with(radioInfo) {
                                        // Inside with(radioInfo), this is radioInfo's own scanned
                                        // list. The first scan notification seeds that list; later
                                        // notifications update it.
                                        if (scannedStationList.isNullOrEmpty()) {
                                            // 1. Save scanned frequencies to list
                                            val scannedFrequencies = notifyStationList.filter(::hasValidStationKey)
                                                .filter { it.stationScanStatus != null && 1 == it.stationScanStatus }
                                                .toMutableList()
                                            // Only keyed stations with scan status 1 are kept in
                                            // the seeded list.
                                            radioInfo.scannedStationList = scannedFrequencies
                                            // 2. Update the current station
                                            notifyStationList.getOrNull(0)?.run {
                                                // The first parsed station becomes current only when
                                                // its scan status is 0 or 2, and no key check
                                                // applies here.
                                                if (0 == stationScanStatus || 2 == stationScanStatus) {
                                                    currentStation = this
                                                    currentRadioType = this.radioType
                                                }
                                            }
                                        } else {
                                            // Only update when the saved list has scanned stations
                                            radioInfo.scannedStationList?.let { scannedList ->
                                                val updateStationList = scannedList.filter(::hasValidStationKey)
                                                    .filter { it.stationScanStatus != null && 1 == it.stationScanStatus }
                                                    .ifEmpty { null }
                                                // Merging happens only if the saved list already
                                                // holds a keyed station with status 1. Otherwise the
                                                // notification is ignored for the scanned list.
                                                updateStationList?.apply {
                                                    // Merges the notified stations into scannedList by
                                                    // name or frequency, and mutates scannedList while
                                                    // doing so. The returned slice is a separate list
                                                    // holding only the current radio type.
                                                    val slice = updateNotifiedPresetStations(
                                                        scannedList,
                                                        notifyStationList,
                                                        radioInfo,
                                                    )
                                                    // Clearing after the slice is computed is safe
                                                    // because the slice is a separate list. The saved
                                                    // list ends up holding only current-type stations.
                                                    scannedList.clear()
                                                    Logger.debug(
                                                        TAG,
                                                        "parseAsRadioInfo() >>> $logTag updateScannedStations:$slice"
                                                    )
                                                    scannedList.addAll(slice)
                                                }
                                            }
                                        }
                                    }
                                }

                                // The first station becomes current whatever its key. Its type
                                // code is also mapped to a PortableAudioSource value and stored on
                                // the device.
                                PortableRadioInfo.Command.FunctionalitySwitchRadioType -> {
                                    with(radioInfo) {
                                        notifyStationList.getOrNull(0)?.apply {
                                            currentStation = this
                                            currentRadioType = this@apply.radioType

                                            // A null radioType passes null to
                                            // PortableAudioSource.fromByte.
                                            val rawValue = radioType?.code
                                            device.audioSource = PortableAudioSource.fromByte(rawValue).value
                                            Logger.debug(TAG, "parseAsRadioInfo() >>> $logTag audioSource: ${device.audioSource}")
                                            // Clear preset status in DAB mode
                                            if (this.radioType == PortableRadioInfo.Type.DABRadio && (0 == stationScanStatus || 2 == stationScanStatus)) {
                                                // Switching into DAB with scan status 0 or 2 marks
                                                // every preset as Stopped, so no stale FM preset
                                                // still shows as playing.
                                                presetStationList?.takeIf { it.isNotEmpty() }
                                                    ?.forEach { station ->
                                                        station.state = PortableRadioInfo.State.Stopped
                                                    }
                                            }
                                        }
                                    }
                                }

                                // Re-parses the same payload that produced notifyStationList, then
                                // either initialises the presets or merges them by stationIndex,
                                // as the preset request types do.
                                PortableRadioInfo.Command.FunctionalityUpdateStation -> {
                                    with(radioInfo) {
                                        Logger.debug(
                                            TAG,
                                            "parseAsRadioInfo() >>> $logTag presetStationList:${radioInfo.presetStationList}"
                                        )
                                        val stationList = parseStationList(hexPayload.substring(2))
                                        // Update the latest preset station list
                                        if (radioInfo.presetStationList.isNullOrEmpty()) {
                                            radioInfo.presetStationList = stationList
                                        } else {
                                            val updateStationList = stationList.filter(::hasValidStationKey)
                                                .ifEmpty { null }
                                            updateStationList?.let {
                                                radioInfo.presetStationList?.run {
                                                    if (isNotEmpty()) {
                                                        val newList =
                                                            mergeStationList(this, updateStationList.toMutableList())
                                                        this.clear()
                                                        this.addAll(newList)
                                                    } else {
                                                        // Reached only when a non-null preset list exists
                                                        // but is empty, which the isNullOrEmpty check above
                                                        // has already ruled out.
                                                        radioInfo.presetStationList = stationList
                                                    }
                                                }
                                            }
                                        }
                                        // Update tune status
                                        stationList.filter(::hasValidStationKey).find {
                                            PortableRadioInfo.State.Playing == it.state
                                        }?.apply {
                                            radioInfo.currentStation = this
                                            radioInfo.currentRadioType = this.radioType
                                        }
                                    }
                                }

                                // The first keyed station in Playing state becomes current. If
                                // none is playing, the current station is kept.
                                PortableRadioInfo.Command.FunctionalityPlay -> {
                                    val filteredNotifyStationList =
                                        notifyStationList.filter(::hasValidStationKey)
                                    filteredNotifyStationList.filter { PortableRadioInfo.State.Playing == it.state }
                                        .getOrNull(0)?.run {
                                            radioInfo.currentStation = this
                                            radioInfo.currentRadioType = this.radioType
                                        }
                                }

                                // A stop notification keeps the stopped station as current, so the
                                // current station is not cleared.
                                PortableRadioInfo.Command.FunctionalityStop -> {
                                    val filteredNotifyStationList =
                                        notifyStationList.filter(::hasValidStationKey)
                                    filteredNotifyStationList.filter { PortableRadioInfo.State.Stopped == it.state }
                                        .getOrNull(0)?.run {
                                            radioInfo.currentStation = this
                                            radioInfo.currentRadioType = this.radioType
                                        }
                                }

                                // The first keyed station becomes current whatever its state.
                                PortableRadioInfo.Command.FunctionalityActiveStation -> {
                                    val filteredNotifyStationList =
                                        notifyStationList.filter(::hasValidStationKey)
                                    filteredNotifyStationList.getOrNull(0)?.run {
                                        radioInfo.currentStation = this
                                        radioInfo.currentRadioType = this.radioType
                                    }
                                }

                                else -> {
                                    // Handles any other command the same way as FunctionalityPlay.
                                    val filteredNotifyStationList = notifyStationList.filter(::hasValidStationKey)
                                    filteredNotifyStationList.filter { PortableRadioInfo.State.Playing == it.state }
                                        .getOrNull(0)?.run {
                                            radioInfo.currentStation = this
                                            radioInfo.currentRadioType = this.radioType
                                        }
                                }
                            }

                            // Update tuning status in preset stations
                            val filteredNotifyStationList = notifyStationList.filter(::hasValidStationKey)
                            // Runs for every command after the switch above. For each keyed
                            // station: Playing marks the preset with the same key Playing and
                            // every other preset Stopped, while Stopped marks only the matching
                            // preset. Example: with presets at 87.5 and 90.1, a Playing station at
                            // 90.1 leaves 87.5 Stopped and 90.1 Playing. If several stations are
                            // Playing, the last one wins.
                            filteredNotifyStationList.forEach { station ->
                                radioInfo.presetStationList?.also { stationList ->
                                    when (station.state) {
                                        PortableRadioInfo.State.Playing -> stationList.forEach {
                                            // The comparison uses the notified station's type for
                                            // every preset, so a DAB station also marks FM presets
                                            // Stopped, because their names differ.
                                            if (station.radioType == PortableRadioInfo.Type.DABRadio) {
                                                // DAB mode: compare station_name
                                                if (it.stationName != station.stationName) {
                                                    it.state = PortableRadioInfo.State.Stopped
                                                } else {
                                                    it.state = PortableRadioInfo.State.Playing
                                                }
                                            } else {
                                                // FM mode: compare frequency
                                                if (it.frequency != station.frequency) {
                                                    it.state = PortableRadioInfo.State.Stopped
                                                } else {
                                                    it.state = PortableRadioInfo.State.Playing
                                                }
                                            }
                                        }

                                        // A Stopped notification never sets any preset to Playing.
                                        PortableRadioInfo.State.Stopped -> stationList.forEach {
                                            if (station.radioType == PortableRadioInfo.Type.DABRadio) {
                                                // DAB mode: compare station_name
                                                if (it.stationName == station.stationName) {
                                                    it.state = PortableRadioInfo.State.Stopped
                                                }
                                            } else {
                                                // FM mode: compare frequency
                                                if (it.frequency == station.frequency) {
                                                    it.state = PortableRadioInfo.State.Stopped
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }

                    else -> when {
                        // A payload longer than two bytes has its stations appended to the scanned
                        // list, and nothing is added if that list is null. A payload of two bytes
                        // or fewer resets the scanned list to empty.
                        hexPayload.length > 4 -> {
                            // Retrieve scanned list
                            val updateFrequencyList = radioInfo.parseStationList(hexPayload.substring(2))
                            radioInfo.scannedStationList?.addAll(updateFrequencyList)
                        }

                        else -> radioInfo.scannedStationList = mutableListOf()
                    }
                }

                // The same object is returned that was mutated above, or a new one if the device
                // had none.
                Logger.info(TAG, "parseAsRadioInfo() >>> $logTag after device radioInfo: $radioInfo")
                return radioInfo
            }
        }
    }

    /**
     * Builds the request: command 0xB4 with a one-byte payload holding the request type code, and
     * a response expected under ID 0xB5.
     */
    init {
        commandID = 0xB4.toByte()
        payload = byteArrayOf(requestType.type.toByte())
        responseCommandIDs.add(0xB5.toByte())

        Logger.info(TAG, "init command:${dataHexString()}")
    }

    /**
     * Returns true only after a valid 0xB5 response from a PortableBTDevice has been parsed and
     * stored. Other devices, other command IDs and empty payloads return false.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {
        if (isValidResponse(receivedCommand) && (device is PortableBTDevice)) {
            // After the first accepted response, this instance no longer lists any expected
            // response ID.
            Logger.debug(TAG, "onNotify() >>> receivedCommand radioInfo pre: ${device.radioInfo}")
            // clear resp IDs
            this.responseCommandIDs.clear()

            val rawBytes = receivedCommand.payload
            // Guard against an empty payload
            if (Tools.isNullOrEmpty(rawBytes)) {
                Logger.warn(TAG, "onNotify() >>> bytesPayload is empty")
                // command failure
                return false
            }

            // Convert byte array to hexadecimal string
            val hexPayload = bytesToHex(rawBytes)

            // Also returns false when hex conversion yields a blank string.
            if (hexPayload.isNullOrBlank()) {
                Logger.warn(TAG, "onNotify() >>> hexPayload is empty")
                // command failure
                return false
            }

            Logger.info(TAG, "onNotify() >>> receivedCommand receivedPayload: $hexPayload")
            Logger.info(TAG, "onNotify() >>> receivedCommand requestType: $requestType")

            // Reassigning the device's radioInfo covers the case where parseRadioInfo created a
            // new object.
            device.radioInfo = parseRadioInfo(TAG, device, hexPayload)

            Logger.info(TAG, "onNotify() >>> receivedCommand radioInfo after:${device.radioInfo}")

            // command success
            return true
        }

        // command failure
        return false
    }

    /**
     * Shows the request type code and its description, and is used for logging this command.
     */
    override fun toString(): String {
        return "requestType[${requestType.type}][${requestType.desc}]"
    }
}
