/*
 * Keeps the AuraCast device lists and moves devices into and out of AuraCast mode for the screen.
 * Scan results reach updateByFullDevices on the main dispatcher, which keeps only AuraCast-capable
 * devices in auraCastSupportDevices. The observers wired in onCreate derive the sorted nearby
 * list, the broadcaster and the receivers from that list, and split the receivers into five slots.
 * Enter requests go through a JobQueue keyed by device UUID and are shown through the waiting and
 * entered lists. Quit runs in the caller's coroutine and is shown through the quitting list. Each
 * device class uses its own transport: Wi-Fi or GATT, BR/EDR or BLE, link mode, or the V5 feature
 * setting.
 */
package com.quavorio.auracast

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.syncEnterAuraCastWithTimeout
import com.quavorio.connect.syncExitAuraCastWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncSetAuraCastStatusWithTimeout
import com.quavorio.connect.syncSetLinkModeWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.JobQueue
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.bleConnectable
import com.quavorio.log.Logger
import com.quavorio.oobe.UnpairBtDialog
import com.quavorio.safeAddSources
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_SINGLE_POOL
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastModeEnum
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as both the ViewModel and a lifecycle observer, so it must be added to an owner's
 * lifecycle; onCreate observes the lists with that owner, and until it runs the derived LiveData
 * stay empty.
 */
