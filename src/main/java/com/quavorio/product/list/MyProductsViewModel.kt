/*
 * Holds the state behind the product list: it watches the device scanner, merges online devices
 * with cached offline ones into a LiveData list, and decides which devices still need BLE
 * authentication. Scanner callbacks arrive through hmDeviceObserver. Full list updates go into
 * devicesUpdateFlow, where one collector handles every emission and a second, sampled collector
 * drives the stereo guide prompt. Per-device callbacks are routed by device type to handlers that
 * bind one listener per uuid, open GATT or BR/EDR links and request device data. The responses
 * come back through the delegate listener classes and update group, rear and cache state. onCreate
 * registers the observer and starts the collectors, and onDestroy unregisters the observer and
 * every listener bound here.
 */
package com.quavorio.product.list

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quavorio.LifeScanViewModel
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GroupInfo
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.asyncBrEdrConnect
import com.quavorio.connect.asyncInsecureGattConnect
import com.quavorio.connect.ableConnectInsecureGattInIdle
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.disconnectSpp
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isHorizonCategory
import com.quavorio.connect.isSupportLightControl
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.bleConnectable
import com.quavorio.filterVisibleDevice
import com.quavorio.getBLEProtocol
import com.quavorio.hadAuthed
import com.quavorio.isA2DPControllable
import com.quavorio.isGattOrBrEdrConnected
import com.quavorio.isJBLOneApp
import com.quavorio.isNetworkConnectedInBleAdv
import com.quavorio.isSoundBar
import com.quavorio.isWiFiOrBTConnected
import com.quavorio.offer
import com.quavorio.remove
import com.quavorio.supportBLEAuth
import com.quavorio.supportBattery
import com.quavorio.supportRearSpeaker
import com.quavorio.log.Logger
import com.quavorio.multichannel.AuraCastGroupHelper
import com.quavorio.multichannel.HarmancastManager
import com.quavorio.multichannel.QSymphonyHelper
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.ota.partybox.isPbOtaProcessing
import com.quavorio.partybox.PartyBoxHeartBeatTask
import com.quavorio.product.list.bean.OneDeviceRearsWrapper
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.raltator.ble.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.runOnUiThread
import com.ralteto.one.configuration.model.CombinationItem
import com.galsaza.app.WAApplication
import com.galsaza.utils.AppPermissionUtils
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Its only setup and teardown are the lifecycle callbacks onCreate and onDestroy, so an instance
 * that never receives onCreate never registers with DeviceScanner and never collects updates.
 */
class MyProductsViewModel : LifeScanViewModel() {

    /**
     * 刷新设备列表
     */
    internal val _devices: MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>> = MutableLiveData()

    val devices: LiveData<List<BaseDevice<*, *, *, *, *, *>>>
        get() = _devices

    /**
     * 刷新未认证设备列表
     */
    internal val _unAuthDevices: MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        MutableLiveData()

    /**
     * Each call returns a fresh distinctUntilChanged wrapper, which suppresses a list equal to the
     * last one delivered, so rebuilding the list with the same contents does not notify observers
     * again.
     */
    fun getUnAuthDevices(): LiveData<List<BaseDevice<*, *, *, *, *, *>>> =
        _unAuthDevices.distinctUntilChanged()

    /**
     * BT 发现失败
     */
    internal val _bluetoothScanFailed = MutableLiveData<Boolean>()

    /**
     * Once true has been delivered, further true values are filtered out; nothing in this class
     * sets the value back to false.
     */
    fun getBluetoothScanFailed(): LiveData<Boolean> = _bluetoothScanFailed.distinctUntilChanged()

    /**
     * 分组自动弹窗
     */
    private val _groupAutoPopupItem = MutableLiveData<CombinationItem?>()

    /**
     * 分组自动弹窗
     * 过滤相同数据
     */
    fun getGroupAutoPopupItem(): LiveData<CombinationItem?> =
        _groupAutoPopupItem.distinctUntilChanged()

    /**
     * stereo guide 自动弹框
     */
    private val _stereoGuideDevices =
        MutableSharedFlow<PartyBoxDevice>(0, 1, BufferOverflow.SUSPEND)

    /**
     * stereo guide 自动弹窗
     */
    val stereoGuideDevices: SharedFlow<PartyBoxDevice>
        get() = _stereoGuideDevices

    /**
     * uPnP重定向
     */
    val redirectingDevices: CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>> =
        CopyOnWriteArrayList()

    /**
     * 已uPnP重定向的Pid
     */
    val redirectedDevicesPid: HashSet<String> = loadRedirectedPid()

    /**
     * Set when the first group popup is posted and never cleared, so each ViewModel instance posts
     * at most one group auto popup.
     */
    @Volatile
    private var hasShowGroupAutoPopup: Boolean = false

    /**
     * Serializes showGroupAutoPopup, whose check of hasShowGroupAutoPopup and later assignment are
     * separated by a suspending IO read; without the lock, two overlapping calls could both pass
     * the check and both post.
     */
    private val groupAutoPopupMutex = Mutex()

    /**
     * Ticket counter for handleDevicesUpdate; each call takes the next number before its merge
     * leaves the current thread.
     */
    private var devicesUpdateSeq = 0L
    /**
     * Highest ticket whose merged list has been published; a call that finishes with a lower
     * ticket carries stale data and is discarded.
     */
    private var appliedDevicesUpdateSeq = 0L

    /**
     * OneDevice 的组信息
     */
    internal val _groupInfos: MutableLiveData<List<GetGroupInfo>> = MutableLiveData()

    /**
     * Equal consecutive group lists are not re-delivered, because each recompute in
     * updateGroupInfos builds a new list even when nothing changed.
     */
    fun getGroupInfos(): LiveData<List<GetGroupInfo>> = _groupInfos.distinctUntilChanged()

    // 记录 OneDevice 下挂外放的数据
    internal val _rearsWrappers: MutableLiveData<List<OneDeviceRearsWrapper>> = MutableLiveData()

    /**
     * Unlike the other getters, this returns the source LiveData itself, so every reassignment
     * reaches observers even when the contents are equal.
     */
    fun getRearsWrappers(): LiveData<List<OneDeviceRearsWrapper>> = _rearsWrappers

