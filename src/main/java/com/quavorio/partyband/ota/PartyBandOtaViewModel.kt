/*
 * Drives the update screen for a V5 device. It reads the device, firmware and offline path from
 * saved state and holds the start behind a battery check. It also turns callbacks from a lazily
 * built PartyBandOtaTask into events on eventStream and into progress on currentProcessPercentage.
 * A battery status request goes out at init, and each battery notification re-runs the power check
 * while no update has begun, emitting LowPower or Initialized. startOtaFlow creates and starts the
 * task, and its observer then drives the events until Idle ends the run with Success or Failed.
 */
package com.quavorio.partyband.ota

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.task.partyband.PartyBandOtaObserver
import com.quavorio.task.partyband.PartyBandOtaState
import com.quavorio.task.partyband.PartyBandOtaTask
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.ralteto.one.configuration.model.Firmware
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.debug.DebugConfigKey
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PartyBandOtaViewModel(savedState: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * Solo devices need at least this battery percentage, whether charging or not.
         */
        const val MIN_POWER_LEVEL_WITHOUT_AC_SOLO = 50

        /**
         * Trio devices need this percentage only when they are not charging.
         */
        const val MIN_POWER_LEVEL_WITHOUT_AC_TRIO = 30
    }

    /**
     * Last event seen on eventStream, stored by the collector in init; the battery listener reads
     * it to tell whether an update has begun.
     */
    private var currentEvent: PBOVMEvent? = null

    /**
     * Null when the uuid finds no device or the found device is not a V5Device; the lookup throws
     * if no uuid was saved.
     */
    val device = DeviceStore.find(savedState.get<String>("uuid")!!) as? V5Device

    val firmware: Firmware? = savedState["firmware"]

    /**
     * Formats the firmware notes for the current web locale as a numbered list with a blank line
     * between items, so points A and B give "1. A\n\n2. B"; empty when there are no points.
     */
    val whatsNewText: String by lazy {
        val whatsNew = firmware?.getWhatsNew(LocaleLanConfigUtil.getLocaleLanForWeb())
        val points = whatsNew?.points
        if (points != null) {
            val builder = StringBuilder()
            points.forEachIndexed { index, point ->
                builder.append(index + 1).append(". ").append(point)
                if (index < points.size - 1) builder.append("\n\n")
            }
            builder.toString()
        } else {
            ""
        }
    }

    private val offlinePath: String? = savedState["offlinePath"]

    /**
     * Built on first access, so the task and its observer exist only once startOtaFlow or
     * onCleared touches it; null without a device.
     */
    private val otaTask: PartyBandOtaTask? by lazy {
        if (device != null) {
            // All three progress callbacks store whole remaining minutes, at least one: 150000 ms
            // gives 2, and 30000 ms gives 0, which is raised to 1.
            PartyBandOtaTask(
                device,
                firmware,
                DebugConfigKey.circleUpgrade,
                PartyBandOtaObserver(
                    { progress, remainingTimeMills ->
                        currentProcessPercentage.value = ProcessPercentage(
                            progress.toInt(),
                            (remainingTimeMills / 1000 / 60).toInt().coerceAtLeast(1)
                        )
                    },
                    { progress, remainingTimeMills ->
                        currentProcessPercentage.value = ProcessPercentage(
                            progress.toInt(),
                            (remainingTimeMills / 1000 / 60).toInt().coerceAtLeast(1)
                        )
                    },
                    { progress, remainingTimeMills ->
                        currentProcessPercentage.value = ProcessPercentage(
                            progress.toInt(),
                            (remainingTimeMills / 1000 / 60).toInt().coerceAtLeast(1)
                        )
                    },
                    { supportOtaWithoutWifi ->
                        if (supportOtaWithoutWifi) {
                            // The task may go on without Wi-Fi, so the user is not asked.
                            true
                        } else {
                            // Ask the UI to confirm continuing without Wi-Fi and wait for the answer
                            val deferred = CompletableDeferred<Boolean>()
                            eventStream.tryEmit(PBOVMEvent.NoWifiConfirming { result ->
                                deferred.complete(result)
                            })
                            // Suspends the task's callback until the UI calls the result lambda;
                            // if no answer ever comes, it stays suspended.
                            deferred.await()
                        }
                    },
                    { state, t ->
                        if (state == PartyBandOtaState.Idle) {
                            // Idle marks the end of a run: a throwable means Failed, otherwise
                            // Success.
                            eventStream.tryEmit(
                                if (t != null) PBOVMEvent.Failed(t) else PBOVMEvent.Success
                            )
                        } else {
                            // Every other state is passed on as it is.
                            eventStream.tryEmit(PBOVMEvent.OnStateChangedWithoutIdle(state))
                        }
                    }
                ),
                offlinePath
            )
        } else null
    }

    /**
     * Re-checks power whenever a left-battery status arrives, but only while the last event is
     * none, LowPower or Initialized.
     */
    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Handling runs in viewModelScope and stops when the ViewModel is cleared.
            viewModelScope.launch {
                val payload = devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus]
                if(payload is V5LeftDeviceBatteryStatus
                    && (currentEvent == null || currentEvent is PBOVMEvent.LowPower || currentEvent is PBOVMEvent.Initialized)
                ) {
                    initWithPowerCheck()
                }
            }
        }
    }

    /**
     * Replays the latest event to each new collector, so a UI that subscribes late still sees the
     * current state.
     */
    val eventStream = MutableSharedFlow<PBOVMEvent>(1, 1)

    val currentProcessPercentage = MutableLiveData<ProcessPercentage>()

    init {
        Logger.d("PartyBandOtaTask", "ui enter ota.")
        // Global flag that stays raised while this ViewModel lives and is lowered in onCleared.
        isBbOtaProcessing = true

        if (device == null)
            Logger.d("PartyBandOtaTask", "ui device is null.")

        // The answer arrives through deviceListener.onDevFeat and triggers the first power check.
        device?.asyncGetDevInfoFeat(V5DevInfoFeatID.LeftDeviceBatteryStatus)

        viewModelScope.launch {
            eventStream.collect {
                currentEvent = it
                Logger.d("PartyBandOtaTask", "ui ota state changed. $it")
            }
        }

        device?.registerDeviceListener(deviceListener)
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d("PartyBandOtaTask", "ui exit ota.")
        otaTask?.exit()
        isBbOtaProcessing = false
        device?.unregisterDeviceListener(deviceListener)
    }

    private fun initWithPowerCheck() {
        Logger.d("PartyBandOtaTask", "ui initWithPowerCheck.")
        if (!powerCheck()) {
            eventStream.tryEmit(PBOVMEvent.LowPower)
        } else {
            eventStream.tryEmit(PBOVMEvent.Initialized)
        }
    }

    /**
     * A Trio passes when charging or at 30% or more, and a Solo passes only at 50% or more,
     * charging or not; for example, an uncharged Trio at 25% fails and a charging Solo at 45%
     * fails. A device that is neither a Trio nor a Solo passes.
     */
    private fun powerCheck(): Boolean {
        return this.device != null
                && (!this.device.isTrio || this.device.isCharging || this.device.batteryLevel >= MIN_POWER_LEVEL_WITHOUT_AC_TRIO)
                && (!this.device.isSolo || this.device.batteryLevel >= MIN_POWER_LEVEL_WITHOUT_AC_SOLO)
    }

    /**
     * Puts the screen back to LowPower or Initialized according to the current battery.
     */
    fun resetState() {
        Logger.d("PartyBandOtaTask", "ui reset state.")
        initWithPowerCheck()
    }

    fun startOtaFlow() {
        Logger.d("PartyBandOtaTask", "ui startOtaFlow.")
        eventStream.tryEmit(PBOVMEvent.Initialized)
        // The first call creates the task; nothing starts without a device.
        otaTask?.startFlow()
    }

}
