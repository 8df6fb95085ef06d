/*
 * Drives the over-the-air update screen for one portable device. The device, firmware and optional
 * offline file path come from the saved state. A readiness check on battery and party-group role
 * emits PowerNotEnough, NotNormalGroup or Ready into stateFlow, and it runs again when the device
 * reports a battery or group change. Starting the flow builds the update task on first use, and
 * the task's observer callbacks post progress to LiveData and state events to stateFlow. The
 * collector started in init copies the latest event into state, which decides whether device
 * notifications may rerun the check.
 */
package com.quavorio.ota.v5portable

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.log.Logger
import com.quavorio.task.v5Portable.OtaObserver
import com.quavorio.task.v5Portable.V5PortableOtaState
import com.quavorio.task.v5Portable.V5PortableOtaTask
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.discover.PartyInfo
import com.ralteto.one.configuration.model.Firmware
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.ZentaliaApplication
import com.galsaza.app.debug.DebugConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.max

@Suppress("RedundantSuspendModifier")
class V5PortableOtaViewModel(
    savedState: SavedStateHandle
) : ViewModel() {

    companion object {
        const val KEY_UUID = "uuid"
        const val KEY_FIRMWARE = "firmware"
        private const val KEY_OFFLINE_PATH = "offlinePath"
        private const val TAG = "V5PortableOtaTask"
    }

    /**
     * Null when the saved uuid is missing or the stored device is not a PortableV5Device, and
     * later steps then return early on it.
     */
    val device = savedState.get<String>(KEY_UUID)?.let {
        DeviceStore.findDevice(it) as? PortableV5Device
    }
    val firmware: Firmware? = savedState[KEY_FIRMWARE]
    private val offlinePath: String? = savedState[KEY_OFFLINE_PATH]
    /**
     * Numbers each note and puts a blank line between notes, so ["A", "B"] gives "1. A\n\n2. B".
     * The result is empty when there is no firmware, no localized what's-new or no notes.
     */
    val firmwareNotes: String by lazy {
        val localWhatsNew =
            firmware?.let { it.getWhatsNew(LocaleLanConfigUtil.getLocaleLan()) }
                ?.let { whatsNew ->
                    whatsNew.notes()?.let { list ->
                        val builder = StringBuilder()
                        list.forEachIndexed { index, note ->
                            builder.append("${index + 1}. $note")
                            if (index < list.size - 1) {
                                builder.append('\n')
                                builder.append('\n')
                            }
                        }
                        builder.toString()
                    }
                }
        localWhatsNew ?: ""
    }
    /**
     * Built on first access and null without a device. In debug builds the task runs as a circle
     * update.
     */
    private val otaTask: V5PortableOtaTask? by lazy {
        val device = device ?: return@lazy null
        val firmware = firmware
        val debug = DebugConfig.isDebug()
        // Each progress callback turns the remaining milliseconds into whole minutes, rounded down
        // and raised to at least 1, so 150000 ms gives 2 and 30000 ms gives 1.
        V5PortableOtaTask(
            device = device,
            firmware = firmware,
            isCircleUpdate = debug, observer = OtaObserver(
                progressChange = { progressValue, remainMillis ->
                    progress.postValue(OtaProgress(progressValue, max((remainMillis / 1000 / 60).toInt(), 1)))
                },
                downloadProgressChange = { progressValue, remainMillis ->
                    progress.postValue(OtaProgress(progressValue, max((remainMillis / 1000 / 60).toInt(), 1)))
                },
                installProgressChange = { progressValue, remainMillis ->
                    progress.postValue(OtaProgress(progressValue, max((remainMillis / 1000 / 60).toInt(), 1)))
                },
                downloadConfirm = { confirmed ->
                    // Without a confirmation yet, ask the UI and wait for its answer.
                    if (!confirmed) {
                        // The observer suspends here until the UI's CircleUpdate callback
                        // completes the deferred with the user's choice.
                        val receipt = CompletableDeferred<Boolean>()
                        stateFlow.tryEmit(OtaEvent.CircleUpdate { value ->
                            receipt.complete(value)
                        })
                        receipt.await()
                    } else {
                        true
                    }
                },
                stateChange = { otaState, error ->
                    if (otaState == V5PortableOtaState.Idle) {
                        // Idle carrying an error is reported as Error; plain Idle means the task
                        // finished without one.
                        stateFlow.tryEmit(error?.let { OtaEvent.Error(it) } ?: OtaEvent.Completed)
                    } else {
                        // Every state other than Idle is forwarded as a Progress event, which
                        // stops device notifications from rerunning the readiness check.
                        stateFlow.tryEmit(OtaEvent.Progress(otaState))
                    }
                }
            ),
            offlineOtaFilePath = offlinePath,
            context = ZentaliaApplication.me
        )
    }

    /**
     * A replay of 1 hands the latest event to a screen that subscribes later, and the extra buffer
     * slot gives tryEmit room to store an event without suspending.
     */
    val stateFlow = MutableSharedFlow<OtaEvent>(1, 1)
    val progress = MutableLiveData<OtaProgress>()
    /**
     * Holds the last collected event and is written only by the collector in init.
     */
    private var state: OtaEvent? = null

    private val deviceListener = object : V5DeviceListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            viewModelScope.launch {
                val leftDeviceBatteryStatus = devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus]
                if (leftDeviceBatteryStatus is V5LeftDeviceBatteryStatus) {
                    // Rechecks only before any event or while the state is blocked or ready, so
                    // notifications that arrive during an update do not replace its progress
                    // events.
                    if (state == null || state is OtaEvent.PowerNotEnough || state is OtaEvent.Ready) {
                        initWithPowerCheck()
                    }
                }
                val v5TransferType = devInfoMap[V5DevInfoFeatID.PartyGroupType]
                if (v5TransferType is V5PartyGroupType) {
                    if (state == null || state is OtaEvent.NotNormalGroup || state is OtaEvent.Ready) {
                        initWithPowerCheck()
                    }
                }
            }
        }
    }

    init {
        Logger.d(TAG, "ui enter ota.")
        OtaScreenState.setInOta(true)
        // Only logs. With a null device the check below still runs and emits PowerNotEnough.
        device ?: Logger.d(TAG, "ui device is null.")
        initWithPowerCheck()
        device?.queryDevInfo(
            arrayOf(
                V5DevInfoFeatID.LeftDeviceBatteryStatus,
                V5DevInfoFeatID.PartyGroupType
            ), device.preferredProtocol()
        )
        viewModelScope.launch {
            stateFlow.collect { newState ->
                state = newState
                Logger.d(TAG, "ui ota state changed. $newState")
            }
        }
        device?.registerDeviceListener(deviceListener)
    }

    private fun supportsOta(): Boolean {
        val device = device ?: return false
        // A charging device passes at any level, otherwise 30% or more is needed, so 29% on
        // battery fails.
        return device.isCharging || device.batteryLevel >= 30
    }

    private suspend fun checkNormalGroupRole(): Boolean {
        val currentRole = device?.v5Device?.partyInfo?.groupType
        Logger.d(TAG, "ui auracastCheck role : $currentRole.")
        return device?.v5Device?.partyInfo?.groupType == PartyInfo.GroupType.Normal
    }

    private fun initWithPowerCheck() {
        Logger.d(TAG, "ui initWithPowerCheck.")
        viewModelScope.launch {

            // Battery is checked before group role, so a low battery reports PowerNotEnough even
            // when the role is also not Normal.
            if (!supportsOta()) {
                stateFlow.tryEmit(OtaEvent.PowerNotEnough)
                return@launch
            }
            if (!checkNormalGroupRole()) {
                stateFlow.tryEmit(OtaEvent.NotNormalGroup)
            } else {
                stateFlow.tryEmit(OtaEvent.Ready)
            }
        }
    }

    fun resetState() {
        Logger.d(TAG, "ui reset state.")
        initWithPowerCheck()
    }

    fun startOtaFlow(context: Context) {
        Logger.d(TAG, "ui startOtaFlow.")
        stateFlow.tryEmit(OtaEvent.Ready)
        // The first call here creates the task through the lazy property, and with no device
        // nothing starts.
        otaTask?.startFlow(context)
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d(TAG, "ui exit ota.")
        // Exits the task, clears the in-OTA flag and unregisters the listener added in init.
        otaTask?.exit()
        OtaScreenState.setInOta(false)
        device?.unregisterDeviceListener(deviceListener)
    }
}