    /**
     * 已处理过认证的设备 UUID
     */
    private val authHandledUUIDs: HashSet<String> = HashSet()

    /**
     * key:uuid
     * value:[IOneDeviceListener]
     */
    private val oneDeviceListeners: ConcurrentHashMap<String, IOneDeviceListener> =
        ConcurrentHashMap()

    /**
     * key:uuid
     * value:[IPartyBoxDeviceListener]
     */
    private val partyBoxDeviceListeners: ConcurrentHashMap<String, IPartyBoxDeviceListener> =
        ConcurrentHashMap()

    /**
     * key:uuid
     * value:[IV5GattListener]
     */
    private val partyBandDeviceListeners: ConcurrentHashMap<String, IV5GattListener> =
        ConcurrentHashMap()

    /**
     * Replay 0, two extra buffer slots and DROP_OLDEST: tryEmit always succeeds without
     * suspending. When collectors fall more than two lists behind, the oldest pending lists are
     * dropped. Any emission made while no collector is subscribed is lost.
     */
    internal val devicesUpdateFlow: MutableSharedFlow<List<BaseDevice<*, *, *, *, *, *>>> =
        MutableSharedFlow(
            0,
            2,
            BufferOverflow.DROP_OLDEST
        )

    /**
     * 限制同时保持 GATT 连接的设备数量，最多 [MAX_BLE_CONNECTION_COUNT] 个
     */
    internal val bleConnectQueue = LinkedList<BaseDevice<*, *, *, *, *, *>>()

