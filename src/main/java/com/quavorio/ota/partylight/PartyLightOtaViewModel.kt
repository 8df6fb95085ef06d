/*
 * Runs a group firmware update for party lights whose pid equals targetPid, sorting each device
 * into idle, queue, transfer, waiting, complete or fail lists that the UI observes. Scanner
 * callbacks add devices before an update starts. Once launchUpdateTask has created the group task,
 * the DFU listener moves devices between lists and publishes progress. All list changes are
 * launched on DISPATCHER_FAST_MAIN in viewModelScope. Expected order: set updateModel and
 * targetPid, call onCreate, call launchUpdateTask, and end with cancelOta or onDestroy.
 */
package com.quavorio.ota.partylight

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.task.partylight.EnumPartyLightDfuStatus
import com.quavorio.task.partylight.IPartyLightDfuTaskListener
import com.quavorio.task.partylight.PartyLightGroupOtaTask
import com.quavorio.task.partylight.PartyLightOtaTask
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.debug.DebugConfigKey
import kotlinx.coroutines.launch

class PartyLightOtaViewModel : PartyLightOtaBaseViewModel() {

    companion object {
        private const val TAG = "PartyLightOtaViewModel"
    }

    // -----------------------------------------------------------------------------

    internal var updateModel: RemoteUpdateModel? = null

    // -----------------------------------------------------------------------------

