/*
 * Runs a group firmware update for every stored party-light device that shares the main device's
 * pid. The main device is looked up by the "uid" saved-state entry. A coroutine checks for an
 * update and sorts devices into a waiting list and an updated list. It then builds a
 * PartyLightGroupOtaTask for the eligible ones and listens to it. Task callbacks change each
 * item's status and progress, and successful items move from waiting to updated. After each change
 * the combined list is republished through bleOtaItems and processStatus is recomputed. A scanner
 * observer swaps in newer device objects that have the same uuid.
 */
package com.quavorio.ota.partylight

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.deviceImgPath
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.partylight.PLViewModel
import com.quavorio.partylight.checkOta
import com.quavorio.task.CancelDfuFlowException
import com.quavorio.task.partylight.EnumPartyLightDfuStatus
import com.quavorio.task.partylight.IPartyLightDfuTaskListener
import com.quavorio.task.partylight.PartyLightGroupOtaTask
import com.quavorio.task.partylight.PartyLightOtaTask
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.debug.DebugConfigKey
import kotlinx.coroutines.launch

internal class PLOtaViewModel(
    savedStateHandle: SavedStateHandle,

    ) : PLViewModel(), IPartyLightDfuTaskListener {
    /**
     * Stays null until initList's coroutine finishes checkOta, so updateAll, retry and exitOta do
     * nothing to a task before then.
     */
    private var otaTask: PartyLightGroupOtaTask? = null

    // 保存已更新完成的设备
    private val updatedItems = mutableListOf<OtaItemUiState>()

    // 还未更新的设备
    private val waitingUpdateItems = mutableListOf<OtaItemUiState>()

    /**
     * The non-null assertion throws at construction if no stored device has the saved uid.
     */
    private var mainDev: PartyLightDevice =
        DeviceStore.partyLightDevices.find { it.uuid == savedStateHandle.get<String>("uid") }!!

    /**
     * Only waiting items and the main device get the new instance. Other devices' updates are
     * ignored, since they are not in the waiting list and so cannot be updated.
     */
    private val discoverListener = object : IHmDeviceObserver {
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            super.onDeviceOnlineOrUpdate(device)
            if (device !is PartyLightDevice) {
                return
            }
            viewModelScope.launch {
                // 不在等待列表里，我们无法更新它
                waitingUpdateItems.find { it.device.uuid == device.uuid }?.apply {
                    // An identity check, so the list is republished only when a different object
                    // arrives, not on every update of the same instance.
                    if (this.device !== device) {
                        this.device = device
                        updateItems()
                    }
                }

                if (mainDev.uuid == device.uuid) {
                    if (mainDev !== device) {
                        mainDev = device
                    }
                }
            }
        }
    }

    val processStatus = MutableLiveData<ProcessStatus>(ProcessStatus.Checking)
    val bleOtaItems = MutableLiveData<List<OtaItemUiState>>(listOf())
    val errorMsg = MutableLiveData<String>()

    /**
     * initList only launches a coroutine, so the observer is registered before the lists are
     * filled.
     */
    init {
        initList()
        DeviceScanner.registerObserver(discoverListener)
    }

    /**
     * GATT is disconnected for every listed device except the main one, which keeps its connection
     * (exitOta reconnects it).
     */
    override fun onCleared() {
        super.onCleared()
        otaTask?.unregisterListener(this)
        DeviceScanner.unregisterObserver(discoverListener)
        bleOtaItems.value?.forEach {
            if (it.device.uuid != mainDev.uuid) {
                it.device.disconnectGatt()
            }
        }
    }

    private fun initList() {

        viewModelScope.launch {
            processStatus.value = ProcessStatus.Checking
            val allPartyLightDevs =
                DeviceStore.partyLightDevices.filter { it.pid == mainDev.pid }
                    .toMutableList()

            // When checkOta returns null, every same-pid device is marked Success with an empty
            // newVersion and no task is created, so processStatus ends as AllUpdated.
            val updateModel = checkOta(mainDev)
            if (updateModel == null) {
                allPartyLightDevs.forEachIndexed { _, dev ->
                    val itemUiState = OtaItemUiState(
                        device = dev,
                        devPic = mainDev.deviceImgPath(),
                        devName = displayName[dev.pid].toString(),
                        newVersion = "",
                        status = BleUpdateStatus.Success,
                        fwVersion = dev.firmwareVersion ?: "",
                    )
                    updatedItems.add(itemUiState)
                }
                updateProcessStatusAfterCheck()
                updateItems()
                return@launch
            }

            // 低电量的排后面
            allPartyLightDevs.sortWith { l, _ ->
                if (l.isOtaLowPower()) {
                    1
                } else -1
            }
            allPartyLightDevs.forEachIndexed { index, dev ->
                val itemUiSate = OtaItemUiState(
                    device = dev,
                    devPic = mainDev.deviceImgPath(),
                    devName = displayName[dev.pid].toString() + "(${index + 1})",
                    newVersion = updateModel.releaseVersion ?: "",
                    fwVersion = dev.firmwareVersion ?: "",
                )
                // An item waits for an update if the release version is greater than its firmware,
                // or if the circleUpgrade debug flag is on. Low-power devices still enter the
                // waiting list, with LowPower status.
                if (DebugConfigKey.circleUpgrade || Tools.isGreaterThan(
                        updateModel.releaseVersion,
                        dev.firmwareVersion
                    )
                ) {
                    itemUiSate.status = if (dev.isOtaLowPower()) {
                        BleUpdateStatus.LowPower
                    } else {
                        BleUpdateStatus.ReadyUpdate
                    }
                    waitingUpdateItems.add(itemUiSate)
                } else {
                    itemUiSate.status = BleUpdateStatus.Success
                    updatedItems.add(itemUiSate)
                }
            }
            // The same test as above, minus low-power devices, so the task never receives them.
            val canDfuDevs =
                allPartyLightDevs.filter {
                    !it.isOtaLowPower() && (DebugConfigKey.circleUpgrade || Tools.isGreaterThan(
                        updateModel.releaseVersion,
                        it.firmwareVersion
                    ))
                }
            // A null release version or file path is passed as an empty string.
            otaTask = PartyLightGroupOtaTask(
                canDfuDevs,
                updateModel.releaseVersion ?: "",
                updateModel.localFilePath ?: ""
            ).also {
                it.registerListener(this@PLOtaViewModel)
            }

            updateProcessStatusAfterCheck()
            updateItems()
        }
    }

    private fun updateItems() {
        // Waiting items come first, so pending devices lead the displayed list.
        val result = waitingUpdateItems + updatedItems
        bleOtaItems.value = result
    }

    fun updateAll() {
        // postValue is used because this coroutine runs on DISPATCHER_DEFAULT rather than being
        // set directly via value.
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            processStatus.postValue(ProcessStatus.Processing)
            otaTask?.start(Utils.getApp())
        }
    }

    /**
     * Cancels the task, then reconnects the main device with a timeout argument of 2 and returns
     * whether the connection succeeded.
     */
    suspend fun exitOta(): Boolean {
        otaTask?.cancel()
        return mainDev.syncInsecureGattConnectWithTimeout(Utils.getApp(), 2)
    }

    /**
     * Re-queues the device with the running task, and shows ReadyUpdate at once, before any task
     * callback arrives.
     */
    fun retry(item: OtaItemUiState) {
        otaTask?.offer(item.device, Utils.getApp(), viewModelScope)
        item.status = BleUpdateStatus.ReadyUpdate
        updateItems()
    }

    /**
     * Four minutes per waiting item, counting low-power and failed ones: 3 waiting items give 12.
     */
    val estimateMins: Int
        get() {
            val count = waitingUpdateItems.size
            return count * 4
        }

    /**
     * True on an empty list, but updateProcessStatusAfterCheck tests emptiness first.
     */
    private fun isAllWaitingDeviceAreLowPower(): Boolean {
        return waitingUpdateItems.all { it.status == BleUpdateStatus.LowPower }
    }


    override fun onDfuStatusChanged(
        task: PartyLightOtaTask,
        status: EnumPartyLightDfuStatus,
        e: Exception?,
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            when {
                // A cancellation exception skips this branch and falls through to the status
                // checks.
                e != null && e !is CancelDfuFlowException -> {
                    waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.status =
                        BleUpdateStatus.Failed
                    updateItems()
                    updateProcessStatusAfterCheck()
                    Logger.e(TAG, "更新失败 $e")
                }
                EnumPartyLightDfuStatus.BEFORE_CONNECT == status -> {
                    waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.apply {
                        otaProgress = 0
                        this.status = BleUpdateStatus.Updating
                        updateItems()
                    }
                }
                // FINISH only means the image was sent. Success is decided later in
                // onBLEAdvReceived.
                EnumPartyLightDfuStatus.FINISH == status -> {
                    waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.apply {
                        this.status = BleUpdateStatus.Installing
                        updateItems()
                    }
                }
            }
        }
    }

    override fun onProgress(
        task: PartyLightOtaTask,
        current: Int,
        total: Int,
        progress: Float,
    ) {
        viewModelScope.launch {
            waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.apply {
                // progress is a fraction: 0.537 becomes 53. Equal percentages are skipped so the
                // list is not republished needlessly.
                val targetProgress = (progress * 100).toInt()
                if (this.otaProgress == targetProgress) {
                    return@apply
                }
                this.otaProgress = targetProgress
                updateItems()
            }
        }
    }

    override fun onBLEAdvReceived(
        task: PartyLightOtaTask,
        match: Boolean,
    ) {
        viewModelScope.launch {
            // On a match, Success is set before copying, so the copy in updatedItems carries
            // Success and the device's current firmware version.
            if (match) {
                waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.apply {
                    this.status = BleUpdateStatus.Success
                    updatedItems.add(this.copy(fwVersion = task.device.firmwareVersion ?: ""))
                    waitingUpdateItems.remove(this)
                    updateItems()
                }
            } else {
                waitingUpdateItems.find { it.device.uuid == task.device.uuid }?.status =
                    BleUpdateStatus.Failed
                updateItems()
                Logger.e(TAG, "更新失败，扫描结果不匹配 " + task.device)
            }
            updateProcessStatusAfterCheck()
        }
    }


    /**
     * Checks run in this order: no waiting items gives AllUpdated; a working task gives
     * Processing; waiting items that are all low power give CanNotUpdate; anything else, such as
     * failed items after the task stops, gives Ready.
     */
    private fun updateProcessStatusAfterCheck() {
        when {
            waitingUpdateItems.isEmpty() -> {
                processStatus.value = ProcessStatus.AllUpdated
            }
            otaTask?.isWorking == true -> {
                processStatus.value = ProcessStatus.Processing
            }
            isAllWaitingDeviceAreLowPower() -> {
                processStatus.value = ProcessStatus.CanNotUpdate
            }
            else -> {
                processStatus.value = ProcessStatus.Ready
            }
        }
    }

    companion object {
        const val TAG = "PLOtaViewModel"
        /**
         * Maps a device pid to the label used in item names.
         */
        val displayName = mapOf(
            "2108" to "PartyLight Beam",
            "2109" to "PartyLight Stick",
        )
    }
}
