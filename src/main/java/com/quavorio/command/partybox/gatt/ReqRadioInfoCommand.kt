/*
 * Builds the GATT request that asks a PartyBox device for one kind of radio information, and turns
 * the matching response into updates on that device's RadioInfo. The constructor stores the
 * request type as the only payload byte and registers the expected response id. onNotify accepts
 * only a response with that id and a non-empty payload. It hex-encodes the payload and hands it to
 * the public parseAsRadioInfo. Parsing reads the first byte as the request type and, for device
 * notifications, a functionality code from later bytes. It then updates the current station, the
 * settings, the preset list or the scanned list, merging lists in place through the private update
 * helpers. All parsing runs under one class-wide lock because the same RadioInfo object is changed
 * in place.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each instance sends one request. The parsing, merging and filtering logic lives in the
 * companion, so it is shared by every instance and every device.
 */
class ReqRadioInfoCommand(private val requestType: RadioInfo.RequestType) : GeneralGattCommand() {
    companion object {
        private const val TAG = "ReqRadioInfoCommand"
        const val MAX_STATION_NAME_BYTE_LENGTH = 32

        /**
         * A single lock object for the whole class, used by both parseAsRadioInfo overloads.
         * Parses for all devices and instances therefore run one at a time. This matters because
         * they change the device's RadioInfo lists in place, for example by clearing a list and
         * then refilling it.
         */
        private val parseLock = Any()

        private val scannedStationList: CopyOnWriteArrayList<RadioInfo.Station>
                = CopyOnWriteArrayList()

        private var notifiedPresetStationList: CopyOnWriteArrayList<RadioInfo.Station>
                = CopyOnWriteArrayList()

        // 118 is the response id of the radio info request
        fun IGeneralCommand.isRadioInfoCommandRsp(): Boolean {
            // This is an extension on IGeneralCommand, so inside with(receivedCommand) the id and
            // payload it reads are those of the received command.
            return (GattPacketFormat.RET_RADIO_INFO == commandID)
                    && (!Tools.isNullOrEmpty(payload))
        }

        /**
         * The input is a hex string with two characters per byte. The caller reads the first byte
         * as the request type, byte 2 here is the sub command, and byte 4 is the functionality
         * code; bytes 1 and 3 are not read. Example: "0A007100050000" gives "71", which is 113,
         * and "05", which is 5, so the lookup is getCommandByCode(113, 5).
         */
        private fun parseFunctionalitySubCmd(hexPayload: String): RadioInfo.Command? {
            // A payload shorter than 10 hex characters (5 bytes) cannot hold the functionality
            // byte, so notifications that short carry no functionality.
            if (hexPayload.length < 10)
                return null
            val functionalityArg1: Int? =
                if (6 > hexPayload.length)
                    null
                else
                    hexPayload.substring(4, 6).toIntOrNull(16)
            val functionalityArg2: Int? =
                if (10 > hexPayload.length)
                    null
                else
                    hexPayload.substring(8, 10).toIntOrNull(16)
            // only sub command 113 carries a functionality code
            return if ((functionalityArg1 != null
                        && 113 == functionalityArg1)
                        && functionalityArg2 != null)
                    RadioInfo.Command.getCommandByCode(functionalityArg1, functionalityArg2)
                else
                    null
        }

        /**
         * This overload follows the same dispatch as the public one but applies simpler rules.
         * Preset replies replace the preset list wholesale. Scan results replace the scanned list
         * with every parsed station. A radio-type switch also trims the scanned list to the new
         * type. It returns the same RadioInfo it changed.
         */
        private fun parseAsRadioInfo(device: PartyBoxBTDevice, hexPayload: String): RadioInfo {
            return synchronized(parseLock) {
                // The device's existing object is reused, so the in-place list updates below
                // change what the device already holds. A fresh RadioInfo is made only when the
                // device has none.
                val radioInfo = device.radioInfo
                    ?: RadioInfo()
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + "ReqRadioInfoCommand radioInfo pre: " + radioInfo
                )
                // The first byte is the request type. If it is not valid hex, getRequestType
                // receives null, and any value not matched below falls into the else branch.
                val requestType = RadioInfo.RequestType.getRequestType(
                    hexPayload.substring(0, 2).toIntOrNull(16)
                )
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + "ReqRadioInfoCommand requestType[" + requestType + "]"
                )
                radioInfo.requestType = requestType
                // The functionality is stored even when it is null, so a reply without a code
                // overwrites any earlier value.
                val functionality = parseFunctionalitySubCmd(hexPayload)
                radioInfo.functionality = functionality
                when (requestType) {
                    RadioInfo.RequestType.LastStation -> {
                        // substring(2) drops only the request-type byte. Everything after it is
                        // passed on to parseStationList.
                        val stationList =
                            radioInfo.parseStationList(hexPayload.substring(2))
                        // Only the first parsed station becomes current; an empty list leaves the
                        // current station unchanged.
                        stationList.getOrNull(0)?.also { latestStation ->
                            radioInfo.currentStation = latestStation
                            radioInfo.currentRadioType = latestStation.radioType
                        }
                    }

                    RadioInfo.RequestType.RadioSetting -> {
                        val radioSetting =
                            radioInfo.parseRadioConfig(
                                hexPayload.substring(2)
                            )
                        radioInfo.setting = radioSetting
                    }

                    // Here the preset list is replaced outright, including stations that
                    // filterStationList would reject.
                    RadioInfo.RequestType.AllPreset -> {
                        val presetStationList =
                            radioInfo.parseStationList(hexPayload.substring(2))
                        radioInfo.presetStationList = presetStationList
                    }

                    RadioInfo.RequestType.DeviceNotify -> {
                        // A notification without a recognised functionality changes nothing beyond
                        // the requestType and functionality fields set above.
                        if (functionality != null) {
                            val notifiedStationList =
                                radioInfo.parseStationList(hexPayload.substring(2))
                            when (functionality) {
                                RadioInfo.Command.FunctionalityActiveStation -> {
                                    // The first station with a usable key (a frequency, or a name
                                    // for DAB) becomes current.
                                    notifiedStationList
                                        .filter { this.filterStationList(it) }
                                        .getOrNull(0)?.also { station ->
                                            radioInfo.currentStation = station
                                            radioInfo.currentRadioType = station.radioType
                                        }
                                }

                                RadioInfo.Command.FunctionalityScanResult -> {
                                    // The scanned list becomes every notified station, unfiltered
                                    // and unmerged.
                                    radioInfo.scannedStationList = notifiedStationList
                                }

                                RadioInfo.Command.FunctionalitySwitchRadioType -> {
                                    // The first notified station is taken unfiltered, so a station
                                    // without a frequency or name can still become current.
                                    notifiedStationList.getOrNull(0)?.also { station ->
                                        radioInfo.currentStation = station
                                        radioInfo.currentRadioType = station.radioType

                                        when (station.radioType) {
                                            RadioInfo.Type.DABRadio -> {
                                                // When the switch lands on DAB with scan status 0 or
                                                // 2, every preset is marked Stopped.
                                                if (station.stationScanStatus == 0
                                                    || station.stationScanStatus == 2) {
                                                    radioInfo.presetStationList?.also { stationList ->
                                                        if (stationList.isNotEmpty()) {
                                                            stationList.forEach {
                                                                it.state =
                                                                    RadioInfo.State.Stopped
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            else -> {

                                            }
                                        }
                                        // After the switch, the scanned list keeps only stations
                                        // of the new current type. DAB keeps DAB, and any other
                                        // type keeps FM only.
                                        radioInfo.scannedStationList?.also { stationList ->
                                            radioInfo.scannedStationList = stationList.filter {
                                                this.filterStationListByRadioType(it, radioInfo)
                                            }.toMutableList()
                                        }
                                    }
                                }

                                RadioInfo.Command.FunctionalityUpdateStation -> {
                                    // The preset list is replaced by the notified list.
                                    radioInfo.presetStationList = notifiedStationList
                                }

                                RadioInfo.Command.FunctionalityStop -> {
                                    // A stop notification makes the first valid Stopped station
                                    // current.
                                    notifiedStationList.filter {
                                        this.filterStationList(it)
                                    }.firstOrNull { station ->
                                        station.state == RadioInfo.State.Stopped
                                    }?.also { station ->
                                        radioInfo.currentStation = station
                                        radioInfo.currentRadioType = station.radioType
                                    }
                                }

                                else -> {
                                    // Every other functionality makes the first valid Playing
                                    // station current.
                                    notifiedStationList.filter {
                                        this.filterStationList(it)
                                    }.firstOrNull { station ->
                                        station.state == RadioInfo.State.Playing
                                    }?.also { station ->
                                        radioInfo.currentStation = station
                                        radioInfo.currentRadioType = station.radioType
                                    }
                                }
                            }
                            // Preset play states are then synced from each valid notified station,
                            // whatever the functionality was.
                            val stationList = notifiedStationList
                                .filter { this.filterStationList(it) }
                            stationList.forEach { station ->
                                val presetStationList = radioInfo.presetStationList
                                if (presetStationList != null) {
                                    // For a Playing station, every preset is set to Playing or
                                    // Stopped by name for DAB and by frequency otherwise. Example:
                                    // a playing FM station at frequency f, with presets at f and
                                    // g, leaves f Playing and g Stopped.
                                    if (station.state == RadioInfo.State.Playing) {
                                        presetStationList.forEach {
                                            when (station.radioType) {
                                                RadioInfo.Type.DABRadio -> {
                                                    if (it.stationName != station.stationName) {
                                                        it.state = RadioInfo.State.Stopped
                                                    } else {
                                                        it.state = RadioInfo.State.Playing
                                                    }
                                                }

                                                else -> {
                                                    if (it.frequency != station.frequency) {
                                                        it.state = RadioInfo.State.Stopped
                                                    } else {
                                                        it.state = RadioInfo.State.Playing
                                                    }
                                                }
                                            }
                                        }
                                    } else if (station.state == RadioInfo.State.Stopped) {
                                        // For a Stopped station, only the matching presets are set
                                        // to Stopped, and the others keep their state.
                                        presetStationList.forEach {
                                            when (station.radioType) {
                                                RadioInfo.Type.DABRadio -> {
                                                    if (it.stationName == station.stationName) {
                                                        it.state = RadioInfo.State.Stopped
                                                    }
                                                }

                                                else-> {
                                                    if (it.frequency == station.frequency) {
                                                        it.state = RadioInfo.State.Stopped
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // A payload of at most 4 hex characters (2 bytes) carries no station, so
                        // the scanned list is reset to empty.
                        if (hexPayload.length <= 4) {
                            radioInfo.scannedStationList = arrayListOf<RadioInfo.Station>()
                        } else {
                            val stationList =
                                radioInfo.parseStationList(hexPayload.substring(2))
                            // Longer payloads are appended without duplicate checks. Nothing is
                            // added when the scanned list is null.
                            radioInfo.scannedStationList?.addAll(stationList)
                        }
                    }
                }
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + "ReqRadioInfoCommand radioInfo after: " + radioInfo
                )
                // The synchronized block evaluates to this same object, which the caller stores
                // back on the device.
                radioInfo
            }
        }

        /**
         * The overload used by onNotify; logTag only prefixes log lines. It does the same dispatch
         * as the private overload, but merges preset and scanned lists in place through
         * updateNotifiedPresetStationList and updateScannedStationList instead of replacing them.
         * Callers must pass at least 2 hex characters, because the request type is cut from the
         * first two.
         */
        fun parseAsRadioInfo(logTag: String, device: PartyBoxBTDevice, hexPayload: String): RadioInfo {
            return synchronized(parseLock) {
                Logger.i(
                    TAG,
                    "parseAsRadioInfo() >>> " + logTag + " pre device radioInfo:" + device.radioInfo
                )
                // The device's object is reused when present, so references to its lists held
                // elsewhere see the merged result.
                val radioInfo = device.radioInfo
                    ?: RadioInfo()
                val requestType = RadioInfo.RequestType.getRequestType(
                    hexPayload.substring(0, 2).toIntOrNull(16)
                )
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + logTag + " requestType[" + requestType + "]"
                )
                radioInfo.requestType = requestType
                // parseFunctionalitySubCmd returns null for payloads under 10 hex characters,
                // which makes the DeviceNotify branch below do nothing.
                val functionality = parseFunctionalitySubCmd(hexPayload)
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + logTag +
                            " functionality[" + functionality + "]"
                )
                radioInfo.functionality = functionality
                when (requestType) {
                    RadioInfo.RequestType.LastStation -> {
                        val stationList =
                            radioInfo.parseStationList(hexPayload.substring(2))
                        stationList.getOrNull(0)?.also { latestStation ->
                            radioInfo.currentStation = latestStation
                            radioInfo.currentRadioType = latestStation.radioType
                        }
                    }

                    RadioInfo.RequestType.RadioSetting -> {
                        val radioSetting =
                            radioInfo.parseRadioConfig(
                                hexPayload.substring(2)
                            )
                        radioInfo.setting = radioSetting
                    }

                    RadioInfo.RequestType.AllPreset -> {
                        // Preset replies apply to radioInfo, the device's RadioInfo or the new
                        // one made above.
                        radioInfo.also { radioInfoPre ->
                            val presetStationList =
                                radioInfo.parseStationList(hexPayload.substring(2))
                            // The first preset reply, or one arriving when the stored list is
                            // empty, replaces the list. Later replies merge into it.
                            if (!radioInfo.presetStationList.isNullOrEmpty()) {
                                radioInfoPre.presetStationList
                                    ?.also { preStationList ->
                                        presetStationList
                                            .filter { this.filterStationList(it) }
                                            .takeIf { it.isNotEmpty() }
                                            ?.also { updatePresetStationList ->
                                                if (preStationList.isNotEmpty()) {
                                                    // The merge uses only the parsed presets that have a
                                                    // usable key. If none have one, the stored list
                                                    // stays as it was.
                                                    val stationList =
                                                        updateNotifiedPresetStationList(
                                                            preStationList,
                                                            updatePresetStationList.toMutableList()
                                                        )
                                                    // stationList is a new list built by the helper, so
                                                    // clearing preStationList does not empty it.
                                                    // Refilling in place keeps the same list object on
                                                    // RadioInfo.
                                                    preStationList.clear()
                                                    preStationList.addAll(stationList)
                                                }
                                            }
                                    }
                            } else {
                                // Replaces the stored list with everything parsed, including
                                // unkeyed stations.
                                radioInfo.presetStationList = presetStationList
                            }
                        }
                    }

                    RadioInfo.RequestType.DeviceNotify -> {
                        // Only notifications with a recognised functionality code update state;
                        // others just record requestType and functionality.
                        if (functionality != null) {
                            val notifiedStationList =
                                radioInfo.parseStationList(hexPayload.substring(2))
                            Logger.i(
                                TAG,
                                "parseAsRadioInfo() >>> " + logTag + " parseStationList:" +
                                        notifiedStationList
                            )
                            when (functionality) {
                                // The first keyed station becomes current; stations without a
                                // frequency, or without a name for DAB, are skipped.
                                RadioInfo.Command.FunctionalityActiveStation -> {
                                    notifiedStationList
                                        .filter { this.filterStationList(it) }
                                        .getOrNull(0)?.also {station ->
                                            radioInfo.currentStation = station
                                            radioInfo.currentRadioType = station.radioType
                                        }
                                }

                                RadioInfo.Command.FunctionalityScanResult -> {
                                    // On the first scan result, the scanned list is seeded rather
                                    // than merged.
                                    if (radioInfo.scannedStationList.isNullOrEmpty()) {
                                        notifiedStationList.filter { station ->
                                            this.filterStationList(station)
                                        }.also { filteredStationList ->
                                            radioInfo.scannedStationList =
                                                filteredStationList.filter {
                                                    // Only keyed stations with scan status 1 are kept in
                                                    // the seeded list.
                                                    it.stationScanStatus == 1
                                                }.toMutableList()
                                            // The first notified station is checked unfiltered;
                                            // with scan status 0 or 2 it becomes the current
                                            // station instead of being listed.
                                            notifiedStationList.getOrNull(0)?.also { firstItem ->
                                                if (firstItem.stationScanStatus == 0
                                                    || firstItem.stationScanStatus == 2
                                                ) {
                                                    radioInfo.currentStation = firstItem
                                                    radioInfo.currentRadioType = firstItem.radioType
                                                }
                                            }
                                        }
                                    } else {
                                        // When a scanned list already exists, later results are
                                        // merged into it.
                                        radioInfo.scannedStationList?.also { scannedStationList ->
                                            scannedStationList.filter {infor ->
                                                this.filterStationList(infor)
                                            }.filter { infor ->
                                                infor.stationScanStatus == 1
                                            }.also {
                                                // The merge runs only if the stored list already
                                                // holds a keyed station with scan status 1. All
                                                // notified stations, of any scan status, are merged.
                                                if (it.isNotEmpty()) {
                                                    val updateScannedStations =
                                                        updateScannedStationList(
                                                            scannedStationList,
                                                            notifiedStationList,
                                                            radioInfo
                                                        )

                                                    // updateScannedStations is a separate list, so
                                                    // clearing first is safe. Afterwards the scanned
                                                    // list holds only stations of the current radio
                                                    // type.
                                                    scannedStationList.clear()

                                                    Logger.i(
                                                        TAG,
                                                        "parseAsRadioInfo() >>> " + logTag +
                                                                " updateScannedStations:" +
                                                                updateScannedStations
                                                    )
                                                    scannedStationList.addAll(updateScannedStations)
                                                }
                                            }
                                        }
                                    }
                                }

                                // Unlike the private overload, this switch does not trim the
                                // scanned list to the new radio type.
                                RadioInfo.Command.FunctionalitySwitchRadioType -> {
                                    notifiedStationList
                                        .getOrNull(0)?.also { station ->
                                            radioInfo.currentStation = station
                                            radioInfo.currentRadioType = station.radioType

                                            when (station.radioType) {
                                                RadioInfo.Type.DABRadio -> {
                                                    // Switching to DAB with scan status 0 or 2 marks
                                                    // every stored preset as Stopped.
                                                    if (station.stationScanStatus == 0
                                                        || station.stationScanStatus == 2) {
                                                        radioInfo.presetStationList?.also { stationList ->
                                                            if (stationList.isNotEmpty()) {
                                                                stationList.forEach {
                                                                    it.state =
                                                                        RadioInfo.State.Stopped
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                else-> {

                                                }
                                            }
                                        }
                                }

                                RadioInfo.Command.FunctionalityUpdateStation -> {
                                    Logger.i(
                                        TAG,
                                        "parseAsRadioInfo() >>> " + logTag + " presetStationList:" +
                                                radioInfo.presetStationList
                                    )
                                    // This parses the same substring that produced
                                    // notifiedStationList.
                                    val stationList =
                                        radioInfo.parseStationList(hexPayload.substring(2))
                                    val presetStationList = radioInfo.presetStationList
                                    // With a stored preset list, keyed updates are merged by
                                    // updateNotifiedPresetStationList. With no keyed updates, the
                                    // list is left unchanged.
                                    if (!presetStationList.isNullOrEmpty()) {
                                        stationList
                                            .filter { this.filterStationList(it) }
                                            .takeIf {
                                                it.isNotEmpty()
                                            }?. also { updatePresetStationList ->
                                                if (presetStationList.isNotEmpty()) {
                                                    val updateStationList =
                                                        updateNotifiedPresetStationList(
                                                            presetStationList,
                                                            updatePresetStationList.toMutableList()
                                                        )
                                                    // The merged list is a new object, so clearing the
                                                    // stored list before refilling it loses nothing.
                                                    presetStationList.clear()
                                                    presetStationList.addAll(updateStationList)
                                                } else {
                                                    radioInfo.presetStationList = stationList
                                                }
                                            }
                                    } else {
                                        // With no stored presets, the parsed list, including
                                        // unkeyed stations, becomes the preset list.
                                        radioInfo.presetStationList = stationList
                                    }

                                    // The first keyed Playing station in the update becomes
                                    // current; if none is playing, the current station stays.
                                    stationList
                                        .filter { it: RadioInfo.Station ->
                                            this.filterStationList(it)
                                        }
                                        .filter { it ->
                                            it.state == RadioInfo.State.Playing
                                        }.also {
                                            if (it.isNotEmpty()) {
                                                val station = it[0]
                                                radioInfo.currentStation = station
                                                radioInfo.currentRadioType = station.radioType
                                            }
                                        }
                                }

                                // A stop notification makes the first keyed Stopped station
                                // current.
                                RadioInfo.Command.FunctionalityStop -> {
                                    notifiedStationList.filter {
                                        this.filterStationList(it)
                                    }.filter { station ->
                                        station.state == RadioInfo.State.Stopped
                                    }.getOrNull(0)?.also { station ->
                                        radioInfo.currentStation = station
                                        radioInfo.currentRadioType = station.radioType
                                    }
                                }

                                else -> {
                                    // Any other functionality code makes the first keyed Playing
                                    // station current.
                                    notifiedStationList.filter {
                                        this.filterStationList(it)
                                    }.filter { station ->
                                        station.state == RadioInfo.State.Playing
                                    }.getOrNull(0)?.also { station ->
                                        radioInfo.currentStation = station
                                        radioInfo.currentRadioType = station.radioType
                                    }
                                }
                            }
                            val stationList = notifiedStationList
                                .filter { this.filterStationList(it) }
                            // Each keyed notified station rewrites preset states in turn. With
                            // several Playing stations, the last one decides which presets end up
                            // Playing.
                            stationList.forEach { station ->
                                val presetStationList = radioInfo.presetStationList
                                if (presetStationList != null) {
                                    if (station.state == RadioInfo.State.Playing) {
                                        presetStationList.forEach {
                                            // The match key follows the notified station's type
                                            // and is applied to every preset. For an FM station, a
                                            // DAB preset is compared by frequency too.
                                            when(station.radioType) {
                                                RadioInfo.Type.DABRadio -> {
                                                    if (it.stationName != station.stationName) {
                                                        it.state = RadioInfo.State.Stopped
                                                    } else {
                                                        it.state = RadioInfo.State.Playing
                                                    }
                                                }

                                                else-> {
                                                    if (it.frequency != station.frequency) {
                                                        it.state = RadioInfo.State.Stopped
                                                    } else {
                                                        it.state = RadioInfo.State.Playing
                                                    }
                                                }
                                            }
                                        }
                                    } else if (station.state == RadioInfo.State.Stopped) {
                                        // A Stopped station only sets matching presets to Stopped
                                        // and never marks any preset as Playing.
                                        presetStationList.forEach {
                                            when(station.radioType) {
                                                RadioInfo.Type.DABRadio -> {
                                                    if (it.stationName == station.stationName) {
                                                        it.state = RadioInfo.State.Stopped
                                                    }
                                                }

                                                else -> {
                                                    if (it.frequency == station.frequency) {
                                                        it.state = RadioInfo.State.Stopped
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // A request type not handled above, including one that could not be
                        // parsed, is treated as a scan list. Two bytes or fewer clear the list.
                        if (hexPayload.length <= 4) {
                            radioInfo.scannedStationList = arrayListOf<RadioInfo.Station>()
                        } else {
                            val stationList =
                                radioInfo.parseStationList(hexPayload.substring(2))
                            // Parsed stations are appended to the existing scanned list; nothing
                            // happens while that list is null.
                            radioInfo.scannedStationList?.addAll(stationList)
                        }
                    }
                }
                Logger.d(
                    TAG,
                    "parseAsRadioInfo() >>> " + logTag + " after " +
                            "device radioInfo: " + radioInfo
                )
                radioInfo
            }
        }

        /**
         * Returns a new list and does not change either argument. First it drops stored stations
         * that an update replaces by key: FM stations by frequency, all others by name against the
         * DAB update names. Then it replaces or appends updates by stationIndex. Example: stored
         * [A idx0 FM f1, B idx1 FM f2] with update [C idx1 FM f2] drops B, keeps map {0: A} and
         * appends C, giving [A, C]. Update [D idx0 FM f3] drops nothing and replaces A, giving [D,
         * B].
         */
        private fun updateNotifiedPresetStationList(stationList: List<RadioInfo.Station>,
                                                    updateStationList: List<RadioInfo.Station>?)
                : List<RadioInfo.Station> {
            // These are the frequencies of the FM updates only; the set is null when there are no
            // updates, and then nothing is dropped.
            val updateFreqList = updateStationList
                ?.filter { station ->
                        station.radioType == RadioInfo.Type.FMRadio
                }
                ?.map { station ->
                    station.frequency
                }?.toSet()
            // These are the names of the DAB updates only; non-FM stored stations are compared
            // against this set.
            val updateStationNameList = updateStationList?.filter { station ->
                    station.radioType == RadioInfo.Type.DABRadio
            }?.map { it.stationName }?.toSet()

            // A stored station is dropped when an update carries the same key, so a matching
            // update never appears twice.
            val updatedStationList = stationList
                .filterNot { station ->
                    when (station.radioType) {
                        RadioInfo.Type.FMRadio -> {
                            updateFreqList?.contains(station.frequency) ?: false
                        }

                        else-> {
                            updateStationNameList?.contains(station.stationName) ?: false
                        }
                    }
                }.toMutableList()
            // The index map is built once from the keyed survivors. Updates appended in the loop
            // do not enter it, so two new updates sharing an index are both appended.
            val updatedStationData =
                updatedStationList
                    .filter {
                        this.filterStationList(it)
                    }.associateBy { it.stationIndex }

            // Only keyed updates are applied. An update whose index matches a survivor replaces it
            // in place; otherwise it is added at the end.
            updateStationList?.filter {
                this.filterStationList(it)
            }?. forEach { updateStation ->
                if (updatedStationData.containsKey(updateStation.stationIndex)) {
                    val indexToUpdate =
                        updatedStationList.indexOfFirst { station ->
                            station.stationIndex == updateStation.stationIndex
                        }
                    if (indexToUpdate != -1) {
                        // The first survivor with that index is replaced, which keeps the preset's
                        // position in the list.
                        updatedStationList[indexToUpdate] = updateStation
                    }
                } else {
                    // An update whose index matches only an unkeyed survivor is appended too,
                    // because unkeyed stations are left out of the map.
                    updatedStationList.add(updateStation)
                }
            }

            return updatedStationList
        }

        /**
         * Unlike the preset helper, this one changes stationList in place, replacing or appending
         * each keyed update. It then returns a new list holding only stations of the current radio
         * type. Example: stored [DAB X, FM f1] with current type FM and updates [FM f1', FM f2]
         * gives f1 replaced and f2 appended, then filtered to [FM f1', FM f2].
         */
        private fun updateScannedStationList(stationList: MutableList<RadioInfo.Station>,
                                             updateStationList: List<RadioInfo.Station>?,
                                             radioInfo: RadioInfo)
                : List<RadioInfo.Station> {
            Logger.i(TAG, "updateNotifiedPresetStationList stationList pre:$stationList")
            Logger.d(TAG, "updateNotifiedPresetStationList updateStationList:$updateStationList")

            // Only keyed stored stations provide lookup keys, so an update matching an unkeyed
            // station by name or frequency is appended.
            val updatedScannedStationList = stationList
                .filter {
                    this.filterStationList(it)
                }
            // DAB stations are keyed by name, all others by frequency
            val updatedStationData = updatedScannedStationList
                .associateBy {
                    when (it.radioType) {
                        RadioInfo.Type.DABRadio -> {
                            it.stationName
                        }

                        else -> {
                            it.frequency
                        }
                    }
                }

            // Updates without a usable key are skipped entirely.
            updateStationList?.filter {
                this.filterStationList(it)
            }?. forEach { updateStation ->
                when (updateStation.radioType) {
                    RadioInfo.Type.DABRadio -> {
                        // The lookup uses the map, but the replacement target is found by
                        // searching the full stationList for the first station with that name.
                        if (updatedStationData.containsKey(updateStation.stationName)) {
                            val indexToUpdate =
                                stationList.indexOfFirst { station ->
                                    station.stationName == updateStation.stationName
                                }
                            if (indexToUpdate != -1) {
                                // The first station with that name is replaced; any later
                                // duplicates stay.
                                stationList[indexToUpdate] = updateStation
                            }
                        } else {
                            // New DAB names are appended at the end.
                            stationList.add(updateStation)
                        }
                    }

                    else -> {
                        // Non-DAB updates are matched on frequency.
                        if (updatedStationData.containsKey(updateStation.frequency)) {
                            val indexToUpdate = stationList.indexOfFirst { station ->
                                station.frequency == updateStation.frequency
                            }
                            if (indexToUpdate != -1) {
                                stationList[indexToUpdate] = updateStation
                            }
                        } else {
                            // New frequencies are appended at the end.
                            stationList.add(updateStation)
                        }
                    }
                }
            }

            // The current radio type decides what survives: DAB keeps only DAB, and any other or
            // null type keeps only FM.
            val updateScannedStations = stationList.filter {
                    this.filterStationListByRadioType(it, radioInfo)
                }
                .toMutableList()
            Logger.i(
                TAG,
                "updateNotifiedPresetStationList stationList after:$updateScannedStations"
            )
            return updateScannedStations
        }

        /**
         * A station counts as usable when it has a key: a non-blank name for DAB, or a non-null
         * frequency for FM and every other type.
         */
        private fun filterStationList(station: RadioInfo.Station): Boolean {
            return when (station.radioType) {
                RadioInfo.Type.FMRadio -> station.frequency != null
                RadioInfo.Type.DABRadio -> !station.stationName.isNullOrBlank()
                else -> station.frequency != null
            }
        }

        /**
         * This compares against radioInfo.currentRadioType rather than a parameter, so it must run
         * after the current type has been set for the new state.
         */
        private fun filterStationListByRadioType(station: RadioInfo.Station,
                                                 radioInfo: RadioInfo): Boolean {
            return when (radioInfo.currentRadioType) {
                RadioInfo.Type.DABRadio -> {
                    station.radioType == RadioInfo.Type.DABRadio
                }

                else -> {
                    station.radioType == RadioInfo.Type.FMRadio
                }
            }
        }
    }

    init {
        // radio info request 117, answered by 118
        commandID = GattPacketFormat.REQ_RADIO_INFO
        // The single payload byte is the request type; toByte keeps only its low 8 bits.
        payload = byteArrayOf(
            requestType.type.toByte()
        )
        // Registers the response id this command waits for, which onNotify clears once the
        // response arrives.
        responseCommandIDs.add(GattPacketFormat.RET_RADIO_INFO)
        Logger.d(TAG, "init command:${dataHexString()}")
    }

    /**
     * Shows the request type's numeric value and description.
     */
    override fun toString(): String {
        return  "requestType[" + requestType.type + "][" + requestType.desc + "]"
    }

    /**
     * Returns true only when a radio-info response with a non-empty, hex-encodable payload has
     * been parsed into the device's RadioInfo.
     */
    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        // Devices that are not PartyBox devices are rejected before the received command is
        // examined.
        val partyBoxBTDevice = device as? PartyBoxBTDevice ?: return false
        // Inside with, payload and isRadioInfoCommandRsp refer to receivedCommand, not to this
        // request.
        val radioInfoCommandResult = with(receivedCommand) {
            if (isRadioInfoCommandRsp()) {
                Logger.i(TAG, "onNotify() >>> receivedCommand"
                        + " radioInfo pre: "
                        + partyBoxBTDevice.radioInfo
                )
                // The label makes this clear the request's own expected ids. This happens as soon
                // as a matching response arrives, before its payload is checked.
                this@ReqRadioInfoCommand.responseCommandIDs.clear()
                val receivedPayload = payload
                if (Tools.isNullOrEmpty(receivedPayload)) {
                    Logger.w(TAG, "onNotify() >>> bytesPayload is empty")
                    // Because with is inline, this return leaves onNotify directly.
                    return false
                }
                // encodeHexStr is typed as nullable here, so both null and blank results are
                // rejected.
                val hexPayload: String? = HexUtil.encodeHexStr(receivedPayload)
                if (hexPayload.isNullOrBlank()) {
                    Logger.w(TAG, "onNotify() >>> hexPayload is empty")
                    false
                } else {
                    Logger.d(TAG, "onNotify() >>> receivedCommand receivedPayload: $hexPayload")
                    Logger.d(TAG, "onNotify() >>> receivedCommand requestType: $requestType")

                    // The parsed RadioInfo is assigned back to the device outside the lock; it is
                    // the same object when the device already had one.
                    partyBoxBTDevice.radioInfo = parseAsRadioInfo(TAG, partyBoxBTDevice, hexPayload)

                    Logger.d(
                        TAG,
                        "onNotify() >>> receivedCommand radioInfo after:" +
                                partyBoxBTDevice.radioInfo
                    )
                    true
                }
            } else {
                // Any other response leaves the device and this command's expected ids untouched.
                false
            }
        }
        return radioInfoCommandResult
    }
}