internal class AuraCastViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Used as the log tag and also passed as the tag argument to every sync*WithTimeout call.
         */
        private const val TAG = "AuraCastViewModel"

        // 进入AuraCast成功后，在进入列表中保留显示的时长
        private const val AURACAST_ENTER_DISPLAY_DELAY_MILLS = 2000L
    }

    // AuraCast支持设备
    private val _auraCastSupportDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()
    /**
     * Only updateByFullDevices and Tools.refresh change this list, and nearby, broadcaster and
     * receivers are all derived from it, so it is the single source for the screen.
     */
    val auraCastSupportDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        _auraCastSupportDevices

    // 附近设备
    private val _nearbyDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    /**
     * Nullable and unset until the onCreate observer sees the first supported list.
     */
    val nearbyDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?> = _nearbyDevices

    // 广播者
    private val _broadcasterDevice = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    /**
     * Also recomputed straight after a quit, so the screen does not wait for the next scan update.
     */
    val broadcasterDevice: LiveData<BaseDevice<*, *, *, *, *, *>?> = _broadcasterDevice

    // 接收者
    private val _receiverDevices = MediatorLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    /**
     * Sources are attached in onCreate; before that this never emits.
     */
    val receiverDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?> = _receiverDevices

    // 以下为供View直接使用的接收者属性
    private val _receiverDeviceOne = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    /**
     * Slots hold receivers at indexes 0 to 4; a sixth receiver or later appears only in
     * receiverDevices.
     */
    val receiverDeviceOne: LiveData<BaseDevice<*, *, *, *, *, *>?> = _receiverDeviceOne
    private val _receiverDeviceTwo = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    val receiverDeviceTwo: LiveData<BaseDevice<*, *, *, *, *, *>?> = _receiverDeviceTwo
    private val _receiverDeviceThree = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    val receiverDeviceThree: LiveData<BaseDevice<*, *, *, *, *, *>?> = _receiverDeviceThree
    private val _receiverDeviceFour = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    val receiverDeviceFour: LiveData<BaseDevice<*, *, *, *, *, *>?> = _receiverDeviceFour
    private val _receiverDeviceFive = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    val receiverDeviceFive: LiveData<BaseDevice<*, *, *, *, *, *>?> = _receiverDeviceFive

    // 当前选中查看的设备
    private val _selectedDevice = MutableLiveData<BaseDevice<*, *, *, *, *, *>?>()
    /**
     * Reset to null when the device drops out of the supported list or after a successful quit.
     */
    val selectedDevice: LiveData<BaseDevice<*, *, *, *, *, *>?> = _selectedDevice

    // 退出中的设备
    private val _quittingAuraCastDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()
    /**
     * Holds a device while its quit is running, from the start of quitAuraCast until the result
     * arrives, whether it succeeded or failed.
     */
    val quittingAuraCastDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        _quittingAuraCastDevices

    // 刚进入AuraCast的设备，保留显示一段时间
    private val _enteredAuraCastDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()
    /**
     * A device is added after a successful enter and removed AURACAST_ENTER_DISPLAY_DELAY_MILLS
     * later, or when a quit starts or the owner is destroyed.
     */
    val enteredAuraCastDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        _enteredAuraCastDevices

    // 等待中的设备
    private val _waitingAuraCastDevices = MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>>()
    /**
     * Holds a device from enterAuraCast until its queued task finishes or checkEnterAuraCast
     * cancels it.
     */
    val waitingAuraCastDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        _waitingAuraCastDevices

    /**
     * Runs once per owner; each call adds new observers tied to that owner, so a recreated owner
     * gets its own observers.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // 观察 AuraCast 支持的设备列表，更新 nearbyDevices 和 broadcasterDevice
        auraCastSupportDevices.observe(owner) {
            // Keeps only nearby devices and orders them with nearbyDevicesComparator, so
            // higher-priority links come first and, on equal priority, devices found later come
            // first.
            val nearby = it?.filter { device ->
                with(Tools) { device.isNearby }
            }?.sortedWith(nearbyDevicesComparator)
            Logger.d(TAG, "nearbyDevices >>> ${nearby?.let { list -> listAuraCastRelatedInfo(list) }}")
            _nearbyDevices.value = nearby

            // The broadcaster is picked by Tools.filterBroadcaster from the whole supported list,
            // not only from the nearby list.
            val broadcaster = it?.let { list -> Tools.filterBroadcaster(list) }
            Logger.d(TAG, "broadcaster >>> ${broadcaster?.let { auraCastRelatedInfo(it) }}")
            _broadcasterDevice.value = broadcaster
        }

        // Receivers depend on both the supported list and the chosen broadcaster, so a change in
        // either recomputes them and refills the five slots.
        _receiverDevices.safeAddSources(auraCastSupportDevices, broadcasterDevice) { supported, broadcaster ->
            _receiverDevices.value = filterReceivers(supported, broadcaster)
        }

        // 界面观察后，需要补一次数据
        updateByFullDevices(DeviceStore.baseDevices)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pending enter jobs are cancelled when the observed owner is destroyed, not only when the
        // ViewModel is cleared. The ViewModel may outlive the owner (configuration change), so a
        // new queue takes the cancelled one's place and the cancelled jobs' devices leave the lists.
        jobQueue.cancel()
        jobQueue = newJobQueue()
        _waitingAuraCastDevices.value = emptyList()
        _enteredAuraCastDevices.value = emptyList()
    }

    /**
     * Scanning here means only subscribing scanObserver; updates then arrive through
     * onDevicesUpdate until stopScan unsubscribes the same instance.
     */
    internal fun startScan(context: Context?) {
        DeviceScanner.registerObserver(scanObserver)
    }

    internal fun stopScan(context: Context?) {
        DeviceScanner.unregisterObserver(scanObserver)
    }

    internal fun onSelectedDevice(device: BaseDevice<*, *, *, *, *, *>?) {
        _selectedDevice.value = device
    }

    /**
     * 退出AuraCast
     * @return true退出成功, false退出失败
     */
    internal suspend fun quitAuraCast(context: Context?, device: BaseDevice<*, *, *, *, *, *>?): Boolean {
        // A null device returns false without touching any list.
        if (device == null) {
            return false
        }

        Logger.i(TAG, "quitAuraCast() >>> launch[${device.uuid}]")

        // 触发阶段
        Tools.remove(_enteredAuraCastDevices, device)
        // Quitting ends the post-enter display early, so the device cannot show as entered and
        // quitting at once.
        Tools.addIfAbsent(_quittingAuraCastDevices, device)

        // 退出过程 - 直接挂起协程
        val rst = syncQuitAuraCast(context, device)

        // 退出结果
        Logger.i(TAG, "quitAuraCast() >>> change UI. rst[$rst] [${device.uuid}]")
        // 更新AuraCast退出结果到UI
        if (rst) {
            // A device that has left AuraCast is no longer the one being viewed, so the selection
            // is cleared; LiveData.value requires the main thread, so the caller must resume
            // there.
            _selectedDevice.value = null
            Tools.remove(_quittingAuraCastDevices, device)
        } else {
            Tools.remove(_quittingAuraCastDevices, device)
        }

        // The broadcaster is recomputed at once from the current list, because the quit may change
        // which device counts as broadcaster before the next scan arrives.
        _broadcasterDevice.setValue(auraCastSupportDevices.value?.let { Tools.filterBroadcaster(it) })
        // Called for its effect of refilling the five receiver slots; receiverDevices itself is
        // left to the mediator source that reacts to the broadcaster change.
        filterReceivers(auraCastSupportDevices.value, broadcasterDevice.value)

        return rst
    }

    /**
     * 同步退出AuraCast
     * @return true退出成功, false退出失败
     */
    private suspend fun syncQuitAuraCast(context: Context?, target: BaseDevice<*, *, *, *, *, *>): Boolean {
        // Dispatches on the device class; a class not matched below leaves rst at false.
        Logger.i(TAG, "syncQuitAuraCast() >>> target[${target.uuid}]")
        var rst = false
        // 退出操作
        if (target is OneDevice) {
            // WiFi不在线时先连接Gatt
            if (!target.isWiFiOnline()) {
                // With Wi-Fi online the exit command is sent without first opening GATT; a failed
                // GATT connect returns false before any exit command.
                if (!target.syncInsecureGattConnectWithTimeout(context)) {
                    Logger.w(TAG, "syncQuitAuraCast() >>> fail to connect Gatt. target[${target.uuid}]")
                    return false
                }
            }
            rst = target.syncExitAuraCastWithTimeout(TAG)
            Logger.i(TAG, "syncQuitAuraCast() >>> rst[$rst] [${target.uuid}]")
            // On this path any open GATT link is closed after the exit, including one that was
            // already open before the call.
            if (target.isGattConnected()) {
                target.disconnectGatt()
            }
        } else if (target is PartyBoxDevice) {
            // PartyBox picks its own transport, so its GATT handling lives in
            // syncPartyBoxQuitAuraCast.
            rst = syncPartyBoxQuitAuraCast(context, target)
        } else if (target is PortableDevice) {
            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                Logger.w(TAG, "syncQuitAuraCast() >>> fail to connect Gatt. [${target.uuid}]")
                return false
            }
            // 设置LinkMode
            rst = target.syncSetLinkModeWithTimeout(TAG, EnumSetLinkMode.OFF)
            Logger.i(TAG, "syncQuitAuraCast() >>> rst[$rst] [${target.uuid}]")
            // The link is closed after setting link mode OFF, whether or not it was open before.
            target.disconnectGatt()
        } else if (target is V5Device) {
            // Remembered so that only a GATT link opened by this call gets closed afterwards.
            val connectedBefore = target.isGattConnected()

            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                return false
            }
            // 设置Auracast
            val v5Rst: V5Status? = target.setDevInfoFeat(
                V5AuracastMode(V5AuracastModeEnum.Normal)
            )

            if (!connectedBefore) {
                target.disconnectGatt()
            }

            // A null status counts as failure, as does a status that is not successful.
            rst = (v5Rst != null && v5Rst.isSuccess)
        }
        Logger.i(TAG, "syncQuitAuraCast() >>> rst[$rst] target[${target.uuid}]")
        return rst
    }

    /**
     * 同步退出AuraCast
     * @return true退出成功, false退出失败
     */
    private suspend fun syncPartyBoxQuitAuraCast(context: Context?, target: PartyBoxDevice): Boolean {
        // 启动连接操作
        var rst = false
        // With BR/EDR up the command goes over it with trailing argument 1; otherwise GATT is used
        // with argument 2, and the link is closed only if this call opened it.
        if (!target.isBrEdrConnected()) {
            // BREDR未连接，通过BLE设置

            val connectedBefore = target.isGattConnected()

            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                Logger.w(TAG, "asyncPartyBoxQuitAuraCast() >>> fail to connect Gatt. target[${target.uuid}]")
                return false
            }
            // 设置Auracast, off
            rst = target.syncSetAuraCastStatusWithTimeout(TAG, false, 2)
            Logger.i(TAG, "asyncPartyBoxQuitAuraCast() >>> BLE rst[$rst] [${target.uuid}] connectedBefore[$connectedBefore]")

            if (!connectedBefore) {
                target.disconnectGatt()
            }
        } else {
            // BREDR已连接，直接通过BREDR设置
            rst = target.syncSetAuraCastStatusWithTimeout(TAG, false, 1)
            Logger.i(TAG, "asyncPartyBoxQuitAuraCast() >>> BREDR rst[$rst] [${target.uuid}]")
        }

        return rst
    }

    /**
     * 校验进入AuraCast操作
     * @return true 可以执行切入, false 无需执行切入（比如刚好在切入中的需求，当次点击应该被理解为点击消除）
     */
    internal fun checkEnterAuraCast(device: BaseDevice<*, *, *, *, *, *>?): Boolean {
        // A tap on a device that is already waiting works as a cancel. For example, a second tap
        // while the first enter is still queued removes the device from the waiting list, cancels
        // its task by UUID and returns false, so the caller must not enqueue again.
        if (device == null) {
            return false
        }

        val waitingDevices = _waitingAuraCastDevices.value ?: emptyList()
        if (waitingDevices.contains(device)) {
            Tools.remove(_waitingAuraCastDevices, device)

            // cancel the job.
            jobQueue.cancelTask(device.uuid)

            return false
        }

        return true
    }

    /**
     * 任务队列，按设备UUID管理进入AuraCast的任务
     */
    private var jobQueue = newJobQueue()

    // A child scope of viewModelScope, so cancelling the queue leaves viewModelScope usable.
    private fun newJobQueue() =
        JobQueue(CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job])))

    /**
     * 进入AuraCast
     */
    internal fun enterAuraCast(activity: FragmentActivity?, device: BaseDevice<*, *, *, *, *, *>?) {
        // A null device is ignored and nothing is queued.
        if (device == null) {
            return
        }

        // A new enter replaces any leftover quitting state, and the waiting list shows progress
        // until the task's result step removes it.
        Tools.remove(_quittingAuraCastDevices, device)
        Tools.addIfAbsent(_waitingAuraCastDevices, device)

        Logger.i(TAG, "enterAuraCast() >>> [${device.uuid}] platform[${device.productLine}] join job queue")
        // The task is keyed by UUID, the same key checkEnterAuraCast uses to cancel it.
        jobQueue.submit(device.uuid, DISPATCHER_SINGLE_POOL) {
            // 执行业务
            val rst = withContext(DISPATCHER_DEFAULT) {
                // The device work runs on DISPATCHER_DEFAULT; the result then comes back to the
                // queue's dispatcher.
                val rst = syncEnterAuraCast(activity, device)

                // BLE断开原因为5时，弹窗提示解除配对
                val discReason = device.bleDevice?.disconnectReason
                // The dialog check runs after every attempt, successful or not, and is skipped
                // when there is no activity.
                if (discReason != null && 5 == discReason) {
                    if (activity != null) {
                        // Launched as a child of withContext, which does not return until its
                        // children finish, so the dialog launch completes before the result is
                        // logged.
                        launch(DISPATCHER_FAST_MAIN) {
                            UnpairBtDialog(activity, device).show()
                        }
                    }
                }

                rst
            }

            Logger.i(TAG, "enterAuraCast() >>> rst[$rst] target[${device.uuid}]"
                    + " platform[${device.productLine}]"
                    + " thread[${Tools.threadName()}]")

            // push the result to ui thread.
            withContext(DISPATCHER_FAST_MAIN) {

                // Waiting ends in both outcomes; only success goes on to the refresh and the
                // entered display.
                Tools.remove(_waitingAuraCastDevices, device)

                // Success refreshes the supported list so its observers re-derive the broadcaster
                // and receivers with the new AuraCast state.
                if (rst) {
                    // 刷新
                    Tools.refresh(_auraCastSupportDevices)

                    // 进入设备的显示延迟
                    Tools.addIfAbsent(_enteredAuraCastDevices, device)
                    // The delay runs inside the queued task, so the task stays active for 2000 ms;
                    // if the queue is cancelled now, the removal below never runs, which is why
                    // onDestroy clears these lists.
                    delay(AURACAST_ENTER_DISPLAY_DELAY_MILLS)
                    Tools.remove(_enteredAuraCastDevices, device)
                }
            }
        }
    }

    /**
     * 同步进入AuraCast
     */
    private suspend fun syncEnterAuraCast(context: Context?, target: BaseDevice<*, *, *, *, *, *>): Boolean {
        // 通过设备类型来分发进入
        if (target is OneDevice) {
            // WiFi在线不需要Ble链接
            val connectedBefore = target.isGattConnected()
            // A OneDevice with Wi-Fi online is entered without GATT; otherwise a failed GATT
            // connect returns false.
            if (!target.isWiFiOnline()) {
                if (!target.syncInsecureGattConnectWithTimeout(context)) {
                    Logger.w(TAG, "syncEnterAuraCast() >>> fail to connect Gatt. [${target.uuid}]")
                    return false
                }
            }
            val enterRst = target.syncEnterAuraCastWithTimeout(TAG)
            // WiFi在线不需要Ble链接
            if (!target.isWiFiOnline() && !connectedBefore) {
                target.disconnectGatt()
            }
            return enterRst
        } else if (target is PartyBoxDevice) {
            return syncPartyBoxEnterAuraCast(context, target)
        } else if (target is PortableDevice) {
            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                Logger.w(TAG, "syncEnterAuraCast() >>> fail to connect Gatt. [${target.uuid}]")
                return false
            }
            // 设置LinkMode
            val enterRst = target.syncSetLinkModeWithTimeout(TAG, EnumSetLinkMode.AURACAST)
            Logger.i(TAG, "syncEnterAuraCast() >>> rst[$enterRst] [${target.uuid}]")
            // Portable devices always have GATT closed after the link-mode change.
            target.disconnectGatt()
            return enterRst
        } else if (target is V5Device) {
            // As with quit, only a GATT link opened by this call is closed afterwards.
            val connectedBefore = target.isGattConnected()

            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                return false
            }
            // 设置Auracast
            val v5Rst: V5Status? = target.setDevInfoFeat(V5AuracastMode(V5AuracastModeEnum.On))

            if (!connectedBefore) {
                target.disconnectGatt()
            }

            // A null status is treated as failure.
            return (v5Rst != null && v5Rst.isSuccess)
        } else {
            // Any other device class is refused with false, which the caller treats like any other
            // failed enter.
            Logger.w(TAG, "syncEnterAuraCast() >>> unsupported platform[${target.productLine}]")
            return false
        }
    }

    /**
     * 同步进入AuraCast
     */
    private suspend fun syncPartyBoxEnterAuraCast(context: Context?, target: PartyBoxDevice): Boolean {
        // 启动连接操作
        if (!target.isBrEdrConnected()) {
            // BREDR未连接，通过BLE设置

            val connectedBefore = target.isGattConnected()

            // 先连Gatt
            if (!target.syncInsecureGattConnectWithTimeout(context)) {
                // BLE path used only when BR/EDR is down; a failed GATT connect stops before any
                // command.
                Logger.w(TAG, "syncPartyBoxEnterAuraCast() >>> fail to connect Gatt. [${target.uuid}]")
                return false
            }
            // 设置Auracast
            val enterRst = target.syncSetAuraCastStatusWithTimeout(TAG, true, 2)
            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BLE rst[$enterRst] [${target.uuid}] connectedBefore[$connectedBefore]")

            if (!connectedBefore) {
                target.disconnectGatt()
            }
            // Same transport rules as the PartyBox quit, with status true instead of false.
            return enterRst
        } else {
            // BREDR已连接，直接通过BREDR设置
            val enterRst = target.syncSetAuraCastStatusWithTimeout(TAG, true, 1)
            Logger.i(TAG, "syncPartyBoxEnterAuraCast() >>> BREDR rst[$enterRst] [${target.uuid}] ")
            // On the BR/EDR path no GATT link is opened or closed.
            return enterRst
        }
    }

    // region 私有方法

    /**
     * 全量刷新设备列表
     */
    private val scanObserver = object : IHmDeviceObserver {
        // Scanner callbacks are posted to the main dispatcher because updateByFullDevices sets
        // LiveData values; launching in viewModelScope stops delivery once the ViewModel is
        // cleared.
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateByFullDevices(devices)
            }
        }
    }

    /**
     * 全面更新设备列表
     */
    private fun updateByFullDevices(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        // Receives the whole device list every time, not changes, so a device missing from one
        // call drops out of the supported list.
        Logger.d(TAG, "updateByFullDevices() >>> total before filter[${devices.size}]\n${listAuraCastRelatedInfo(devices)}")

        // 1. 过滤AuraCast支持设备
        val supportedDevices = devices.filter {
            // Support is decided only by Tools.supportAuraCast.
            Tools.supportAuraCast(it)
        }
        Logger.d(TAG, "updateByFullDevices() >>> total after[${supportedDevices.size}]\n${listAuraCastRelatedInfo(supportedDevices)}")

        // 更新列表，不改变原有顺序
        Tools.updateWithoutReOrder(
            _auraCastSupportDevices,
            supportedDevices
        )

        // 2. 若查看的设备不在列表里面，直接置为null
        val handleSelectedDevice = selectedDevice.value
        // Membership is checked with equals against the new list; a viewed device that is no
        // longer supported is cleared so the view does not show a stale device.
        if (handleSelectedDevice != null) {
            if (!supportedDevices.contains(handleSelectedDevice)) {
                _selectedDevice.value = null
            }
        }
    }

    // 设备排序比较器：优先级高的在前，同优先级时首次发现时间晚的在前
    private val nearbyDevicesComparator = Comparator<BaseDevice<*, *, *, *, *, *>> { o1, o2 ->
        val p1 = getPriority(o1)
        // Lower priority numbers sort first; for example, priorities 2 and 4 put the priority-2
        // device ahead.
        val p2 = getPriority(o2)
        // On equal priority a later firstTouchTime comes first; for example, times 100 and 200 at
        // priority 3 order the 200 device first.
        if (p1 == p2) {
            // 首次发现时间对比
            if (o1.firstTouchTime > o2.firstTouchTime) {
                -1
            } else if (o1.firstTouchTime == o2.firstTouchTime) {
                0
            } else {
                1
            }
        } else {
            // Priorities differ here, so the device with the smaller number sorts ahead.
            if (p1 < p2) {
                -1
            } else {
                1
            }
        }
    }

    /**
     * 获取设备的显示优先级，数值越小越靠前
     * 0: A2DP连接且WiFi在线
     * 1: A2DP连接且Gatt连接
     * 2: WiFi在线
     * 3: Gatt连接
     * 4: 仅A2DP连接
     * 5: 其他
     */
    private fun getPriority(target: BaseDevice<*, *, *, *, *, *>): Int {
        // Branch order matters: a device with BT, Wi-Fi and GATT all connected matches the first
        // branch and gets 0, not 1.
        return when {
            target.isBTConnected() && target.isWiFiOnline() -> 0
            target.isBTConnected() && target.isGattConnected() -> 1
            target.isWiFiOnline() -> 2
            target.isGattConnected() -> 3
            target.isBTConnected() -> 4
            else -> 5
        }
    }

    /**
     * 过滤接收者，并填充到供View使用的五个接收者数据中
     */
    private fun filterReceivers(
        supportedDevices: List<BaseDevice<*, *, *, *, *, *>>?,
        broadcasterDevice: BaseDevice<*, *, *, *, *, *>?
    ): List<BaseDevice<*, *, *, *, *, *>>? {

        // A device counts as a receiver if its receiver role is on, or if it is broadcasting but
        // is not the chosen broadcaster, so extra broadcasters are listed as receivers.
        val receivers = supportedDevices?.filter {
            with(Tools) { it.isReceiverOn || (it.isBroadcasterOn && it != broadcasterDevice) }
        }
        // A null supported list gives null receivers, and every slot below becomes null.
        Logger.d(TAG, "filterReceivers() >>> ${receivers?.let { listAuraCastRelatedInfo(it) }}")

        // 把列表填充到数据中
        _receiverDeviceOne.value = receivers?.getOrNull(0)
        // Slots past the list size get null; for example, three receivers fill slots one to three
        // and leave four and five null.
        _receiverDeviceTwo.value = receivers?.getOrNull(1)
        _receiverDeviceThree.value = receivers?.getOrNull(2)
        _receiverDeviceFour.value = receivers?.getOrNull(3)
        _receiverDeviceFive.value = receivers?.getOrNull(4)
        return receivers
    }

    /**
     * An empty list gives an empty string; otherwise each device adds one line ending in a
     * newline.
     */
    private fun listAuraCastRelatedInfo(deviceList: List<BaseDevice<*, *, *, *, *, *>>): String {
        if (deviceList.isEmpty()) {
            return ""
        }
        return buildString {
            deviceList.forEach { device ->
                append(auraCastRelatedInfo(device))
            }
        }
    }

    /**
     * 生成AuraCast相关属性，用于Log输出
     */
    private fun auraCastRelatedInfo(it: BaseDevice<*, *, *, *, *, *>): String {
        // Builds a log-only summary of a device's AuraCast state; it never changes the device.
        return buildString {
            append("UUID[${it.uuid}] ")
            append("Name[${it.deviceName}] ")
            append("ProductLine[${it.productLine.desc}] ")
            append("Pid[${it.pid}]")
            append("Cid[${it.cid}]")
            append("AuracastSupport[${it.isAuraCastSupport()}] ")
            // 判断配置文件是否标记为跨AuraCast设备
            append("ConfigSupportCrossAuracast[${it.pid?.let { pid ->
                AppConfigurationUtils.isSupportedCrossAuraCast(
                    pid
                )
            } ?: false}] ")

            // 是否开启了AuraCast
            append("isAuraCastOn[${it.isAuraCastOn()}] ")

            // OneDevice设备的角色
            if (it is OneDevice) {
                // Role is printed only for OneDevice; the shared auraCastRole is printed for every
                // device.
                append("Role[${it.role}] ")
            }

            // 统一的AuraCast角色
            append("AuracastRole[${it.auraCastRole}] ")

            // AuraCast是否被禁用
            append("isAuraCastDisabled[${it.isAuraCastDisabled()}] ")

            // 是否A2DP连接
            append("isA2DPConnected[${it.isBTConnected()}] ")

            // BLE可连
            append("bleConnectable[${it.bleConnectable()}]")

            // 是否BLE连接
            append("isGattConnected[${it.isGattConnected()}]")

            // 是否BREDR连接
            append("isBrEdrConnected[${it.isBrEdrConnected()}]")

            // 是否WiFi连接
            append("isWiFiOnline[${it.isWiFiOnline()}] ")

            // 是否认为正在AuraCast中
            append("isConnectedInAuraCast[${Tools.isConnectedInAuraCast(it)}] ")

            // 换行
            append("\n")
        }
    }

    // endregion 私有方法
}
