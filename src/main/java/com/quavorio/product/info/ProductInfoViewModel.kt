/*
 * Backs a product info screen for one device, publishing its usage durations, OTA availability,
 * wireless mic versions and EasySing dongle state as LiveData. When the owning lifecycle runs
 * onCreate, the view model branches on the device type, shows any cached values, registers a
 * device listener and requests fresh data; listener callbacks then push results back onto the main
 * thread. fetchOtaStatus is called separately and routes to a per-type OTA check that fills the
 * availability flags. A DeviceScanner observer, registered in init and removed in onCleared, swaps
 * in a newer V5Device instance with the same uuid when its BLE address changes.
 */
package com.quavorio.product.info

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.GetProductUsageResponse
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncGetOtaAccessPointWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.fetchEasySingMicRemoteUpdateModel
import com.quavorio.fetchPBDeviceUpdateModel
import com.quavorio.fetchPartyBoxMicRemoteUpdateModel
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.ota.PartyOtaCheckerParams
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.uiConnectStatus
import com.galsaza.utils.GsonUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must also be added as an observer of a LifecycleOwner, because listener registration and data
 * binding happen only in onCreate and listener removal only in onDestroy.
 */
class ProductInfoViewModel(productDevice: BaseDevice<*, *, *, *, *, *>) : ViewModel(),
    DefaultLifecycleObserver {

    /**
     * Starts as the constructor device and is replaced only by scanObserver, so every value
     * derived from device below recomputes when a V5Device is swapped in.
     */
    internal val _device = MutableLiveData<BaseDevice<*, *, *, *, *, *>>(productDevice)
    val device: LiveData<BaseDevice<*, *, *, *, *, *>> = _device

    /**
     * Emits null for any device that is not a PartyBoxDevice, which makes isSupportMic and both
     * mic versions null for those devices.
     */
    private val partyBoxDevice: LiveData<PartyBoxDevice?> = device.map {
        it as? PartyBoxDevice
    }

    /**
     * 系统（设备）总上电时长（换算后的值，带单位）
     */
    private val _powerOnDuration = MutableLiveData<String>()
    val powerOnDuration: LiveData<String> = _powerOnDuration

    /**
     * 系统（设备）总的播放时长（换算后的值，带单位）
     */
    private val _playbackDuration = MutableLiveData<String>()
    val playbackDuration: LiveData<String> = _playbackDuration

    /**
     * One设备的ota info，通过check fw获取
     */
    private val _checkFwRsp = MutableLiveData<CheckFWResp>()
    val checkFwRsp: LiveData<CheckFWResp> = _checkFwRsp

    /**
     * PB设备ota info
     */
    private val _deviceRemoteUpdateModel = MutableLiveData<RemoteUpdateModel>()
    val deviceRemoteUpdateModel: LiveData<RemoteUpdateModel> = _deviceRemoteUpdateModel

    /**
     * PB Mic的ota info
     */
    private val _micRemoteUpdateModel = MutableLiveData<RemoteUpdateModel>()
    val micRemoteUpdateModel: LiveData<RemoteUpdateModel> = _micRemoteUpdateModel

    /**
     * 设备是否有可用ota
     */
    private val _isDeviceOtaAvailable = MutableLiveData<Boolean>()
    val isDeviceOtaAvailable: LiveData<Boolean> = _isDeviceOtaAvailable

    /**
     * 是否支持级联mic
     */
    val isSupportMic = partyBoxDevice.map {
        it?.isMicConnected // PB负责返回布尔结果, 否则返回null
    }

    /**
     * 设备是否有可用Mic ota
     */
    private val _isMicOtaAvailable = MutableLiveData<Boolean>()
    val isMicOtaAvailable: LiveData<Boolean> = _isMicOtaAvailable

    /**
     * mic1版本号
     */
    val micOneVersion = partyBoxDevice.map { it?.wirelessMicInfo?.mic1Version }

    /**
     * mic2版本号
     */
    val micTwoVersion = partyBoxDevice.map { it?.wirelessMicInfo?.mic2Version }

    private val _isEasySingDongleConnected = MutableLiveData<Boolean>()

    /**
     * EasySing Dongle 是否连接
     */
    val isEasySingDongleConnected: LiveData<Boolean> = _isEasySingDongleConnected

    private val _easySingDongleVersion = MutableLiveData<String>()

    /**
     * EasySing Dongle version
     */
    val easySingDongleVersion: LiveData<String> = _easySingDongleVersion

    private val _isEasySingMicOtaAvailable = MutableLiveData<Boolean>()

    /**
     * EasySing mic是否有可用升级
     */
    val isEasySingMicOtaAvailable: LiveData<Boolean> = _isEasySingMicOtaAvailable

    /**
     * Reacts only to a V5Device with the same uuid as targetDevice; another device type or uuid is
     * ignored.
     */
    private val scanObserver = object : IHmDeviceObserver {
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            super.onDeviceOnlineOrUpdate(device)
            if (device is V5Device && targetDevice.uuid == device.uuid) {
                // An identical BLE address means no change, so returning here avoids re-emitting
                // the same device and recomputing every mapped LiveData.
                if (targetDevice.bleAddress == device.bleAddress) {
                    return
                }
                targetDevice = device
                // The scanner callback thread is not fixed, and viewModelScope runs on the main
                // dispatcher, where setting a LiveData value is allowed.
                viewModelScope.launch {
                    _device.value = device
                }
            }
        }
    }

    /**
     * Initialized before the init block registers scanObserver, so a scan callback always finds
     * targetDevice set.
     */
    internal var targetDevice = productDevice

    init {
        DeviceScanner.registerObserver(scanObserver)
    }

    /**
     * Handles a product usage reply: each duration is formatted, and the playback minutes are also
     * written into the Wi-Fi device item and the Bluetooth device when present, before the UI
     * values and the stored device record are updated.
     */
    private val jblOneDeviceListener = object : IOneDeviceListener {
        override fun onProductUsage(rsp: GetProductUsageResponse) {
            // 解析得 usage
            val powerOnDurationStr = rsp.productUsage?.powerOnDuration?.let {
                getUsageTimeFormatString(it.toLong())
            } ?: MINOR_USAGE
            var playbackDurationStr = MINOR_USAGE
            rsp.productUsage?.playbackDuration?.let {
                val minute = it
                with(Tools) { targetDevice.wifiDevice?.deviceItem?.setPlaybackDuration(minute) }
                targetDevice.bleDevice?.let { d ->
                    (d as? OneBTDevice)?.playbackDuration = minute
                }
                playbackDurationStr = getUsageTimeFormatString(minute.toLong())
            }
            // 更新 usage 到界面
            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                updatePlayback(playbackDurationStr)
                updatePowerOnDuration(powerOnDurationStr)
            }
            CoroutineScope(DISPATCHER_IO).launch {
                upsertOneDevice()
            }
        }
    }

    private val partyBoxDeviceListener = object : IPartyBoxDeviceListener {

        // Re-reads the cached battery fields into the UI on the main thread and separately calls
        // updatePartyBoxDevice on the IO dispatcher.
        override fun onBatteryStatusUpdated() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                refreshPartyBoxBatteryStatus()
            }
            CoroutineScope(DISPATCHER_IO).launch {
                updatePartyBoxDevice()
            }
        }

        override fun onEasySingMicInfoUpdate(generalMicInfo: GeneralMicInfo) {
            super.onEasySingMicInfoUpdate(generalMicInfo)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateEasySingMicOtaInfo(generalMicInfo)
            }
        }
    }

    /**
     * Pairs with the registration in init so the scanner stops calling into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        DeviceScanner.unregisterObserver(scanObserver)
    }

    /**
     * Resets playback to the placeholder first, then each branch shows cached values before asking
     * the device for fresh ones, so the screen never keeps a stale value from a previous state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 设置设备相关 listener
        // 初始化默认值
        updatePlayback(MINOR_USAGE)
        // 统一设置数据请求 & 获取最新值
        when (targetDevice) {
            is OneDevice -> {
                // Shows the cached playback duration right away; the reply to getProductUsage
                // arrives later through jblOneDeviceListener.onProductUsage.
                refreshOneUsageDuration()
                (targetDevice as OneDevice).run {
                    registerDeviceListener(jblOneDeviceListener)
                    getProductUsage()
                }
            }
            is PartyBoxDevice -> {
                // Cached battery values are shown first; the reply to reqBatteryStatus, which asks
                // only for the total power-on and total playback durations, comes back through
                // onBatteryStatusUpdated.
                refreshPartyBoxBatteryStatus()
                (targetDevice as PartyBoxDevice).run {
                    registerDeviceListener(partyBoxDeviceListener)
                    reqBatteryStatus(
                        targetDevice.getBLEProtocol(),
                        listOf(
                            EnumBatteryStatusFeature.TOTAL_POWER_ON_DURATION,
                            EnumBatteryStatusFeature.TOTAL_PLAYBACK_TIME_DURATION
                        )
                    )
                }
            }
            is V5Device -> {
                // Device info is loaded only while the GATT link is up; otherwise the V5 branch
                // requests nothing.
                if ((targetDevice as V5Device).isGattConnected()) {
                    viewModelScope.launch {
                        loadDeviceInfo(targetDevice)
                    }
                }
            }
        }
        // 适配数据绑定
        dataBinding(owner)
    }

    /**
     * Tied to the owner lifecycle; for a device that is not a PartyBoxDevice the source emits
     * null, so mic OTA becomes false and the three EasySing values become null.
     */
    private fun dataBinding(owner: LifecycleOwner) {
        partyBoxDevice.observe(owner) {
            // 更新无线mic涉及字段
            _isMicOtaAvailable.value = it?.isWirelessMicOtaAvailable ?: false
            // 更新EasySing mic字段
            val generalMicInfo = it?.generalMicInfo
            updateEasySingMicOtaInfo(generalMicInfo)
        }
    }

    /**
     * A null info clears all three EasySing values to null rather than false; called both from
     * dataBinding and from the PartyBox listener.
     */
    internal fun updateEasySingMicOtaInfo(generalMicInfo: GeneralMicInfo?) {
        _isEasySingDongleConnected.value = generalMicInfo?.easySingDongleConnectStatus
        _easySingDongleVersion.value = generalMicInfo?.easySingDongleSoftwareVersion
        _isEasySingMicOtaAvailable.value = generalMicInfo?.remoteOTAConfig?.isUpdateAvailable
    }

    fun updatePlayback(playbackDuration: String) {
        _playbackDuration.value = playbackDuration
    }

    fun updatePowerOnDuration(powerOnDuration: String) {
        _powerOnDuration.value = powerOnDuration
    }

    fun resetIsOtaAvailableAfterOtaSuccess() {
        _isDeviceOtaAvailable.value = false // 升级成功后置为false
    }

    /**
     * Unregisters according to the current device value, matching the listener registered for that
     * device type in onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        when (device.value) {
            is OneDevice -> (device.value as OneDevice).run {
                unregisterDeviceListener(jblOneDeviceListener)
            }
            is PartyBoxDevice -> (device.value as PartyBoxDevice).run {
                unregisterDeviceListener(partyBoxDeviceListener)
            }
        }
    }

    /**
     * Offline and standby devices are skipped with no flag changes. For a PartyBoxDevice the three
     * checks run one after another in a single coroutine, so the EasySing check sees the device
     * result already set.
     */
    fun fetchOtaStatus(context: Context) {
        val connectStatus = targetDevice.uiConnectStatus()
        Logger.d(TAG, "fetchOtaStatus() >>> uiConnectStatus：$connectStatus")
        if (EnumUIConnectStatus.OFFLINE == connectStatus ||
            EnumUIConnectStatus.STANDBY == connectStatus
        ) {
            return
        }
        when (val connectedDevice = targetDevice) {
            is OneDevice -> {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    fetchOtaStatus(connectedDevice)
                }
            }
            is PartyBoxDevice -> {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    fetchDeviceOtaStatus(connectedDevice, context)
                    fetchMicOtaStatus(connectedDevice, context)
                    fetchEasySingMicOtaStatus(connectedDevice, context)
                }
            }
            is V5Device -> {
                viewModelScope.launch {
                    fetchOtaStatus(connectedDevice)
                }
            }
        }
    }

    /**
     * pid must be non-null or the call throws; any non-null result from hasUpdate counts as an
     * available update.
     */
    internal suspend fun fetchOtaStatus(device: V5Device) {
        val hasUpdate =
            PartyOtaChecker.hasUpdate(PartyOtaCheckerParams(device.pid!!, device.firmwareVersion))
        _isDeviceOtaAvailable.value = hasUpdate != null
    }

    /**
     * Both early returns leave checkFwRsp and isDeviceOtaAvailable at their previous values. The
     * firmware check runs on the API dispatcher, and the result is applied back in the caller's
     * context.
     */
    internal suspend fun fetchOtaStatus(device: OneDevice) {
        Logger.d(TAG, "fetchOtaStatus() >>> start fetching Ota Status for device[${device.uuid}]")
        val otaAccessPoint =
            device.syncGetOtaAccessPointWithTimeout(TAG) ?: run {
                Logger.w(TAG, "fetchOtaStatus() >>> fail to get ota access point")
                return
            }

        Logger.d(
            TAG,
            "fetchOtaStatus() >>> ota access point:${GsonUtil.parseBeanToJson(otaAccessPoint)}"
        )

        val checkFwRsp = withContext(DISPATCHER_API) {
            checkFwRsp(otaAccessPoint, device)
        } ?: run {
            Logger.w(TAG, "fetchOtaStatus() >>> fail to get check fw rsp")
            return
        }
        _checkFwRsp.value = checkFwRsp
        val available = OneOtaActivity.isOtaAvailable(device, checkFwRsp)
        Logger.d(
            TAG,
            "fetchOtaStatus() >>> available[$available] check fw rsp:${GsonUtil.parseBeanToJson(checkFwRsp)}"
        )
        _isDeviceOtaAvailable.value = available
    }

    /**
     * A non-null update model means an update is available; a null model sets the flag to false,
     * so this check both sets and clears it.
     */
    private suspend fun fetchDeviceOtaStatus(device: PartyBoxDevice, context: Context) {
        Logger.d(
            TAG,
            "fetchDeviceOtaStatus() >>> start fetching Ota Status for device[${device.uuid}]"
        )
        device.fetchPBDeviceUpdateModel(
            context = context,
            logTag = TAG
        )?.apply {
            Logger.i(TAG, "fetchDeviceOtaStatus() >>> fetch model suc.\n$this")
            _deviceRemoteUpdateModel.value = this
            _isDeviceOtaAvailable.value = true
        } ?: run {
            Logger.w(TAG, "fetchDeviceOtaStatus() >>> fetch model fail")
            _isDeviceOtaAvailable.value = false
        }
    }

    /**
     * Runs only when the device reports wireless mic OTA as available; a failed fetch leaves
     * micRemoteUpdateModel unchanged.
     */
    private suspend fun fetchMicOtaStatus(device: PartyBoxDevice, context: Context) {
        if (!device.isWirelessMicOtaAvailable) {
            Logger.i(TAG, "fetchMicOtaStatus() >>> both mics not ota available")
            return
        }
        Logger.d(TAG, "fetchMicOtaStatus() >>> start mic ota fetch")
        device.fetchPartyBoxMicRemoteUpdateModel(
            context = context,
            logTag = TAG
        )?.apply {
            Logger.i(TAG, "fetchMicOtaStatus() >>> fetch model suc.\n$this")
            _micRemoteUpdateModel.value = this
        }
    }

    /**
     * Skipped when a device or wireless mic update is already flagged, so the EasySing flag is
     * fetched only when neither of those is true; a null model leaves the EasySing flag unchanged.
     */
    private suspend fun fetchEasySingMicOtaStatus(device: PartyBoxDevice, context: Context) {
        if (isDeviceOtaAvailable.value == true || isMicOtaAvailable.value == true) {
            Logger.i(
                TAG, "fetchEasySingMicOtaStatus() >>> " +
                        "deviceOtaAvailable:${isDeviceOtaAvailable.value}, " +
                        "micOtaAvailable:${isMicOtaAvailable.value}"
            )
            return
        }
        Logger.d(TAG, "fetchEasySingMicOtaStatus() >>> start easysing mic ota fetch")
        device.fetchEasySingMicRemoteUpdateModel(context, TAG).await()?.apply {
            Logger.i(TAG, "fetchEasySingMicOtaStatus() >>> fetch model suc.\n$this")
            _isEasySingMicOtaAvailable.value = this.isUpdateAvailable()
        }
    }

    /**
     * Reads only cached device fields and sends nothing to the device; any type other than
     * PartyBoxDevice returns without changes.
     */
    internal fun refreshPartyBoxBatteryStatus() {
        val d = targetDevice as? PartyBoxDevice ?: return
        // 电池状态数据项
        val powerOnDuration = d.batteryStatusFeature
            ?.totalPowerOnDurationMins?.let { getUsageTimeFormatString(it.toLong()) } ?: MINOR_USAGE
        val playbackDuration =
            d.pbDuration?.let { getUsageTimeFormatString(it.toLong()) } ?: MINOR_USAGE
        updatePlayback(playbackDuration)
        updatePowerOnDuration(powerOnDuration)
    }

    /**
     * Updates only playback, because this path has no cached power-on value; power-on is filled in
     * when the usage reply arrives.
     */
    private fun refreshOneUsageDuration() {
        val d = targetDevice as? OneDevice ?: return
        val playbackDuration = d.getPbDuration()?.let {
            getUsageTimeFormatString(it.toLong())
        } ?: MINOR_USAGE
        updatePlayback(playbackDuration)
    }

    /**
     * The value is treated as minutes and rounded down to whole hours: 59 gives "--", 90 gives 1
     * with the singular format, and 150 gives 2 with the plural format.
     */
    internal fun getUsageTimeFormatString(duration: Long): String {
        if (duration < 60) {
            return MINOR_USAGE
        }
        val hour = duration / 60
        val hourStringId =
            if (hour > 1) R.string.hours_format else R.string.one_hour_format
        return String.format(WAApplication.me.getString(hourStringId), hour)
    }

    companion object {

        private const val TAG = "ProductInfoViewModel"

        /**
         * Placeholder shown when a duration is missing or shorter than one hour.
         */
        private const val MINOR_USAGE = "--"
    }
}
