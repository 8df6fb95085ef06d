/*
 * Drives a speaker's calibration and rear-speaker polling, and republishes the device's callback
 * results as LiveData for a UI. One listener object registered on the OneDevice receives command
 * responses and UPnP notifications, drops UPnP ones for other uuids, and sets values on the main
 * dispatcher. startCalibration sends the calibration command, then polls its state every 5
 * seconds; enough failed state queries publish OFFLINE and stop that polling. As a lifecycle
 * observer it registers the listener on create, and on destroy it cancels both loops and
 * unregisters; the start and query methods also register it, so they work before onCreate.
 */
package com.quavorio.calibration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.EnumCalibrationState
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.supportRearSpeaker
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * port is passed unchanged to every device command; caliCmdErrorThreshold is how many state-query
 * failures, with no calibration update between them, trigger OFFLINE.
 */
open class CalibrationViewModel(
    private val device: OneDevice,
    private val caliCmdErrorThreshold: Int,
    private val port: String? = null,
) :
    ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "CalibrationViewModel"
        private const val GET_CALIBRATION_INTERVAL_MILLS = 5000L
        private const val GET_REAR_SPEAKER_VOLUME_INTERVAL_MILLS = 5000L
    }

    private val _calibrationState = MutableLiveData<Calibration?>()
    val calibrationState: LiveData<Calibration?> = _calibrationState

    /**
     * Accumulates displayable error codes as a sorted list without duplicates; nothing here
     * removes codes from it.
     */
    private val _abnormalEvents = MutableLiveData<List<Int>>()
    val abnormalEvents: LiveData<List<Int>> = _abnormalEvents

    private val _sodState = MutableLiveData<SodState?>()
    val sodState: LiveData<SodState?> = _sodState

    private val _rearSpeakerVolume = MutableLiveData<RearSpeakerVolumeResponse>()
    val rearSpeakerVolume: LiveData<RearSpeakerVolumeResponse> = _rearSpeakerVolume

    /**
     * Reset to 0 by startCalibration and by every calibration update, so it counts failures since
     * the last good state.
     */
    @Volatile
    private var caliCmdErrorCount = 0

    private var loopGetCalibrationStateJob: Job? = null
    private var loopGetRearSpeakerVolumeJob: Job? = null

    private val deviceListener = object : IOneDeviceListener {
        override fun onRspFailure(cmd: String?, e: Exception, port: String?) {
            Logger.e(TAG, "onRspFailure() >>> cmd[$cmd] e:$e")
            // Only failures of the calibration-state command count; failures of other commands are
            // just logged.
            if (EnumCommandMapping.GET_CALIBRATION_STATE.wifiCmd == cmd) {
                ++caliCmdErrorCount
                // With a threshold of 3, the first two failures do nothing and the third publishes
                // OFFLINE; every later failure publishes OFFLINE again until a calibration update
                // resets the count.
                if (caliCmdErrorCount >= caliCmdErrorThreshold) {
                    Logger.e(
                        TAG,
                        "onRspFailure() >>> caliCmdErrorCount[$caliCmdErrorCount] >= caliCmdErrorThreshold[$caliCmdErrorThreshold]"
                    )
                    // LiveData.setValue must run on the main thread, while device callbacks may
                    // arrive on any thread.
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        _calibrationState.setValue(Calibration(EnumCalibrationState.OFFLINE.value))
                        stopLoopCalibrationObservation()
                    }
                }
            }
        }

        override fun onCalibrationCancelled(rsp: BasicResponse) {}

        override fun onCalibration(calibration: Calibration) {
            Logger.i(TAG, "onCalibration() >>> $calibration")
            caliCmdErrorCount = 0
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _calibrationState.setValue(calibration)
                handleCalibration(calibration)
            }
        }

        override fun onUpnpCalibrationState(uuid: String, calibration: Calibration) {
            // UPnP notifications can concern other devices; if this device has no wifiDevice, the
            // uuid is null, never matches, and the notification is ignored.
            if (uuid != device.wifiDevice?.deviceItem?.uuid) {
                return
            }
            Logger.i(TAG, "onUpnpCalibrationState() >>> $calibration")
            caliCmdErrorCount = 0
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _calibrationState.setValue(calibration)
                handleCalibration(calibration)
            }
        }

        // Called inside a main-thread coroutine and launches another, so abnormalEvents updates
        // after calibrationState. Null error codes, or none that are displayable, leave
        // abnormalEvents unchanged.
        private fun handleCalibration(calibration: Calibration) {
            val errorCodes = calibration.getErrorCodes()
            Logger.i(TAG, "handleCalibration() >>> errorCodes: ${Tools.printList(errorCodes)}")
            val abnormalErrorCodes =
                errorCodes?.filter { EnumAbnormalIssue.isDisplayableIssue(it) }
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                if (!abnormalErrorCodes.isNullOrEmpty()) {
                    _abnormalEvents.addIfNotExistsAndSort(abnormalErrorCodes)
                }
            }
        }

        override fun onUpnpSodState(uuid: String, sodState: SodState) {
            if (uuid != device.wifiDevice?.deviceItem?.uuid) {
                return
            }
            Logger.i(TAG, "onUpnpSodState() >>> $sodState")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sodState.setValue(sodState)
            }
        }

        override fun onSodState(state: SodState) {
            Logger.i(TAG, "onSodState() >>> $state")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sodState.setValue(state)
            }
        }

        override fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse) {
            Logger.i(TAG, "onRearSpeakerVolume() >>> $rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _rearSpeakerVolume.setValue(rsp)
            }
        }

        override fun onUpnpNotifyGroupDevicesChange(
            uuid: String,
            result: GroupDevicesChangeItem?
        ) {
            notifyGroupDevicesChange(uuid, result)
        }

        private fun notifyGroupDevicesChange(
            uuid: String,
            result: GroupDevicesChangeItem?
        ) {
            if (uuid != device.wifiDevice?.deviceItem?.uuid) {
                return
            }
            // No dispatcher is given, so viewModelScope's main dispatcher applies. A notification
            // without a payload or calibration changes nothing and does not reset the failure
            // count.
            viewModelScope.launch {
                result?.payload?.calibration?.let {
                    caliCmdErrorCount = 0
                    _calibrationState.setValue(it)
                    handleCalibration(it)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.i(TAG, "onCreate() >>> ")
        bindDeviceListener()
    }

    fun startCalibration() {
        Logger.i(TAG, "startCalibration() >>> ")
        caliCmdErrorCount = 0
        bindDeviceListener()

        device.setCalibration(port)

        loopGetCalibrationStateJob?.cancel()
        // Cancelling the previous job keeps a single loop. The first query goes out 5 s after the
        // command, then every 5 s. It stops only when the job is cancelled or viewModelScope is
        // cleared.
        loopGetCalibrationStateJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            delay(GET_CALIBRATION_INTERVAL_MILLS)
            while (true) {
                device.getCalibrationState(port)
                delay(GET_CALIBRATION_INTERVAL_MILLS)
            }
        }
    }

    /**
     * The result arrives through the listener like a polled one; a failure still counts toward the
     * threshold and can stop a running loop.
     */
    fun getCalibrationStateOnce() {
        Logger.i(TAG, "getCalibrationStateOnce() >>> ")
        bindDeviceListener()
        device.getCalibrationState(port)
    }

    fun stopLoopCalibrationObservation() {
        Logger.i(TAG, "stopLoopCalibrationObservation() >>> ")
        loopGetCalibrationStateJob?.cancel()
    }

    fun startLoopRearSpeakerVolume() {
        Logger.i(TAG, "startLoopRearSpeakerVolume() >>> ")
        bindDeviceListener()

        getRearSpeakerStatus()

        loopGetRearSpeakerVolumeJob?.cancel()
        // Unlike the calibration loop, this one queries at once and then every 5 s. Failures here
        // never stop it, because onRspFailure counts only calibration-state failures.
        loopGetRearSpeakerVolumeJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            while (true) {
                device.getRearSpeakerVolume(port)
                delay(GET_REAR_SPEAKER_VOLUME_INTERVAL_MILLS)
            }
        }
    }

    fun getRearSpeakerStatus() {
        Logger.i(TAG, "getRearSpeakerStatus() >>> ")
        // Rear speaker status is only queried for online soundbars that support rear speakers
        if (device.isWiFiOnline() && device.isSoundBar() && device.supportRearSpeaker()) {
            device.getRearSpeakerStatus(port)
        }
    }

    fun stopLoopRearSpeakerVolume() {
        Logger.i(TAG, "stopLoopRearSpeakerVolume() >>> ")
        loopGetRearSpeakerVolumeJob?.cancel()
    }

    fun bindDeviceListener() {
        device.registerDeviceListener(deviceListener)
    }

    fun unbindDeviceListener() {
        device.unregisterDeviceListener(deviceListener)
    }

    /**
     * Polling stops before the cancel is sent, so no further state queries follow the cancel.
     */
    fun cancelCalibration() {
        Logger.i(TAG, "cancelCalibration() >>> ")
        stopLoopCalibrationObservation()
        device.cancelCalibration(port)
    }

    fun cancelDemoSound() {
        Logger.i(TAG, "cancelDemoSound() >>> $port")
        device.cancelDemoSound(port)
    }

    fun playDemoSound() {
        Logger.i(TAG, "playDemoSound() >>> $port")
        device.playDemoSound(port)

    }

    /**
     * Must run on the main thread because it sets value. Example: value [3, 7] plus appends [5, 3]
     * gives [3, 7, 5, 3], then distinct [3, 7, 5], then sorted [3, 5, 7].
     */
    private fun MutableLiveData<List<Int>>.addIfNotExistsAndSort(appends: List<Int>) {
        if (appends.isEmpty()) {
            return
        }
        val list = value?.toMutableList() ?: mutableListOf()
        list.addAll(appends)
        this.value = list.distinct().toMutableList().also {
            it.sort()
        }
    }


    /**
     * This runs when the observed owner is destroyed, which may come before this model is cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Logger.i(TAG, "onDestroy() >>> ")
        super.onDestroy(owner)
        // The polling loops and the listener are torn down together, so no further callbacks update
        // this model after destroy.
        stopLoopCalibrationObservation()
        stopLoopRearSpeakerVolume()
        unbindDeviceListener()
    }

}