    /**
     * The only observer this ViewModel registers with DeviceScanner. Callbacks that set LiveData
     * values do so in coroutines launched on DISPATCHER_FAST_MAIN rather than directly inside the
     * callback.
     */
    private val hmDeviceObserver: IHmDeviceObserver = object : IHmDeviceObserver {

        override fun onBluetoothServiceFailed(errorCode: Int) {
            Logger.d(TAG, "onBluetoothServiceFailed() >>> errorCode: $errorCode")
            // Only error code 2 raises the scan-failed flag; any other code is logged and ignored.
            if (2 == errorCode) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _bluetoothScanFailed.value = true
                }
            }
        }

        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            Logger.d(TAG, "onDevicesUpdate() >>> online devices[${devices.size}]")
            // Because the flow drops its oldest entries instead of suspending, this non-suspending
            // emit never holds up the scanner callback.
            devicesUpdateFlow.tryEmit(devices)
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            Logger.d(TAG, "onDeviceOnlineOrUpdate() >>> $device")
            val pid = device.pid
            if (pid != null) {
                // A device is queued for redirection only when it has a non-blank name, its pid is
                // configured for redirection, and that pid has not already been recorded as
                // redirected.
                if (!device.deviceName.isNullOrBlank()
                    && AppConfigurationUtils.isSupportedRedirection(pid)
                    && !redirectedDevicesPid.contains(device.pid)
                ) {
                    // 避免重复添加
                    val alreadyExist = redirectingDevices.map { it.pid }
                        .contains(device.pid) || redirectingDevices.contains(device)
                    // Deduplication checks both the pid and device equality, so a different device
                    // object carrying a pid already in the list is skipped.
                    if (!alreadyExist) {
                        redirectingDevices.addIfAbsent(device)
                    }
                }
            }
            // The redirection bookkeeping above runs for every device, but the type-specific
            // handling below is skipped for pids the configuration does not support.
            if (!AppConfigurationUtils.isSupportedDevice(device.pid.orEmpty())) {
                return
            }

            // PartyLightDevice has no branch here; it is handled only when it goes offline.
            when (device) {
                is OneDevice -> onOneDeviceOnlineOrUpdate(device)
                is PartyBoxDevice -> onPartyBoxDeviceOnlineOrUpdate(device)
                is V5Device -> onPartyBandDeviceOnlineOrUpdate(device)
                else -> {}
            }
        }

        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
            Logger.d(TAG, "onDeviceOffline() >>> UUID[${device.uuid}]")
            // The device is removed from redirectingDevices synchronously, before the
            // type-specific offline handlers run on the main dispatcher.
            redirectingDevices.remove(device)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                when (device) {
                    is OneDevice -> onOneDeviceOffline(device)
                    is PartyBoxDevice -> onPartyBoxDeviceOffline(device)
                    is PartyLightDevice -> onPartyLightDeviceOffline(device)
                    is V5Device -> onPartyBandDeviceOffline(device)
                    else -> {}
                }
            }
        }

        override fun onDeviceSppConnect(connectedDevices: List<BaseDevice<*, *, *, *, *, *>>) {
            Logger.d(TAG, "onDeviceSppConnect() >>> [${connectedDevices.size}]")
        }

        override fun onDeviceSppDisconnect(disconnectedDevices: List<BaseDevice<*, *, *, *, *, *>>) {
            Logger.d(TAG, "onDeviceSppDisconnect() >>> [${disconnectedDevices.size}]")
        }

        override fun onDeviceFactoryReset(device: BaseDevice<*, *, *, *, *, *>) {
            Logger.d(TAG, "onDeviceFactoryReset() >>> ${device.uuid}")
            // Forgetting the uuid lets needAuth consider this device again, so a device that was
            // reset can reappear in the unauthenticated list.
            authHandledUUIDs.remove(device.uuid)
        }
    }

    /**
     * Registers the observer first, then starts two collectors of devicesUpdateFlow inside a
     * single launch. The first collector handles every emission. The second sees only the latest
     * list in each sample window.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        DeviceScanner.registerObserver(hmDeviceObserver)
        viewModelScope.launch {
            async {
                devicesUpdateFlow.collect { devices ->
                    handleDevicesUpdateFlowInTime(this, devices)
                }
            }
            async {
                devicesUpdateFlow.sample(FULL_DEVICES_SAMPLE_THRESHOLD_MILLS).collect { devices ->
                    handleDevicesUpdateFlowInGap(this, devices)
                }
            }
        }
        // Pushes the store's current devices through the same path a scanner update takes. Since
        // the flow has no replay, only collectors that are already subscribed receive this list.
        devicesUpdateFlow.tryEmit(DeviceStore.baseDevices)
    }

    /**
     * Undoes every listener bound by this ViewModel. The two delegate maps unregister through the
     * device each delegate holds. V5 listeners are anonymous objects with no device reference, so
     * they are matched by uuid against the V5 devices currently in DeviceStore.baseDevices.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        DeviceScanner.unregisterObserver(hmDeviceObserver)
        oneDeviceListeners.values.forEach { (it as? DelegateOneDeviceListener)?.device?.unregisterDeviceListener(it) }
        oneDeviceListeners.clear()
        partyBoxDeviceListeners.values.forEach { (it as? DelegatePartyBoxDeviceListener)?.device?.unregisterDeviceListener(it) }
        partyBoxDeviceListeners.clear()
        DeviceStore.baseDevices.filterIsInstance<V5Device>().forEach { d -> d.uuid?.let { partyBandDeviceListeners[it] }?.let { d.unregisterDeviceListener(it) } }
        partyBandDeviceListeners.clear()
    }

    /**
     * The merge runs on DISPATCHER_IO. Meanwhile, later emissions can start their own calls,
     * because handleDevicesUpdateFlowInTime does not wait for one call to finish before launching
     * the next.
     */
    internal suspend fun handleDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        Logger.d(TAG, "handleDevicesUpdate() >>> online[${devices.size}]")
        val seq = ++devicesUpdateSeq
        val mergedDevices = withContext(DISPATCHER_IO) {
            mergeOfflineDevices(devices)
        }
        // Example: call A takes ticket 1 and call B takes ticket 2. If B's merge finishes first, B
        // publishes and sets applied to 2; A then returns here because 1 < 2, so an older list
        // never overwrites a newer one.
        if (seq < appliedDevicesUpdateSeq) return
        appliedDevicesUpdateSeq = seq
        Logger.d(
            TAG,
            "handleDevicesUpdate() >>> merge[${mergedDevices.size}] detail:\n${Tools.printList(mergedDevices)}"
        )
        _devices.value = mergedDevices
        // Group infos are derived from _devices, so they are recomputed only after the new list
        // has been published.
        updateGroupInfos()
    }

    /**
     * Joins the visible online devices with the locally cached offline devices using Tools.plus.
     * It then drops any device with a blank uuid or that is currently waiting in _unAuthDevices,
     * which keeps a device pending authentication out of the main list.
     */
    private suspend fun mergeOfflineDevices(onlineDevices: List<BaseDevice<*, *, *, *, *, *>>): List<BaseDevice<*, *, *, *, *, *>> {
        val visibleDevices = onlineDevices.filterVisibleDevice()
        val offlineDevices = LocalCacheAdapter.getOfflineDevices()
        return Tools.plus(visibleDevices, offlineDevices)
            .filter { device ->
                !device.uuid.isNullOrBlank() && _unAuthDevices.value?.contains(device) != true
            }
    }

    /**
     * Runs on every online or update callback for a OneDevice. Each request below is therefore
     * guarded by getAbleSendCmd and by its cached value still being missing; once a response fills
     * the cache, later updates skip that request.
     */
    private fun onOneDeviceOnlineOrUpdate(device: OneDevice) {
        // Binding the listener first lets DelegateOneDeviceListener receive the connection and
        // group responses triggered by the calls below.
        bindDeviceListener(device)
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            handleUnAuthDevices(device)
        }
        // WiFi handling runs before handleGattConnect, so Bluetooth links of a WiFi-online device
        // are dropped before any automatic GATT attempt is made.
        handleWiFiConnect(device)
        handleGattConnect(device)
        checkFeatureSupportAndAuraCast(device)
        if (device.getAbleSendCmd() && device.qSymphonyInfoExt == null) {
            QSymphonyHelper.getQSymphonyInfo(viewModelScope, device, {}) {}
        }
        if (device.isBLEOnline() && device.mediumSource == null && device.getAbleSendCmd()) {
            device.getMediaSourceStatus()
        }
        if (device.deviceInfoExt == null && device.getAbleSendCmd()) {
            device.getDeviceInfo()
        }
        if (device.supportBattery() && device.batteryStatusExt == null && device.getAbleSendCmd()) {
            device.getBatteryStatus()
        }
        Logger.d(
            TAG,
            "onOneDeviceOnlineOrUpdate() >>> UUID[${device.uuid}] isWiFiOnline ${device.isWiFiOnline()}"
        )
        Logger.d(
            TAG,
            "onOneDeviceOnlineOrUpdate() >>> UUID[${device.uuid}] isSoundBar ${device.isSoundBar()}"
        )
        Logger.d(
            TAG,
            "onOneDeviceOnlineOrUpdate() >>> UUID[${device.uuid}] supportRearSpeaker ${device.supportRearSpeaker()}"
        )
        // Rear speaker status is requested only for WiFi-online soundbars that support rear
        // speakers, and only while wifiDevice has no rears yet.
        if (device.isWiFiOnline() && device.isSoundBar() && device.supportRearSpeaker()) {
            if (device.wifiDevice?.rears == null) {
                Logger.d(
                    TAG,
                    "onOneDeviceOnlineOrUpdate() >>> UUID[${device.uuid}] getRearSpeakerStatus"
                )
                device.getRearSpeakerStatus()
            }
        }
    }

    /**
     * With the default retryCount of 3, missing feature support triggers getFeatureSupport on
     * DISPATCHER_API and then a recursive check with 2, 1, 0 and finally -1, which returns; that
     * allows at most four fetches before giving up. Once featSupport is known, group info and
     * parameters are requested through the AuraCast variants when AuraCast stereo is supported,
     * otherwise through the plain ones.
     */
    internal fun checkFeatureSupportAndAuraCast(
        device: OneDevice,
        retryCount: Int = 3
    ) {
        if (!device.getAbleSendCmd() || retryCount < 0) {
            return
        }
        val has = device.featSupportExt?.featSupport
        if (has == null) {
            viewModelScope.launch(DISPATCHER_API) {
                device.getFeatureSupport()
                checkFeatureSupportAndAuraCast(device, retryCount - 1)
            }
        } else {
            if (AuraCastGroupHelper.supportAuraCastStereo(device)) {
                device.getAuraCastGroupInfo()
                // Group parameters are requested only while none are cached, whereas group info is
                // requested on every call that reaches this point.
                if (device.groupParameterExt == null) {
                    device.getAuraCastGroupParameter()
                }
            } else {
                device.getGroupInfo()
                if (device.groupParameterExt == null) {
                    device.getGroupParameter()
                }
            }
        }
    }

    /**
     * At most one delegate is kept per uuid. A device with a blank uuid gets none, and a later
     * call for a known uuid keeps the first delegate even if it comes with a different device
     * object.
     */
    private fun bindDeviceListener(device: OneDevice) {
        val uuid = device.uuid
        if (!uuid.isNullOrBlank() && !oneDeviceListeners.containsKey(uuid)) {
            val oneDeviceListener = DelegateOneDeviceListener(device)
            device.registerDeviceListener(oneDeviceListener)
            oneDeviceListeners[uuid] = oneDeviceListener
        }
    }

    /**
     * Same one-delegate-per-uuid rule as the OneDevice overload, using partyBoxDeviceListeners.
     */
    private fun bindDeviceListener(device: PartyBoxDevice) {
        val uuid = device.uuid
        if (!uuid.isNullOrBlank() && !partyBoxDeviceListeners.containsKey(uuid)) {
            val partyBoxDeviceListener = DelegatePartyBoxDeviceListener(device)
            device.registerDeviceListener(partyBoxDeviceListener)
            partyBoxDeviceListeners[uuid] = partyBoxDeviceListener
        }
    }

    /**
     * Considers only WiFi-online OneDevices whose group info reports isSingle, and asks
     * getCombination for candidate groupings. It posts the first combination not yet marked as
     * shown. A null or empty result, missing permissions or an earlier popup all end the call with
     * nothing posted.
     */
    internal suspend fun showGroupAutoPopup(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        groupAutoPopupMutex.withLock {
        if (hasShowGroupAutoPopup) return
        if (!AppPermissionUtils.isAllPermissionGranted(WAApplication.me)) return
        val validOneDevices = devices
            .filterIsInstance<OneDevice>()
            .filter { it.isWiFiOnline() && it.groupInfoExt?.groupInfo?.isSingle() == true }
        val combination =
            HarmancastManager.getInstance().getCombination(validOneDevices) ?: return
        if (combination.isEmpty()) return
        combination.forEach { item ->
            val hasShowAutoPopup = withContext(DISPATCHER_IO) {
                item.hasShowAutoPopup()
            } // 等待结果并获取返回值
            // The shown flag is saved in a separate IO coroutine, while hasShowGroupAutoPopup is
            // set immediately, so this instance will not post again even before the save
            // completes.
            if (!hasShowAutoPopup) {
                viewModelScope.launch(DISPATCHER_IO) {
                    saveGroupAutoPopFlag(item)
                }
                hasShowGroupAutoPopup = true
                // If every combination was already shown, nothing is posted and the in-memory flag
                // stays false, so later list updates check again.
                _groupAutoPopupItem.postValue(item)
                return
            }
        }
        }
    }

    /**
     * Rebuilds the list from scratch from the OneDevices in the current _devices value that carry
     * group info. It assigns LiveData.value, which must happen on the main thread, so every caller
     * here reaches it through DISPATCHER_FAST_MAIN or the main-bound collector.
     */
    private fun updateGroupInfos() {
        val groupInfos = _devices.value
            .orEmpty().filterIsInstance<OneDevice>()
            .mapNotNull {
                it.groupInfoExt?.groupInfo
            }
        _groupInfos.value = groupInfos
    }

    /**
     * Drops the device's delegate listener, recomputes group infos from the current list, and
     * removes rear wrappers whose device equals this one.
     */
    internal fun onOneDeviceOffline(device: OneDevice) {
        val uuid = device.uuid
        if (!uuid.isNullOrBlank()) {
            device.unregisterDeviceListener(oneDeviceListeners[uuid])
            oneDeviceListeners.remove(uuid)
        }
        updateGroupInfos()
        Tools.removeIfMatch(_rearsWrappers) {
            device == it.device
        }
    }

    /**
     * Authentication is evaluated on the main dispatcher, while the GATT attempt runs on
     * DISPATCHER_DEFAULT. Devices in standby mode or that are not BLE connectable are never
     * connected automatically here.
     */
    private fun onPartyBoxDeviceOnlineOrUpdate(device: PartyBoxDevice) {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleUnAuthDevices(device)
            }
            if (!device.isStandByMode() && device.bleConnectable()) {
                handleGattConnect(device)
            }
        }
    }

    private fun onPartyBandDeviceOnlineOrUpdate(device: V5Device) {
        // Skipped entirely while isPbOtaProcessing() reports true, so neither listener binding nor
        // any connection attempt happens during that time.
        if (isPbOtaProcessing()) return

        val uuid = device.uuid
        if (!uuid.isNullOrBlank() && !partyBandDeviceListeners.containsKey(uuid)) {
            // This listener keeps bleConnectQueue matched to real links by removing the device on
            // disconnect, which frees a slot for another device. It also refreshes the local cache
            // on each feature report.
            val partyBandDeviceListener = object : IV5GattListener {
                override fun onGattStatusChanged(
                    status: EnumConnectionStatus,
                    session: BaseGattSession<*, *, *>
                ) {
                    when (status) {
                        EnumConnectionStatus.DISCONNECTED -> {
                            bleConnectQueue.remove(device)
                        }

                        else -> {}
                    }
                }

                override fun onDevFeat(
                    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                    isNotify: Boolean
                ) {
                    super.onDevFeat(devInfoMap, isNotify)
                    viewModelScope.launch {
                        LocalCacheAdapter.updateCache(device)
                    }
                }
            }
            device.registerDeviceListener(partyBandDeviceListener)
            partyBandDeviceListeners[uuid] = partyBandDeviceListener
        }

        // A Bluetooth-connected, connectable band goes through the bounded GATT queue. Otherwise
        // only its need for authentication is evaluated, so a band taking the first branch is not
        // checked for authentication here.
        if (device.isBTConnected() && device.bleConnectable()) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                syncInsecureGattConnectWithTimeout(device)
            }
        } else {
            runOnUiThread {
                handleUnAuthDevices(device)
            }
        }
    }

    /**
     * There are three outcomes. A device that needs authentication and is not yet listed is
     * offered to _unAuthDevices. One already listed is left unchanged, which avoids duplicates.
     * One that no longer needs authentication is removed. Device types other than the three
     * handled return before touching the list.
     */
    internal fun handleUnAuthDevices(device: BaseDevice<*, *, *, *, *, *>) {
        val needAuthentication = when (device) {
            is OneDevice -> needAuth(device)
            is PartyBoxDevice -> needAuth(device)
            is V5Device -> needAuth(device)
            else -> return
        }
        val inPendingAuthList = inPendingAuthList(device)
        Logger.i(
            TAG,
            "handleUnAuthDevices() >>> device[${device.uuid}] pid[${device.pid}]" +
                    "needAuthentication[$needAuthentication] inPendingList[$inPendingAuthList]"
        )
        if (needAuthentication && !inPendingAuthList) {
            _unAuthDevices.offer(device)
        } else if (!needAuthentication) {
            _unAuthDevices.remove(device)
        }
    }

    /**
     * All conditions must hold. authHandledUUIDs is filled by authed(), and the companion banAuth
     * switch applies to every instance, so setting it takes each device out of the unauthenticated
     * list on its next update.
     */
    private fun needAuth(device: OneDevice): Boolean {
        // 未联网
        val rst =
            !device.isNetworkConnected()
                    // WiFi/BT 未连接
                    && !device.isWiFiOrBTConnected()
                    // 未鉴权
                    && !authHandledUUIDs.contains(device.uuid) && !device.hadAuthed()
                    // 未被用户禁止鉴权
                    && !banAuth
                    // 在可连接状态
                    && device.bleConnectable()
        Logger.d(
            TAG,
            "needAuth() >>> device[${device.uuid}] isNetworkConnected[${device.isNetworkConnected()}]" +
                    " WiFiOrBT[${device.isWiFiOrBTConnected()}]" +
                    " authHandledUUIDs.contains[${authHandledUUIDs.contains(device.uuid)}]" +
                    " hadAuthed[${device.hadAuthed()}] banAuth[$banAuth]" +
                    " isBLEConnectable[${device.bleConnectable()}]rst[$rst]"
        )
        return rst
    }

    private fun inPendingAuthList(device: BaseDevice<*, *, *, *, *, *>): Boolean {
        return Tools.contains(_unAuthDevices, device)
    }

    /**
     * Unlike the OneDevice check, this one ignores network state. Instead it requires BLE
     * authentication support and excludes hotel mode and devices already controllable over A2DP.
     */
    private fun needAuth(device: PartyBoxDevice): Boolean {
        val rst =
            // 支持 BLE 鉴权
            device.supportBLEAuth()
                    // 不在经典蓝牙连接的设备内
                    && !device.isA2DPControllable()
                    // 未鉴权
                    && !authHandledUUIDs.contains(device.uuid) && !device.hadAuthed()
                    // 不在 HotelMode 下
                    && !device.isHotelMode
                    // 未被用户禁止鉴权
                    && !banAuth
                    // 在可连接状态
                    && device.bleConnectable()
        Logger.d(
            TAG,
            "needAuth() >>> device[${device.uuid}] support BLE Auth[${device.supportBLEAuth()}]" +
                    "authHandledUUIDs.contains[${authHandledUUIDs.contains(device.uuid)}]" +
                    " isA2DPControllable[${device.isA2DPControllable()}]" +
                    "hadAuthed[${device.hadAuthed()}]" +
                    " hotelMode[${device.isHotelMode}] banAuth[$banAuth]" +
                    " isBLEConnectable[${device.bleConnectable()}]rst[$rst]"
        )
        return rst
    }

    /**
     * Requires BLE authentication support and a connectable device; there is no hotel-mode or A2DP
     * condition for this type.
     */
    private fun needAuth(device: V5Device): Boolean {
        val rst =
            // 支持 BLE 鉴权
            device.supportBLEAuth()
                    // 未鉴权
                    && !authHandledUUIDs.contains(device.uuid) && !device.hadAuthed()
                    // 未被用户禁止鉴权
                    && device.bleConnectable() && !banAuth
                    // 在可连接状态
                    && device.bleConnectable()
        Logger.d(
            TAG,
            "needAuth() >>> device[${device.uuid}] support BLE Auth[${device.supportBLEAuth()}]" +
                    "miscInfo.isConnectable[${device.miscInfo?.isConnectable}]" +
                    " hadAuthed[${device.hadAuthed()}]" +
                    " banAuth[$banAuth] isBLEConnectable[${device.bleConnectable()}]rst[$rst]"
        )
        return rst
    }

    /**
     * Recording the uuid makes every later needAuth return false for it until a factory reset
     * removes the entry. A device with a null uuid is removed now but not recorded, so it can be
     * offered again on its next update.
     */
    fun authed(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.d(TAG, "authed() >>> [${device.uuid}]")
        _unAuthDevices.remove(device)
        device.uuid?.let { authHandledUUIDs.add(it) }
    }

    /**
     * Only removes the device from the published list. No listener is bound for PartyLightDevice
     * anywhere in this class, so there is nothing to unregister.
     */
    internal fun onPartyLightDeviceOffline(device: PartyLightDevice) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            _devices.remove(device)
        }
    }

    /**
     * Also forgets the uuid's listener, so a later online callback binds a fresh one instead of
     * being blocked by containsKey.
     */
    internal fun onPartyBandDeviceOffline(device: V5Device) {
        viewModelScope.launch {
            _devices.remove(device)
            val uuid = device.uuid
            if (!uuid.isNullOrBlank()) {
                val listener = partyBandDeviceListeners[uuid]
                device.unregisterDeviceListener(listener)
                partyBandDeviceListeners.remove(uuid)
            }
        }
    }

    /**
     * Unregisters and forgets the delegate so the next online or connect call binds a new one.
     * Unlike the other offline paths, the published list is not touched here.
     */
    internal fun onPartyBoxDeviceOffline(device: PartyBoxDevice) {
        val uuid = device.uuid
        if (!uuid.isNullOrBlank()) {
            val checkPartyBoxDeviceListener = partyBoxDeviceListeners[uuid]
            device.unregisterDeviceListener(checkPartyBoxDeviceListener)
            partyBoxDeviceListeners.remove(uuid)
        }
    }

    /**
     * Appends only the infos whose validGroupId is not already present. Example: existing ids [1,
     * 2] plus new ids [2, 3] gives [1, 2, 3]. A null first argument returns the second unchanged,
     * and an unchanged result is returned as a copy of the first.
     */
    private fun plus(
        thisPlus: Collection<GroupInfo>?,
        infos: Iterable<GroupInfo>
    ): List<GroupInfo> {
        if (thisPlus == null) return infos.toList()
        val toAdds = infos.filter { new -> thisPlus.none { old -> old.validGroupId == new.validGroupId } }
        return if (toAdds.isEmpty()) thisPlus.toList()
        else ArrayList<GroupInfo>(thisPlus.size + toAdds.size).apply {
            addAll(thisPlus)
            addAll(toAdds)
        }
    }

    /**
     * Bound per uuid by bindDeviceListener. It holds its device so onDestroy can unregister it.
     * Each callback turns a device response into a refresh of rear wrappers, group infos or device
     * info.
     */
    inner class DelegateOneDeviceListener(val device: OneDevice) : IOneDeviceListener {
        override fun onSpeakerRearNotify(rears: List<Rear>) {
            Logger.d(
                TAG,
                "onSpeakerRearNotify() >>> NOTIFY_REAR_SPEAKER_STATUS pid[${device.pid}] UUID[${device.uuid}] \nrears:${rears}"
            )
            // 将设备以及它的 rears 信息包装成一个新的对象
            val wrapper = OneDeviceRearsWrapper(device, rears)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Replaces this device's entry rather than adding to it. Example: [W(A), W(B)]
                // plus a new notify from A becomes [W(B), W(A')], so the updated entry moves to
                // the end.
                val others = _rearsWrappers.value.orEmpty().filterNot { it.device == wrapper.device }
                _rearsWrappers.value = others + wrapper
            }
        }

        override fun onGetGroupInfo(rsp: GetGroupInfoRsp) {
            // Only responses reporting a group trigger a refresh, and the refresh rereads every
            // OneDevice in _devices rather than using rsp itself.
            if (rsp.isGroup()) {
                viewModelScope.launch(DISPATCHER_IO) {
                    withContext(DISPATCHER_FAST_MAIN) {
                        updateGroupInfos()
                    }
                }
            }
        }

        override fun onGetAuraCastGroupInfo(rsp: GetGroupInfoRsp) {
            if (rsp.isGroup()) {
                viewModelScope.launch(DISPATCHER_IO) {
                    withContext(DISPATCHER_FAST_MAIN) {
                        updateGroupInfos()
                    }
                }
            }
        }

        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            // Null or empty member lists cause no refresh.
            if (!rsp.members.isNullOrEmpty()) {
                viewModelScope.launch(DISPATCHER_IO) {
                    withContext(DISPATCHER_FAST_MAIN) {
                        updateGroupInfos()
                    }
                }
            }
        }

        override fun onGetAuraCastGroupParameter(rsp: GetGroupParameterRsp) {
            if (!rsp.members.isNullOrEmpty()) {
                viewModelScope.launch(DISPATCHER_IO) {
                    withContext(DISPATCHER_FAST_MAIN) {
                        updateGroupInfos()
                    }
                }
            }
        }

        override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
            // Refreshes regardless of result, which may be null.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateGroupInfos()
            }
        }

        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            Logger.d(
                TAG,
                "onBrEdrStatusChanged() >>> UUID[${device.uuid}] pid[${device.pid}] status[$status]"
            )
            when (status) {
                // A BR/EDR connection always requests device info, whereas the GATT path below
                // first checks getAbleSendCmd.
                EnumConnectionStatus.CONNECTED -> {
                    device.getDeviceInfo()
                }

                else -> {}
            }
        }

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            Logger.d(
                TAG,
                "onGattStatusChanged() >>> onGattStatusChanged UUID[${device.uuid}] pid[${device.pid}] status[$status]"
            )
            when (status) {
                EnumConnectionStatus.CONNECTED -> {
                    if (device.getAbleSendCmd()) {
                        device.getDeviceInfo()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each delegate owns its own PartyBoxHeartBeatTask. The task is started on GATT connect when
     * commands can be sent and stopped on GATT disconnect; a BR/EDR connection only triggers info
     * requests.
     */
    inner class DelegatePartyBoxDeviceListener(val device: PartyBoxDevice) :
        IPartyBoxDeviceListener {
        private val partyBoxHeartBeatTask = PartyBoxHeartBeatTask(device)

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            Logger.d(
                TAG,
                "onGattStatusChanged() >>> UUID[${device.uuid}] pid[${device.pid}] status[$status]"
            )
            when (status) {
                EnumConnectionStatus.CONNECTED -> {
                    if (device.getAbleSendCmd()) {
                        // 2 selects GATT here and 1 selects BR/EDR below, matching the protocol
                        // numbers used in handleGattConnect.
                        reqInfosAfterConnected(2)
                        partyBoxHeartBeatTask.onDeviceConnected()
                    }
                }

                EnumConnectionStatus.DISCONNECTED -> {
                    partyBoxHeartBeatTask.onDeviceDisconnected()
                }

                else -> {}
            }
        }

        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            Logger.d(
                TAG,
                "onBrEdrStatusChanged() >>> UUID[${device.uuid}] pid[${device.pid}] status[$status]"
            )
            when (status) {
                EnumConnectionStatus.CONNECTED -> {
                    reqInfosAfterConnected(1)
                }

                else -> {}
            }
        }

        private fun reqInfosAfterConnected(protocol: Int) {
            Logger.d(
                TAG,
                "reqInfosAfterConnected() >>> UUID[${device.uuid}] pid[${device.pid}] protocol[$protocol]"
            )
            device.reqDeviceInfo(protocol)
            // The cache write runs in its own IO coroutine, so the requests that follow are sent
            // without waiting for it.
            viewModelScope.launch(DISPATCHER_IO) {
                LocalCacheAdapter.updateDevice(device, WAApplication.me)
            }
            device.reqPlayerInfo(protocol)
            device.reqAdvancedEQ(protocol)
            // Studio light info is requested only for devices passing isHomeBtCategory with light
            // control. Otherwise, devices passing isHorizonCategory get a last-station radio
            // request, and all other devices get neither.
            if (device.isHomeBtCategory() && device.isSupportLightControl()) {
                device.getStudioLightInfo(protocol)
            } else if (device.isHorizonCategory()) {
                device.reqRadioInfo(2, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))
            }
        }

        override fun onDeviceInfoUpdate() {
            Logger.d(TAG, "onDeviceInfoUpdate>>> UUID[${device.uuid}] pid[${device.pid}] ")
            super.onDeviceInfoUpdate()
            // deviceInfoUpdate runs on DISPATCHER_IO after the default handling in super.
            viewModelScope.launch(DISPATCHER_IO) {
                deviceInfoUpdate()
            }
        }
    }

    /**
     * Adds the pid to the in-memory set, then rewrites the whole set as JSON rather than just the
     * new pid.
     */
    fun saveRedirectedPid(pid: String) {
        redirectedDevicesPid.add(pid)
        saveRedirectedPid(redirectedDevicesPid)
    }

    /**
     * @param device 如果为null，则什么都不做
     */
    fun removeUnAuthDevice(device: BaseDevice<*, *, *, *, *, *>?) {
        Logger.d(TAG, "removeUnAuthDevice() >>> remove[${device?.uuid}]")
        _unAuthDevices.remove(device ?: return)
    }

    override val lifeScanVMLogTag: String = TAG

    /**
     * Reads the JSON set written by saveRedirectedPid from the same preferences file and key. A
     * failed app check at the top, a missing or blank value, or a parse failure all yield an empty
     * set.
     */
    private fun loadRedirectedPid(): HashSet<String> {
        if (!isJBLOneApp()) {
            return HashSet()
        }
        val context = WAApplication.me
        // The file name combines the package name with this class's simple name, so load and save
        // must build it the same way to share data.
        val sharedPreferences = context.getSharedPreferences(
            "${context.packageName}${javaClass.simpleName}_preferences_redirected_pids",
            Context.MODE_PRIVATE
        )
        val json: String? =
            sharedPreferences.getString("keyRedirectedPid", "")
        if (json.isNullOrBlank()) {
            return HashSet()
        }
        return try {
            GsonUtil.GSON.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
        } catch (t: Throwable) {
            Logger.e(TAG, "", t)
            HashSet()
        }
    }

    /**
     * apply() writes asynchronously, and a null set writes nothing.
     */
    private fun saveRedirectedPid(pid: HashSet<String>?) {
        val context = WAApplication.me
        val sharedPreferences = context.getSharedPreferences(
            "${context.packageName}${javaClass.simpleName}_preferences_redirected_pids",
            Context.MODE_PRIVATE
        )
        try {
            pid?.let {
                val edit = sharedPreferences.edit()
                edit.putString(
                    "keyRedirectedPid", GsonUtil.GSON.toJson(pid)
                )
                edit.apply()
            }
        } catch (t: Throwable) {
            Logger.e(TAG, "", t)
        }
    }

    /**
     * A fire-and-forget connect that does not go through bleConnectQueue. It returns early when
     * there is no context or when ableConnectInsecureGattInIdle refuses. It binds the delegate
     * before connecting so that the CONNECTED status reaches it.
     */
    private fun handleGattConnect(device: BaseDevice<*, *, *, *, *, *>) {
        val context = WAApplication.me ?: return
        if (device.ableConnectInsecureGattInIdle().not()) return
        val protocol = device.getBLEProtocol()
        Logger.i(
            TAG,
            "handleGattConnect() >>> try to auto connect Gatt with [${device.uuid}] pid[${device.pid}]" +
                    " protocol:[${protocol}] deviceObj[${System.identityHashCode(device)}]"
        )
        when (device) {
            is PartyBoxDevice -> {
                bindDeviceListener(device)
            }

            is OneDevice -> {
                bindDeviceListener(device)
            }
        }
        // 1 -> BR/EDR，2 -> GATT
        when (protocol) {
            // Any other protocol value starts no connection, though the listener bound above stays
            // registered.
            1 -> device.asyncBrEdrConnect(context)
            2 -> device.asyncInsecureGattConnect(context)
        }
    }

    private fun handleWiFiConnect(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.d(
            TAG,
            "handleWiFiConnect() >>> isWiFiOnline[${device}.isWiFiOnline]," +
                    "isNetworkConnected[${device.isNetworkConnectedInBleAdv()}]"
        )
        // For a WiFi-online device that reports network connectivity in its advertisement,
        // Bluetooth links are dropped unless it is a OneDevice whose inOobe flag is set. A device
        // of another type yields null for inOobe and is therefore disconnected too.
        if (device.isWiFiOnline() && device.isNetworkConnectedInBleAdv()) {
            val inOobe = (device as? OneDevice)?.inOobe?.get()
            Logger.i(TAG, "handleWiFiConnect() >>> inOobe, $inOobe")

            if (inOobe != true) {
                Logger.i(
                    TAG,
                    "handleWiFiConnect() >>> disconnect GATT connect for WiFi online device"
                )
                if (device.isGattConnected()) {
                    device.disconnectGatt()
                }

                if (device.isBrEdrConnected()) {
                    device.disconnectBrEdr()
                }
            }
        }
    }

    /**
     * Connects over GATT while keeping at most MAX_BLE_CONNECTION_COUNT devices in
     * bleConnectQueue. It returns true at once when already connected, and false when there is no
     * context or for a V5Device not marked connectable.
     */
    suspend fun syncInsecureGattConnectWithTimeout(device: BaseDevice<*, *, *, *, *, *>): Boolean {
        val context = WAApplication.me
        if (context == null) {
            Logger.w(
                TAG,
                "syncInsecureGattConnectWithTimeout() >>> missing context"
            )
            return false
        }

        if (device.isGattConnected()) return true

        when (device) {
            is PartyBoxDevice -> {
                bindDeviceListener(device)
            }

            is OneDevice -> {
                bindDeviceListener(device)
            }

            is PartyLightDevice -> {
                // PartyLight 不做额外处理
            }

            is V5Device -> {
                // 非可连接状态下不主动连接
                if (device.miscInfo?.isConnectable != true) {
                    return false
                }
            }

            else -> {

            }
        }

        // Example with the limit of 2: with the queue at [A, B] and new device C, A is polled and
        // disconnected and C is appended, giving [B, C]. A device that is already queued triggers
        // no eviction.
        if (bleConnectQueue.size >= MAX_BLE_CONNECTION_COUNT && !bleConnectQueue.contains(device)) {
            val poll = bleConnectQueue.poll()
            poll?.disconnectGatt()
            Logger.d(
                TAG,
                "syncInsecureGattConnectWithTimeout() >>> pop device[${poll?.uuid}] pid[${poll?.pid}] from " +
                        "bleConnectQueue and disconnect device"
            )
        }
        if (!bleConnectQueue.contains(device)) bleConnectQueue.offer(device)
        Logger.d(
            TAG,
            "syncInsecureGattConnectWithTimeout() >>> offer bleConnectQueue device[${device.uuid}] " +
                    "pid[${device.pid}]. queue.size[${bleConnectQueue.size}]"
        )

        Logger.d(
            TAG,
            "syncInsecureGattConnectWithTimeout() >>> try to auto connect gatt " +
                    "with device[${device.uuid}] pid[${device.pid}]"
        )
        val rst = device.syncInsecureGattConnectWithTimeout(context)
        Logger.d(
            TAG,
            "syncInsecureGattConnectWithTimeout() >>> connect gatt " +
                    "with device[${device.uuid}] pid[${device.pid}] rst[${rst}]"
        )
        // After this returns, the device holds a queue slot only if its connection succeeded.
        if (rst.not()) {
            Logger.d(
                TAG, "syncInsecureGattConnectWithTimeout() >>> pop device[${device.uuid}] " +
                        "pid[${device.pid}] from BLE connect queue"
            )
            bleConnectQueue.remove(device)
        }
        return rst
    }

    /**
     * Drops the GATT, BR/EDR and SPP sessions of every device in DeviceStore.bleDevices.
     */
    fun clearAllBtSessions() {
        Logger.i(
            TAG, "clearAllBtSessions() >>> "
        )
        DeviceStore.bleDevices.forEach {
            it.disconnectGatt()
            it.disconnectBrEdr()
            it.disconnectSpp()
            Logger.d(
                TAG, "clearAllBtSessions() >>> [${it.uuid}] done"
            )
        }
    }

    /**
     * 每次收到设备列表更新时执行
     */
    internal fun handleDevicesUpdateFlowInTime(
        scope: CoroutineScope,
        devices: List<BaseDevice<*, *, *, *, *, *>>
    ) {
        // Both tasks start without being awaited, so the collector moves on to the next emission
        // at once. Overlapping handleDevicesUpdate calls are settled by the ticket check inside
        // it.
        scope.async {
            handleDevicesUpdate(devices)
        }
        // popup show group auto popup
        scope.async {
            showGroupAutoPopup(devices)
        }
    }

    /**
     * 按 [FULL_DEVICES_SAMPLE_THRESHOLD_MILLS] 采样后执行
     */
    internal fun handleDevicesUpdateFlowInGap(
        scope: CoroutineScope,
        devices: List<BaseDevice<*, *, *, *, *, *>>
    ) {
        // popup show stereo guide auto popup
        scope.async {
            // Receives only the sampled lists, so the stereo check runs at most once per sample
            // window.
            showStereoGuideAutoPopupDialog(devices)
        }
    }

    /**
     * stereo guide 自动弹窗
     */
    private fun showStereoGuideAutoPopupDialog(devices: List<BaseDevice<*, *, *, *, *, *>>) {
        // Groups party boxes by pid. A group qualifies when its pid supports stereo pairing, at
        // least two of its boxes are GATT or BR/EDR connected, one of them is also classic
        // Bluetooth connected, and the pid was never auto prompted. Example: boxes A (BT and
        // GATT), B (GATT only) and C (unconnected) qualify through A and B.
        val partyBoxDeviceFilter = devices
            .filterIsInstance<PartyBoxDevice>()
            .groupBy { it.pid }
            .filter { (outerKey, innerList) ->
                // pid 非空且支持 PairStereo
                !outerKey.isNullOrBlank() && AppConfigurationUtils.isSupportPairStereo(outerKey)
                        // 至少两台已连接 GATT 或 BR/EDR
                        && ((innerList.isNotEmpty() && innerList.count { it.isGattOrBrEdrConnected() } >= 2)
                        &&
                        // 其中有经典蓝牙已连接的设备
                        (innerList.any {
                            it.isBTConnected() && it.isGattOrBrEdrConnected()
                        }
                                &&
                                // 没有自动弹窗过的
                                !LocalCacheAdapter.everStereoGuideAutoPopup(outerKey)
                                ))
            }
        partyBoxDeviceFilter.forEach { (pid, boxes) ->
            val primaryDevice = boxes.find { it.isBTConnected() }
            if (primaryDevice != null) {
                // The pid is marked before emitting, so it is not offered again even if the emit
                // is lost. With no replay and no subscriber, tryEmit discards the device.
                LocalCacheAdapter.markStereoGuideAutoPopup(pid.orEmpty())
                _stereoGuideDevices.tryEmit(primaryDevice)
                Logger.i(
                    TAG,
                    "showStereoGuideAutoPopupDialog() >>> display [${primaryDevice.pid}] [${primaryDevice.uuid}]"
                )
            }
        }

    }

    companion object {
        private const val TAG = "MyProductsViewModel"

        /**
         * Process-wide switch shared by every instance and read by all three needAuth overloads;
         * nothing in this class assigns it.
         */
        var banAuth: Boolean = false

        /**
         * Upper bound for bleConnectQueue, enforced in syncInsecureGattConnectWithTimeout.
         */
        private const val MAX_BLE_CONNECTION_COUNT = 2
        /**
         * Window used by sample() in onCreate: the stereo guide collector gets at most one list
         * per second, the latest in each window.
         */
        private const val FULL_DEVICES_SAMPLE_THRESHOLD_MILLS = 1000L
    }
}
