/*
 * Drives the screen that pairs a primary speaker with one scanned secondary speaker into a stereo
 * group. The flow is: set the primary device, scan and filter the candidates, select one, pick a
 * channel, optionally run identify (calibrate), then group, and optionally rename the group. The
 * primary device and its derived extraMatchPids decide which scanned devices are shown. During
 * grouping, a timer coroutine and the group request run side by side and share the volatile
 * groupFinish flag. Whichever finishes first reports the result through multichannelStatus.
 */
package com.quavorio.btstereopair

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.quavorio.colorId
import com.quavorio.getBLEProtocol
import com.quavorio.modelName
import com.quavorio.remoteConfigStereoIdenStyle
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGen3RenameStereoWithTimeout
import com.quavorio.connect.syncGen4GroupStereoWithTimeout
import com.quavorio.connect.syncIdentifyWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.EnumMultichannelStatus
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.ralteto.one.configuration.AppConfigurationUtils

import com.galsaza.app.WAApplication

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BTStereoPairViewModel : ViewModel() {
    companion object {
        private const val TAG = "BTStereoPairViewModel"
        const val DEFAULT_MAX_GROUP_MINS = 120
        private const val DEFAULT_STEREO_NAME = "Stereo"
    }

    //========================== primary device ==========================//
    internal var primaryDevice: PartyBoxDevice? = null
    /**
     * Extra pids that count as compatible with the primary, taken from the remote combination
     * config. It is rebuilt whenever the primary changes and is read by isMatchPid.
     */
    private var extraMatchPids: List<String> = emptyList()
    private val _multichannelStatus = MutableLiveData<EnumMultichannelStatus>()
    val multichannelStatus: LiveData<EnumMultichannelStatus> = _multichannelStatus
    fun getPrimaryDevice() = primaryDevice
    /**
     * Call this before startScan, because the scan filter reads the primary's pid and uuid. A list
     * that was already posted is not re-filtered when the primary changes.
     */
    fun updatePrimaryDevice(device: PartyBoxDevice?) {
        primaryDevice = device
        Logger.i(TAG, "updatePrimaryDevice() >>> [${device?.uuid}]")
        updateExtraMatchPids()
    }

    /**
     * Takes every combination whose first model lists the primary's pid and merges the pids of all
     * models in it. For example, if the first model lists [A, B], the second lists [C], and the
     * primary pid is B, the result is [A, B, C]. A missing config or combination list gives an
     * empty list.
     */
    private fun updateExtraMatchPids() {
        val pid = primaryDevice?.pid
        if (pid.isNullOrBlank()) {
            Logger.d(TAG, "updateExtraMatchPids() >>> clear extraMatchPids")
            extraMatchPids = emptyList()
            return
        }
        val multichannelCombinationConfig = AppConfigurationUtils.getMultichannelCombinationConfig()
        extraMatchPids = multichannelCombinationConfig?.run {
            // Only the first model of a combination is checked, so a combination that lists the
            // primary pid only in a later model is skipped.
            combinationList?.filter { combination ->
                val pids = combination.modelList.getOrNull(0)?.pid
                pids != null && pids.contains(pid)
            }?.flatMap { combination ->
                combination.modelList.flatMap { modelDto ->
                    modelDto.pid
                }
            }?.distinct().orEmpty()
        }.orEmpty()
        Logger.d(
            TAG,
            "updateExtraMatchPids() >>> new extraMatchPids:\n" + Tools.printList(extraMatchPids)
        )
    }

    //========================== secondary devices ===========================//
    private val _selectedDevice: MutableLiveData<PartyBoxDevice?> = MutableLiveData()
    /**
     * Only the setter is private; each selection replaces the previous one, so at most one
     * secondary is held.
     */
    val selectedDevice: LiveData<PartyBoxDevice?>
        get() = _selectedDevice
    private val _scanDevices: MutableLiveData<List<PartyBoxDevice>> = MutableLiveData()
    /**
     * The getter builds a new distinct-until-changed wrapper on each access, so observe a single
     * reference. Equal lists are not re-emitted.
     */
    val scanDevices: LiveData<List<PartyBoxDevice>>
        get() = _scanDevices.distinctUntilChanged()
    /**
     * Gets the scanner's full device list on each update and republishes the filtered result.
     * postValue allows this to run off the main thread.
     */
    private val scanObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            val filtered = filterBTPairDevice(devices)
            Logger.d(TAG, "onDevicesUpdate() >>> [${filtered.size}]")
            _scanDevices.postValue(filtered)
        }
    }

    //========================== secondary device ===========================//
    fun startScan() {
        Logger.i(TAG, "startScan() >>> start scan")
        // Seeds the list from the devices already known before registering, so the screen isn't
        // empty until the first scanner callback.
        _scanDevices.postValue(filterBTPairDevice(DeviceStore.baseDevices))
        DeviceScanner.registerObserver(scanObserver)
    }

    fun stopScan() {
        Logger.i(TAG, "stopScan() >>> stop scan")
        // Clearing the list lets observers drop the stale candidates once scanning stops.
        _scanDevices.postValue(emptyList())
        DeviceScanner.unregisterObserver(scanObserver)
    }

    /**
     * A candidate must be a PartyBoxDevice, match the primary by pid, not be the primary itself,
     * and be in a groupable state.
     */
    private fun filterBTPairDevice(devices: List<BaseDevice<*, *, *, *, *, *>>): List<PartyBoxDevice> {
        return devices.filterIsInstance<PartyBoxDevice>().filter { device ->
            isMatchPid(device) && device.uuid != primaryDevice?.uuid && isStateAbleGroupStereo(
                device
            )
        }
    }

    private fun isMatchPid(device: PartyBoxDevice): Boolean {
        val pid = primaryDevice?.pid
        // A device matches on the same non-blank pid as the primary, or through extraMatchPids.
        // When the primary pid is blank, extraMatchPids is also cleared, so no device matches.
        return (!pid.isNullOrBlank() && device.pid == pid) || extraMatchPids.contains(device.pid)
    }

    private fun isBrEdrConnectable(device: PartyBoxDevice): Boolean {
        return device.isConnectable || device.isBrEdrConnected()
    }

    private fun isBLEConnectable(device: PartyBoxDevice): Boolean {
        return device.isConnectable || device.isGattConnected()
    }

    /**
     * Three gates apply in order: reachable over BR/EDR or BLE, not in hotel or standby mode, and
     * not already grouped. Each rejection is logged with the values that caused it.
     */
    private fun isStateAbleGroupStereo(device: PartyBoxDevice): Boolean {
        if (!isBrEdrConnectable(device) && !isBLEConnectable(device)) {
            Logger.i(
                TAG,
                "isStateAbleGroupStereo() >>> [${device.uuid}] filtered." +
                        " isConnectable[${device.isConnectable}]" +
                        " isGattConnected[${device.isGattConnected()}]" +
                        " isBrEdrConnected[${device.isBrEdrConnected()}]"
            )
            return false
        }
        if (device.isHotelMode || device.isStandByMode()) {
            Logger.i(
                TAG,
                "isStateAbleGroupStereo() >>> [${device.uuid}] filtered." +
                        " isHotelMode[${device.isHotelMode}]" +
                        " isStandByMode[${device.isStandByMode()}]"
            )
            return false
        }
        // Only a device with no valid group id and party connect switched off can join a new
        // stereo pair.
        return if (!Tools.isValidGroupId(device.groupID) && (PartyConnectStatus.PARTY_CONNECT_OFF == device.partyConnectStatus)) {
            true
        } else {
            Logger.i(
                TAG,
                "isStateAbleGroupStereo() >>> [${device.uuid}] filtered." +
                        " groupID[${device.groupID}]" +
                        " partyConnectStatus[${device.partyConnectStatus}]"
            )
            false
        }
    }

    //========================== select device ===========================//
    fun getPrimaryProductImage(): String? {
        // Both the model name and the color id are needed to look up the render path; if either is
        // blank, the result is null.
        val modelName = primaryDevice?.modelName()
        if (modelName.isNullOrBlank()) {
            return null
        }
        val colorId = primaryDevice?.colorId()
        if (colorId.isNullOrBlank()) {
            return null
        }
        return AppConfigurationUtils.getModelRenderPathByModelName(modelName, colorId)
    }

    fun selectDevice(device: PartyBoxDevice) {
        Logger.d(TAG, "selectDevice() >>> [${device.uuid}]")
        _selectedDevice.value = device
    }

    fun unSelectDevice() {
        _selectedDevice.value = null
    }

    /**
     * Returns the primary first and then the selection, skipping either one if it is unset, so the
     * list has zero to two entries.
     */
    fun getSelectDevices(): List<PartyBoxDevice> {
        val devices: ArrayList<PartyBoxDevice> = ArrayList()
        primaryDevice?.let { devices.add(it) }
        _selectedDevice.value?.let { devices.add(it) }
        return devices
    }

    //========================== channel ===========================//
    private val _channelLiveData = MutableLiveData<AudioChannel>()
    val channelLiveData: LiveData<AudioChannel>
        get() = _channelLiveData

    /**
     * Grouping reads this value and falls back to STEREO_LEFT when no channel was ever set.
     */
    fun updateChannel(chanel: AudioChannel) {
        _channelLiveData.value = chanel
    }

    //============================ calibrate ===============================//
    // BLE protocol: 2 connects over insecure GATT, 1 over BR/EDR.
    fun startCalibrating(context: Context?) = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
        // Returns without doing anything if there is no primary device or if the protocol is
        // neither 1 nor 2. The identify command is sent only after the matching connection
        // succeeds.
        val device = primaryDevice ?: return@launch
        val protocol = device.getBLEProtocol()
        if (protocol == 2) {
            if (!device.syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    TAG,
                    "startCalibrating() >>> fail to gatt connect with primary device:${device.uuid}"
                )
                return@launch
            }
        } else if (protocol == 1) {
            if (!device.syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    TAG,
                    "startCalibrating() >>> fail to BR/EDR connect with primary device:${device.uuid}"
                )
                return@launch
            }
        } else {
            return@launch
        }
        // The remote identify style picks the pattern: FLASH uses REPEAT, and any other style uses
        // ONYX_9_TONE.
        val identifyIdx = if (device.remoteConfigStereoIdenStyle() ==
            EnumStereoIdentifyStyle.FLASH
        ) {
            EnumIdentifyDevice.REPEAT
        } else {
            EnumIdentifyDevice.ONYX_9_TONE
        }
        val rst = device.syncIdentifyWithTimeout(identifyIdx, null, protocol)
        if (!rst) {
            Logger.e(
                TAG,
                "startCalibrating() >>> fail to ${identifyIdx.desc} with primary device:${device.uuid}"
            )
        }
    }

    fun stopCalibrating(context: Context?) = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
        val device = primaryDevice ?: return@launch
        // Only the FLASH style is reset here, because only it uses the REPEAT identify pattern;
        // other styles return early.
        if (device.remoteConfigStereoIdenStyle() != EnumStereoIdentifyStyle.FLASH) {
            return@launch
        }
        val protocol = device.getBLEProtocol()
        if (protocol == 1) {
            if (!device.syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    TAG,
                    "stopCalibrating() >>> fail to BR/EDR connect with primary device:${device.uuid}"
                )
                return@launch
            }
        } else if (protocol == 2) {
            if (!device.syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    TAG,
                    "stopCalibrating() >>> fail to gatt connect with primary device:${device.uuid}"
                )
                return@launch
            }
        } else {
            return@launch
        }
        // Puts the primary's identify back to NORMAL over the same protocol that was just
        // connected.
        device.identifyDevice(protocol, EnumIdentifyDevice.NORMAL, null)
        Logger.d(TAG, "stopCalibrating() >>> switch main device's identify to normal state")
    }

    //============================ grouping ===============================//
    internal var groupName = ""
    private var groupTimerJob: Job? = null
    fun getGroupName() = groupName
    /**
     * Needs both a primary device and a selected secondary; without either, it logs and returns.
     * The group request and the timer run as separate coroutines that coordinate through
     * groupFinish.
     */
    fun grouping(context: Context) {
        val primary = primaryDevice ?: let {
            Logger.e(TAG, "grouping() >>> missing primaryDevice")
            return
        }
        val secondary = _selectedDevice.value ?: let {
            Logger.e(TAG, "grouping() >>> missing secondaryDevice")
            return
        }

        // Resets the flag before the new timer starts, so a true left over from an earlier attempt
        // does not end this timer on its first tick.
        groupFinish = false
        groupName = DEFAULT_STEREO_NAME

        // Cancels any timer still running from a previous attempt, so only one timer can report a
        // timeout.
        groupTimerJob?.cancel()
        groupTimerJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            startGroupTimer()
        }

        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val primaryUuid = primary.uuid
            // These values feed only the start log line; the actual request uses secondary and the
            // channel fallback below.
            val secondaryDevice = selectedDevice.value
            val primaryChannel = channelLiveData.value
            Logger.i(
                TAG,
                "grouping() >>> start. primary[$primaryUuid] secondary[$secondaryDevice] primary.channel[$primaryChannel]"
            )

            val channel = channelLiveData.value ?: AudioChannel.STEREO_LEFT
            // A fresh group id is generated for every attempt.
            val groupID = Tools.geneGroupID()
            val name = groupName
            val protocol = primary.getBLEProtocol()
            val rst = primary.syncGen4GroupStereoWithTimeout(
                TAG, context, secondary, channel,
                groupID,
                name,
                protocol,
                if (secondary.isBrEdrConnected()) {
                    // The secondary's link type is passed in the same numbering as the primary
                    // protocol: 1 when BR/EDR is connected, otherwise 2.
                    1
                } else {
                    2
                }
            )
            Logger.i(TAG, "grouping() >>> rst[$rst]")

            // Cancels the timer before reporting, so it cannot call onGroupFail after a success.
            groupTimerJob?.cancel()
            if (rst) {
                onGroupSuccess()

                // Save the secondary device info to the local cache.
                primary.bleDevice?.secondaryInfo?.let { secondaryMac ->
                    viewModelScope.launch(DISPATCHER_IO) {
                        LocalCacheAdapter.save(
                            secondaryMac,
                            WAApplication.me,
                            primary,
                            Tools.foundSecondaryDeviceOnline(primary)
                        )
                    }
                }

            } else {
                onGroupFail()
            }
        }
    }

    //=========================== group result ================================//
    @Volatile
    private var groupFinish = false
    fun onGroupFail() {
        Logger.i(TAG, "onGroupFail() >>> [${primaryDevice?.uuid}]")
        groupFinish = true
        _multichannelStatus.value = EnumMultichannelStatus.GROUP_FAIL
    }

    fun onGroupSuccess() {
        Logger.i(TAG, "onGroupSuccess() >>> [${primaryDevice?.uuid}]")
        groupFinish = true
        _multichannelStatus.value = EnumMultichannelStatus.GROUP_SUCCESS
    }

    //============================ group timer ===============================//
    val maxProgress = DEFAULT_MAX_GROUP_MINS
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int>
        get() = _progress.distinctUntilChanged()
    /**
     * Publishes 1, 2, … once per second. When groupFinish is seen, progress jumps straight to
     * maxProgress. If all ticks pass without a result, the group is reported as failed.
     */
    private suspend fun startGroupTimer() {
        Logger.i(TAG, "startGroupTimer() >>> ")
        var time = 0
        while (time < maxProgress) {
            delay(1_000)
            // The flag is checked after each delay, so a finished group is noticed within about a
            // second.
            if (groupFinish) {
                _progress.value = maxProgress
                return
            }
            _progress.value = ++time
        }
        Logger.i(TAG, "startGroupTimer() >>> time up. [$groupFinish]")
        if (!groupFinish) {
            onGroupFail()
        }
    }

    //================== rename group ======================//
    fun renameGroup(newName: String) {
        Logger.d(TAG, "renameGroup viewmodel newName = $newName")
        val device = primaryDevice ?: return
        // Uses the default dispatcher of viewModelScope. The rename result is only logged, and
        // groupName is not updated from newName.
        viewModelScope.launch {
            val protocol = device.getBLEProtocol()
            val result = device.syncGen3RenameStereoWithTimeout(newName, protocol)
            Logger.d(
                TAG,
                "renameGroup viewmodel newName = $newName result = $result"
            )
        }
    }

    private val _modelNameAndColors: MutableLiveData<List<Pair<String?, String?>>> =
        MutableLiveData()
    val modelNameAndColors: LiveData<List<Pair<String?, String?>>>
        get() = _modelNameAndColors

    /**
     * Builds a (model name, color id) pair for each device in getSelectDevices order, so the
     * primary's pair comes first. Either value in a pair can be null.
     */
    fun initModelNameAndColors() {
        val deviceList = getSelectDevices()
        Logger.d(TAG, "grouping deviceList = $deviceList ")
        val infoList = deviceList.map { device ->
            Pair(device.modelName(), device.colorId())
        }

        _modelNameAndColors.value = infoList
    }
}