    private val scanObserver = object : IHmDeviceObserver {
        // Before a task exists the device is sorted by addOrUpdate. Once a task exists it only
        // goes through updateToAll, so needUpgrade never moves a device during an update.
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is PartyLightDevice && device.pid == targetPid) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    offerIfAbsent(device)
                    if (isTaskReady()) {
                        updateToAll(device)
                    } else {
                        addOrUpdate(device)
                    }
                }
            }
        }

        // Offline devices are removed only while no task exists, so a device keeps its list while
        // an update is running.
        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            if (device is PartyLightDevice && device.pid == targetPid) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    if (isTaskReady()) {
                        // Do nothing
                    } else {
                        removeFromAll(device)
                    }
                }
            }
        }
    }

    /**
     * Shows the loading page while the list is null or empty, and the list page otherwise.
     */
    private val devicesObserver = Observer<List<PartyLightDevice>> { list ->
        viewStyleListener?.onPageViewStyleChange(toViewStyle(list))
    }

    /**
     * Upload progress as a whole percentage of the current transfer; reset to 0 on exception or
     * FINISH.
     */
    private val _progress = MutableLiveData<Int>()

    val progress: LiveData<Int> get() = _progress

    private val partyLightDfuFlowListener = object : IPartyLightDfuTaskListener {
        // An exception wins over any status. Only PREPARE and FINISH move a device; other statuses
        // are ignored. The switch to the main dispatcher lets the handlers below use value
        // assignment.
        override fun onDfuStatusChanged(task: PartyLightOtaTask, status: EnumPartyLightDfuStatus, e: Exception?) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                when {
                    e != null -> onException(task.device, e)
                    status == EnumPartyLightDfuStatus.PREPARE -> onTransfer(task.device)
                    status == EnumPartyLightDfuStatus.FINISH -> onWaiting(task.device)
                    else -> Unit
                }
            }
        }

        override fun onProgress(task: PartyLightOtaTask, current: Int, total: Int, progress: Float) {
            // postValue is used because this callback is not moved to the main dispatcher. If
            // Tools.round keeps two decimals, 0.456 becomes 0.46 and then 46.
            _progress.postValue((Tools.round(progress, 2) * 100).toInt())
        }

        // The last stage of the flow. After the update, the device's advertisement decides whether
        // it lands in complete (match) or fail.
        override fun onBLEAdvReceived(task: PartyLightOtaTask, match: Boolean) {
            Logger.i(TAG, "onBLEAdvReceived() >>> device[${task.device.uuid}] match[${match}]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                removeFromAll(task.device)
                if (match) {
                    with(Tools) { _completeDevices.addOrUpdate(task.device) }
                } else {
                    with(Tools) { _failDevices.addOrUpdate(task.device) }
                }
            }
        }

        // Resets progress so the next device's transfer starts from 0, then moves this device to
        // the fail list, where retry can pick it up.
        fun onException(device: PartyLightDevice, e: Exception) {
            Logger.e(TAG, "onException() >>> device[${device.uuid}] e:$e")
            _progress.value = 0
            removeFromAll(device)
            with(Tools) { _failDevices.addOrUpdate(device) }
        }

        // Only one device is shown as transferring; a new PREPARE replaces the previous
        // transDevice value.
        fun onTransfer(device: PartyLightDevice) {
            Logger.i(TAG, "onTransfer() >>> device[${device.uuid}]")
            removeFromAll(device)
            _transDevice.value = device
        }

        // FINISH means the upload ended. The device then waits in the waiting list until
        // onBLEAdvReceived places it in complete or fail.
        fun onWaiting(device: PartyLightDevice) {
            Logger.i(TAG, "onWaiting() >>> device[${device.uuid}]")
            _progress.value = 0
            removeFromAll(device)
            with(Tools) { _waitingDevices.addOrUpdate(device) }
        }
    }

    // -----------------------------------------------------------------------------

    internal fun onCreate(context: Context, owner: LifecycleOwner) {
        // Bound to the owner's lifecycle. The scan observer is registered before scanning starts,
        // so early results reach it.
        devices.observe(owner, devicesObserver)
        DeviceScanner.registerObserver(scanObserver)
        DeviceScanner.startScan(context)
    }

    internal fun onDestroy(context: Context) {
        Logger.i(TAG, "onDestroy() >>> ")
        cancelOta(context)
    }

    /**
     * The listener is unregistered before cancel, so callbacks fired by the cancellation do not
     * change the lists. If no task was ever launched, only the observers are removed.
     */
    fun cancelOta(context: Context) {
        Logger.i(TAG, "cancelOta() >>> ")
        DeviceScanner.unregisterObserver(scanObserver)
        devices.removeObserver(devicesObserver)

        lastOtaTask?.also {
            it.unregisterListener(partyLightDfuFlowListener)
            it.cancel()
            Logger.i(TAG, "cancelOta() >>> task cancelled")
        }
    }

    // -----------------------------------------------------------------------------
    @Volatile
    private var lastOtaTask: PartyLightGroupOtaTask? = null

    // -----------------------------------------------------------------------------

    private fun addOrUpdate(device: PartyLightDevice) {
        // A device already in _devices is refreshed. Otherwise it goes to idle if it needs the
        // update, or to complete, which includes the case where updateModel is null.
        when {
            Tools.contains(_devices, device) -> updateToAll(device)
            needUpgrade(device, updateModel) -> with(Tools) { _idleDevices.addOrUpdate(device) }
            else -> with(Tools) { _completeDevices.addOrUpdate(device) }
        }
    }

    /**
     * This class only ever assigns lastOtaTask, never clears it, so after the first launch this
     * stays true.
     */
    private fun isTaskReady() = (lastOtaTask != null)

    private fun toViewStyle(list: List<PartyLightDevice>?): PageViewStyle {
        return when {
            list.isNullOrEmpty() -> {
                PageViewStyle.Loading
            }
            else -> {
                PageViewStyle.List
            }
        }
    }

    val idleDevices: LiveData<List<PartyLightDevice>> get() = _idleDevices
    val queueDevices: LiveData<List<PartyLightDevice>> get() = _queueDevices
    val transDevice: LiveData<PartyLightDevice> get() = _transDevice
    val waitingDevices: LiveData<List<PartyLightDevice>> get() = _waitingDevices
    val completeDevices: LiveData<List<PartyLightDevice>> get() = _completeDevices
    val failDevices: LiveData<List<PartyLightDevice>> get() = _failDevices

    val stateViewState: LiveData<StateViewStyle> get() = _stateViewState

    val devices: LiveData<List<PartyLightDevice>> get() = _devices

    /**
     * Idle and complete devices don't count. A non-empty fail list counts as work in progress, so
     * failed devices still waiting for retry keep this true.
     */
    internal fun anyWorking(): Boolean = when {
        queueDevices.value.isNullOrEmpty() &&
                transDevice.value == null &&
                waitingDevices.value.isNullOrEmpty() &&
                failDevices.value.isNullOrEmpty() -> {
            false
        }
        else -> true
    }

    // -----------------------------------------------------------------------------

    internal fun launchUpdateTask(context: Context) {
        // Makes the launch one-shot; later calls return while lastOtaTask is set.
        if (isTaskReady()) {
            Logger.i(TAG, "launchUpdateTask() >>> task ready")
            return
        }

        // A release version, a local firmware path and at least one device in _devices must all be
        // present, or nothing is launched.
        updateModel?.also { updateModel ->
            val version = updateModel.releaseVersion
            if (version.isNullOrBlank()) {
                Logger.e(TAG, "launchUpdateTask() >>> missing target firmware version")
                return@launchUpdateTask
            }

            val firmwarePath = updateModel.localFilePath
            if (firmwarePath.isNullOrBlank()) {
                Logger.e(TAG, "launchUpdateTask() >>> missing target firmware version")
                return@launchUpdateTask
            }

            // The task gets the whole _devices list, not just the idle devices moved into the
            // queue below.
            val devices = _devices.value ?: mutableListOf()
            if (devices.isEmpty()) {
                Logger.e(TAG, "launchUpdateTask() >>> missing target PartyLight devices")
                return@launchUpdateTask
            }

            // Idle devices become the queue and idle is emptied; complete devices stay where they
            // are.
            _queueDevices.value = _idleDevices.value
            _idleDevices.value = mutableListOf()
            Logger.i(TAG, "launchUpdateTask() >>> pop idles to queues")

            val task = PartyLightGroupOtaTask(devices, version, firmwarePath)
            task.registerListener(partyLightDfuFlowListener)

            // Set before the coroutine starts, so scan callbacks see isTaskReady() as true at
            // once.
            lastOtaTask = task
            Logger.i(TAG, "launchUpdateTask() >>> create task and ready to launch")

            // task.start runs on DISPATCHER_DEFAULT, off the main thread. The listener callbacks
            // switch back to the main dispatcher themselves.
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                task.start(context)
                Logger.i(TAG, "launchUpdateTask() >>> done")
            }
        } ?: Logger.e(TAG, "launchUpdateTask() >>> missing update model")
    }

    internal var targetPid: String? = null

    /**
     * Decides whether a device goes to idle. Example: release 1.2.0 against device 1.1.9 gives
     * true. Equal versions give true only with circleUpgrade. A blank device or release version
     * always counts as needing the update.
     */
    private fun needUpgrade(device: PartyLightDevice, updateModel: RemoteUpdateModel?): Boolean {
        if (updateModel == null) return false
        val deviceVersion = device.firmwareVersion
        if (deviceVersion.isNullOrBlank()) return true
        val firmwareVersion = updateModel.releaseVersion
        return if (firmwareVersion.isNullOrBlank()) {
            true
        } else {
            // the circle upgrade debug option also allows reinstalling the same version
            if (DebugConfigKey.circleUpgrade) {
                Tools.isGreaterOrEqual(firmwareVersion, deviceVersion)
            } else {
                Tools.isGreaterThan(firmwareVersion, deviceVersion)
            }
        }
    }

    internal var viewStyleListener: IViewStyleListener? = null

    /**
     * Lists are checked in this order and the first hit wins, so a device found in two lists shows
     * the earlier state. Null means it is in none of them.
     */
    fun queryItemViewState(device: PartyLightDevice): EnumItemViewStyle? {
        return when {
            Tools.contains(idleDevices, device) -> {
                EnumItemViewStyle.IDLE
            }
            Tools.contains(queueDevices, device) -> {
                EnumItemViewStyle.QUEUE
            }
            transDevice.value == device -> {
                EnumItemViewStyle.TRANSFER
            }
            Tools.contains(waitingDevices, device) -> {
                EnumItemViewStyle.WAITING
            }
            Tools.contains(completeDevices, device) -> {
                EnumItemViewStyle.COMPLETE
            }
            Tools.contains(failDevices, device) -> {
                EnumItemViewStyle.FAIL
            }
            else -> {
                null
            }
        }
    }

    /**
     * Requeues a device into the running group task. The lists change only if task.offer accepts
     * it, and nothing happens when no task was launched.
     */
    fun retry(device: PartyLightDevice, context: Context) {
        val task = lastOtaTask
        if (task == null) {
            Logger.w(TAG, "retry() >>> missing last task")
            return
        }

        val result = task.offer(device, context, viewModelScope)
        if (result) {
            popToTail(device)
            with(Tools) { _failDevices.removeIfExists(device) }
            with(Tools) { _queueDevices.addOrUpdate(device) }
        }
    }

    /**
     * Cancels only the device in progress, through cancelCurrent. The group task and its listener
     * stay in place.
     */
    fun onGeneFail() {
        lastOtaTask?.also {
            it.cancelCurrent()
            Logger.i(TAG, "onGeneFail() >>> task cancelled")
        }
    }
}
