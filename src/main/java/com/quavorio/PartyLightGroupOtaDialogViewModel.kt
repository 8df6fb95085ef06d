/*
 * Drives a dialog that updates firmware on a group of party light devices and reports each step
 * through LiveData. updateDevices must run first: it stores the devices, sets each status to IDLE
 * and registers a listener whose received payloads and GATT errors feed the status text and the
 * payload queue. executePartyLightOtaFlow then fetches an update model for the first device and,
 * if a release version and local file are present, starts one group task. That task's listener
 * callbacks update the per-device statuses and the percentage progress, while cancelPartyLightDfu
 * stops the last started task and onDestroy removes the device listeners.
 */
package com.quavorio

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.HttpResponseCastException
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteBytesCharacteristicException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.ota.FirmwareUpdateStatus
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.task.partylight.EnumPartyLightDfuStatus
import com.quavorio.task.partylight.IPartyLightDfuTaskListener
import com.quavorio.task.partylight.PartyLightGroupOtaTask
import com.quavorio.task.partylight.PartyLightOtaTask
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.raltator.ble.utils.HexUtil
import com.galsaza.app.debug.DebugConfigKey
import java.util.LinkedList
import java.util.Queue
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartyLightGroupOtaDialogViewModel : ViewModel() {

    companion object {
        private const val TAG = "PartyLightGroupOtaDialogViewModel"
    }

    private val _partylightDevices = MutableLiveData<List<PartyLightDevice>>()
    private val _partylightStatuses = MutableLiveData<List<EnumPartyLightDfuStatus>>()
    private val _receivedPayloads = MutableLiveData<Queue<String>>()
    private val _commandSendStatusDisplay = MutableLiveData("IDLE")
    private val _otaModel = MutableLiveData<RemoteUpdateModel>()
    private val _progress = MutableLiveData<Int>()

    /**
     * Kept so cancelPartyLightDfu can reach the running task; replaced each time a flow starts a
     * new one.
     */
    private var lastPartyLightGroupOtaTask: PartyLightGroupOtaTask? = null

    private val partyLightDfuFlowListener = object : IPartyLightDfuTaskListener {

        override fun onDfuStatusChanged(
            task: PartyLightOtaTask,
            status: EnumPartyLightDfuStatus,
            e: Exception?
        ) {
            // Callbacks may arrive on any thread; switching to the main dispatcher lets
            // handleDfuStatusChanged read and set LiveData values directly.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleDfuStatusChanged(task, status, e)
            }
        }

        override fun onProgress(
            task: PartyLightOtaTask,
            current: Int,
            total: Int,
            progress: Float
        ) {
            // Progress arrives as a fraction: for example 0.456 becomes 45.6 and rounds to 46.
            // postValue is used because this callback is not switched to the main thread.
            _progress.postValue((progress * 100).roundToInt())
        }

        override fun onBLEAdvReceived(task: PartyLightOtaTask, match: Boolean) {
        }
    }

    private val partyLightListener = object : IPartyLightDeviceListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand
        ) {
            _commandSendStatusDisplay.postValue("RECEIVED")
            // The raw payload bytes are shown as a hex string and appended to the recent-payload
            // queue.
            val payloadHex = HexUtil.byte2HexStr(receivedCommand.payload)
            postValue(_receivedPayloads, payloadHex)
        }

        // GATT errors only change the status text; handleException picks the label.
        override fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) =
            handleException(e)
    }

    /**
     * Read on each access, so a change to the debug flag takes effect on the next fetch.
     */
    private val circleUpgrade: Boolean get() = DebugConfigKey.circleUpgrade

    val partylightDevices: LiveData<List<PartyLightDevice>> = _partylightDevices
    val partylightStatuses: LiveData<List<EnumPartyLightDfuStatus>> = _partylightStatuses
    val receivedPayloads: LiveData<Queue<String>> = _receivedPayloads
    val commandSendStatusDisplay: LiveData<String> = _commandSendStatusDisplay
    val progress: LiveData<Int> = _progress


    fun updateDevices(devices: List<PartyLightDevice>) {
        _partylightDevices.value = devices
        // One status per device at the same index, so handleDfuStatusChanged can find a device's
        // status by its position in the device list.
        _partylightStatuses.value = devices.map { _ ->
            EnumPartyLightDfuStatus.IDLE
        }

        for (device in devices) {
            device.registerDeviceListener(partyLightListener)
        }
    }

    fun onDestroy() {
        // Does nothing if updateDevices was never called.
        val devices = _partylightDevices.value ?: return
        for (device in devices) {
            device.unregisterDeviceListener(partyLightListener)
        }
    }

    fun clearRecentPayloads() {
        // Sets a fresh queue rather than emptying the old one, so observers receive a new, empty
        // instance.
        _receivedPayloads.value = EvictingQueue(5)
    }

    fun executePartyLightOtaFlow(context: Context): Job {
        // The returned Job covers only the fetch and the checks. The task is launched on
        // viewModelScope rather than as a child, so this Job can complete while the update is
        // still running, and cancelling it does not stop the task.
        return viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val partyLightDevices = _partylightDevices.value ?: return@launch
            // The update is looked up with the first device's pid and firmware version, and the
            // resulting task is built for every device in the list.
            val partylightDevice = partyLightDevices.firstOrNull() ?: return@launch
            val bleSchema = partylightDevice.bleDevice ?: return@launch
            val pid = bleSchema.pid ?: return@launch
            if (pid.isBlank()) return@launch
            val version = bleSchema.firmwareVersion ?: return@launch
            val model = withContext(DISPATCHER_API) {
                // Fetch attempts are repeated within a limit of 60 * 1000 ms, that is 60 seconds.
                Tools.repeatWithTimeout(timeoutMills = 60 * 1000L) {
                    // suspendCancellableCoroutine turns the fetch callback into a suspend call; a second
                    // onCompletion would throw IllegalStateException.
                    suspendCancellableCoroutine<RemoteUpdateModel> {
                        PartyBoxDeviceOtaFetchTask(
                            pid,
                            if (circleUpgrade) "99.99.99" else "2.5.4",
                            version,
                            object : FirmwareUpdateStatus {
                                override fun onCompletion(deviceUpgradeModel: RemoteUpdateModel) {
                                    it.resume(deviceUpgradeModel)
                                }
                            }
                        ).execute(context)
                    }
                }
            }

            // A null result and a model with no update both end the flow here with "OTA
            // Unavailable".
            if (model == null || !model.isUpdateAvailable()) {
                _commandSendStatusDisplay.value  = "OTA Unavailable"
                return@launch
            }

            _otaModel.value = model
            postValue(_receivedPayloads, model.toString())
            _commandSendStatusDisplay.value  = "OTA Available"

            // A missing release version or local file path ends the flow quietly after "OTA
            // Available" is shown, so no task starts.
            val otaVersion = model.releaseVersion
            if (otaVersion.isNullOrBlank()) {
                return@launch
            }

            val otaZipFilePath = model.localFilePath
            if (otaZipFilePath.isNullOrBlank()) {
                return@launch
            }

            val task = PartyLightGroupOtaTask(partyLightDevices, otaVersion, otaZipFilePath)
            task.registerListener(partyLightDfuFlowListener)
            // Stored before start so a cancel issued while the task runs can find it.
            lastPartyLightGroupOtaTask = task
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                try {
                    task.start(context)
                } finally {
                    // The finally block removes the listener whether start returns, throws or is
                    // cancelled.
                    task.unregisterListener(partyLightDfuFlowListener)
                }
            }

        }
    }

    fun cancelPartyLightDfu() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            lastPartyLightGroupOtaTask?.let {
                it.cancel()
                it.unregisterListener(partyLightDfuFlowListener)
            }
            // Progress is reset to 0 even when no task was ever started.
            _progress.postValue(0)
        }
    }

    private fun handleDfuStatusChanged(task: PartyLightOtaTask, status: EnumPartyLightDfuStatus, e: Exception?) {
        // A status with no exception shows as "Dfu [" plus the status plus "]"; otherwise the
        // exception's text is appended after it.
        _commandSendStatusDisplay.value = "Dfu [$status]${e ?: ""}"
        val partylightDevices = _partylightDevices.value
        val statuses = _partylightStatuses.value
        // indexOf matches the task's device by equality; a result of -1, meaning the device is not
        // in the current list, leaves the statuses unchanged. The list is copied before the change
        // so the list observers already hold is not altered.
        partylightDevices?.indexOf(task.device)?.let { index ->
            if (index >= 0 && statuses != null) {
                _partylightStatuses.value = statuses.toMutableList().also { list ->
                    list[index] = status
                }
            }
        }
    }

    private fun handleException(e: Exception) {
        // Each known exception type maps to a short label, and any other type shows "UNKNOWN".
        _commandSendStatusDisplay.postValue(
            when (e) {
                is TimeoutException -> "TIMEOUT"
                is WriteCmdCharacteristicException -> "WRITE CMD ERR"
                is WriteBytesCharacteristicException -> "WRITE BYTES ERR"
                is HttpResponseCastException -> "HTTP ERR"
                else -> "UNKNOWN"
            }
        )
    }

    // Appends to the payload queue, keeping only the latest five entries
    @Synchronized
    private fun postValue(data: MutableLiveData<Queue<String>>, newValue: String) {
        // Appends run in order on the main thread, so reads and changes to the queue never interleave.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The value is null before any payload arrives or clearRecentPayloads runs, so a new
            // queue is created here.
            var result = data.value
            if (result == null) {
                result = EvictingQueue(5)
            }
            result.offer(newValue)
            // Setting the same queue instance again is what notifies observers of the appended
            // entry.
            data.value = result
        }
    }
}
