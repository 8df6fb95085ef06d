/*
 * Holds a speaker's settings screen state as LiveData and passes reads and writes on to the device
 * object behind it. Most settings go through OneDevice calls. Their replies come back later
 * through the IOneDeviceListener, which is registered in onCreate and removed in onDestroy, so
 * this class must be added as a lifecycle observer for those replies to reach the LiveData. A
 * V5Device instead reads feedback tone and backward screen once at construction with a GATT
 * device-info command, and writes them with asyncSetDevInfoFeat. Most setters update their
 * LiveData right after sending, and the listener later replaces several of these values with what
 * the device reports.
 */
package com.quavorio.product.setting

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumDeepSleepConfig
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncGetAutoPowerOffTimerWithTimeout
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.connect.syncRestoreFactoryWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.v5protocol.bean.devinfofeat.V5BackwardScreen
import com.quavorio.v5protocol.bean.devinfofeat.V5FactoryReset
import com.quavorio.v5protocol.bean.devinfofeat.V5FeedbackToneStatus
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device may be any BaseDevice, but only OneDevice and V5Device get behavior here. For other
 * types, most LiveData keep their initial or empty values. The port is passed on to the OneDevice
 * calls; the auto power off read turns a null port into an empty string.
 */
open class ProductSettingViewModel(internal val device: BaseDevice<*, *, *, *, *, *>, internal val port: String?) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "ProductSettingViewModel"
    }

    /**
     * Seconds. Empty until updateAutoPowerOffTimerSecs, a setter or onAutoPowerOffTimer fills it,
     * and getAutoPowerOffSelectedSeconds reads empty as 0.
     */
    internal val _autoPowerOffTimerSecs = MutableLiveData<Int>()
    val autoPowerOffTimerSecs: LiveData<Int> = _autoPowerOffTimerSecs

    internal val _feedbackToneConfig = MutableLiveData<EnumFeedbackToneConfig>()
    val feedbackToneConfig: LiveData<EnumFeedbackToneConfig> = _feedbackToneConfig

    internal val _deepSleepConfig = MutableLiveData<EnumDeepSleepConfig>()
    val deepSleepConfig: LiveData<EnumDeepSleepConfig> = _deepSleepConfig

    private val _backwardScreenOn = MutableLiveData<Boolean>()
    val backwardScreenOn: LiveData<Boolean> = _backwardScreenOn

    internal val _batterySavingStatus = MutableLiveData<EnumBatterySavingStatus>()
    val batterySavingStatus: LiveData<EnumBatterySavingStatus> = _batterySavingStatus

    /**
     * Computed once at construction and never refreshed here. It is the ESSID when a Wi-Fi
     * deviceItem exists that is not Ethernet and the device is a OneDevice, null when such an item
     * exists on another device type, and an empty string otherwise.
     */
    private val _wifiName = MutableLiveData(when {
        device.wifiDevice?.deviceItem.run {
            this != null && !Tools.isEthernet(this)
        } -> (device as? OneDevice)?.getESSID()
        else -> ""
    })
    val wifiName: LiveData<String?> = _wifiName

    internal val _smartModeOn = MutableLiveData<Boolean>()
    val smartModeOn: LiveData<Boolean> = _smartModeOn

    internal val _topPanelLockOn = MutableLiveData<Boolean>()
    val topPanelLockOn: LiveData<Boolean> = _topPanelLockOn

    /**
     * Also fixed at construction. It uses displayRssi only while the device is online over a
     * non-Ethernet Wi-Fi item, and otherwise 0.
     */
    private val _wifiStrengthPercentage = MutableLiveData(when {
        device.isWiFiOnline() && device.wifiDevice?.deviceItem.run {
            this != null && !Tools.isEthernet(this)
        } -> device.wifiDevice?.deviceItem?.run {
            Tools.displayRssi(this)
        }
        else -> 0
    })
    val wifiStrengthPercentage: LiveData<Int?> = _wifiStrengthPercentage

    init {
        (device as? OneDevice)?.feedbackToneConfigExt?.config?.let {
            _feedbackToneConfig.value = it
        }
        // A null getProSetting result leaves deep sleep unset, and the switch methods then treat
        // it as off.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            (device as? OneDevice)?.getProSetting(port)?.let {
                _deepSleepConfig.value = if (it.isDeepSleepOn()) EnumDeepSleepConfig.ON else EnumDeepSleepConfig.OFF
            }
        }

        if (device is V5Device) {
            // V5 devices report feedback tone and backward screen through one device info read
            viewModelScope.launch {
                // Without a gattSession both values fall back to null, and so to off below.
                val (feedbackToneStatus, backwardScreen) = (device as V5BaseDevice<*>).gattSession?.let {
                    try {
                        // If a class is missing from the map, !! throws here. The catch below
                        // turns that into a pair of nulls.
                        val feedbackToneFeatureId = v5ClzDevInfoFeatIDMap[V5FeedbackToneStatus::class]!!
                        val backwardScreenFeatureId = v5ClzDevInfoFeatIDMap[V5BackwardScreen::class]!!
                        // Results are read by position, so this request order must match
                        // getOrNull(0) for tone and getOrNull(1) for backward screen below.
                        val resp = it.syncSendCommand(V5GetDeviceInfoCommand(listOf(feedbackToneFeatureId, backwardScreenFeatureId)), v5DeviceInfoParser)
                        resp.resp?.run {
                            Pair<V5FeedbackToneStatus?, V5BackwardScreen?>(getOrNull(0) as? V5FeedbackToneStatus, getOrNull(1) as? V5BackwardScreen)
                        } ?: Pair<V5FeedbackToneStatus?, V5BackwardScreen?>(null, null)
                    } catch (e: Exception) {
                        Logger.e(
                            "V5GattSession",
                            "parse 2 device info feature data exception " +
                            "${V5FeedbackToneStatus::class} , ${V5BackwardScreen::class}" +
                            " , " + e.stackTraceToString()
                        )
                        Pair<V5FeedbackToneStatus?, V5BackwardScreen?>(null, null)
                    }
                } ?: Pair(null, null)
                // Any missing value becomes OFF or false, so a failed or absent read shows both
                // switches as off.
                _feedbackToneConfig.value = EnumFeedbackToneConfig.fromBoolean(feedbackToneStatus?.run {
                    enable
                } ?: false)
                _backwardScreenOn.value = backwardScreen?.run {
                    enable
                } ?: false
            }
        }

        (device as? OneDevice)?.topPanelLockExt?.let {
            val config = it.value
            Logger.d(TAG, "topPanelLockExt() >>> value[" + config + "]")
            // Only a value of exactly 1 counts as locked; any other value, including null, shows
            // unlocked.
            _topPanelLockOn.value = (config == 1)
        }
    }


    /**
     * Each update is launched on DISPATCHER_FAST_MAIN and uses setValue, which LiveData only
     * allows on the main thread. Launches on viewModelScope stop running once the ViewModel is
     * cleared.
     */
    private val oneDeviceListener = object : IOneDeviceListener {

        override fun onAutoPowerOffTimer(timer: Int) {
            super.onAutoPowerOffTimer(timer)
            Logger.d(TAG, "onAutoPowerOffTimer() >>> timer[$timer]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _autoPowerOffTimerSecs.value = timer
            }
        }

        override fun onGeneralConfig(value: ValueResponse) {
            super.onGeneralConfig(value)
            Logger.d(TAG, "onGeneralConfig() >>> [${device.uuid}] $value")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // The type is matched by the exact string "Top Panel Lock", the same key that
                // getTopPanelLockStatus and setTopPanelLock send. The value is compared through
                // toString, so an Int 1 or a String "1" both mean locked. Other config types are
                // ignored.
                if (value.type == "Top Panel Lock") {
                    _topPanelLockOn.value = value.value?.toString() == "1"
                }
            }
        }

        override fun onGeneralConfigNotify(value: GeneralConfig) {
            super.onGeneralConfigNotify(value)
            Logger.d(TAG, "onGeneralConfigNotify() >>> [${device.uuid}] $value")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                if (value.type == "Top Panel Lock") {
                    // Pushed notifications follow the same key and value rule as onGeneralConfig.
                    _topPanelLockOn.value = value.value?.toString() == "1"
                }
            }
        }

        override fun onUpnpNotifyGroupDevicesChange(uuid: String, rsp: GroupDevicesChangeItem?) {
            val oneDevice = (device as? OneDevice) ?: return
            val deviceUUID = oneDevice.uuid
            val connectedDeviceUUID = oneDevice.wifiDevice?.deviceItem?.uuid
            Logger.d(TAG,"onUpnpNotifyGroupDevicesChange() >>> [$deviceUUID] [$uuid] [$connectedDeviceUUID] $rsp")
            super.onUpnpNotifyGroupDevicesChange(uuid, rsp)
            // Reacts only when the change names this device's own Wi-Fi uuid, and then reloads
            // deep sleep. A plain viewModelScope.launch runs on Dispatchers.Main.immediate, so
            // setValue is allowed.
            if (uuid == oneDevice.wifiDevice?.deviceItem?.uuid) {
                viewModelScope.launch {
                    oneDevice.getProSetting(port)?.let {
                        _deepSleepConfig.value = if (it.isDeepSleepOn()) EnumDeepSleepConfig.ON else EnumDeepSleepConfig.OFF
                    }
                }
            }
        }

        override fun onFeedbackToneConfig(config: EnumFeedbackToneConfig) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _feedbackToneConfig.value = config
            }
        }

        override fun onBatterySavingStatus(status: EnumBatterySavingStatus) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _batterySavingStatus.value = status
            }
        }

        override fun onGetSmartMode(response: GetSmartModeRsp) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Only the exact string "on" counts as on; any other status, such as "ON", shows
                // off.
                _smartModeOn.value = response.status == "on"
            }
        }
    }

    /**
     * Only a OneDevice registers, and onDestroy removes it. Without this call, none of the
     * listener callbacks update the LiveData.
     */
    override fun onCreate(owner: LifecycleOwner) {
        (device as? OneDevice)?.registerDeviceListener(oneDeviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        device.unregisterDeviceListener(oneDeviceListener)
    }

    fun getAutoPowerOffSelectedSeconds(): Int {
        val secs = (_autoPowerOffTimerSecs.value ?: 0)
        Logger.d(TAG, "getAutoPowerOffSelectedSeconds:$secs")
        return secs
    }

    fun setAutoPowerOffTimerSeconds(secs: Int) {
        Logger.d(TAG, "setAutoPowerOffTimerSeconds:$secs")
        // Updated before sending, so the UI shows the choice even if the device call fails.
        _autoPowerOffTimerSecs.value = secs
        (device as? OneDevice)?.setAutoPowerOffTimer(secs, port)
    }

    fun isGoogleVAEnabled(): Boolean {
        return (device as? OneDevice)?.isChromeCastEnabled() ?: false
    }

    fun isAlexaVAEnabled(): Boolean {
        // The result of deviceSupportAlexaVA is passed into isAlexaEnable; a device that is not a
        // OneDevice reports false.
        return (device as? OneDevice)?.run {
            isAlexaEnable(deviceSupportAlexaVA())
        } ?: false
    }

    suspend fun restoreFactory(ctx: Context): Boolean {
        // The blocking reset calls run on DISPATCHER_DEFAULT. Device types other than OneDevice
        // and V5Device give false.
        val result = withContext(DISPATCHER_DEFAULT) {
            when (val dev = device) {
                is OneDevice -> {
                    dev.syncRestoreFactoryWithTimeout(TAG)
                }

                is V5Device -> {
                    dev.setDevInfoFeat(V5FactoryReset())?.isSuccess ?: false
                }

                else -> {
                    false
                }
            }
        }
        Logger.d(TAG, "restoreFactory() >>> result[$result]")
        // The store entry and local cache are removed whatever the result, including a false from
        // a timeout or a failed reset.
        DeviceStore.factoryReset(device)
        LocalCacheAdapter.deleteDeviceCache(device, ctx)
        (device as? V5Device)?.let {
            // The V5 GATT link is closed last, after the caches are gone.
            it.disconnectGatt()
        }
        return result
    }

    fun updateAutoPowerOffTimerSecs(secs: Int?) {
        // A known value is set directly. A null instead asks the device, and a null reply, for
        // example from a non-OneDevice, keeps the previous value.
        if (secs != null) {
            _autoPowerOffTimerSecs.value = secs
            Logger.i(TAG, "updateAutoPowerOffTimerSecs() >>> secs[" + secs + "]")
        } else {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val result = withContext(DISPATCHER_DEFAULT) {
                    (device as? OneDevice)?.syncGetAutoPowerOffTimerWithTimeout(TAG, port.orEmpty())
                }
                Logger.i(TAG, "updateAutoPowerOffTimerSecs() >>> result[" + result + "]")
                if (result != null) {
                    _autoPowerOffTimerSecs.value = result
                }
            }
        }
    }

    suspend fun syncGetFeatureSupport(logTag: String): FeatureSupport? {
        // Returns null for devices that are not a OneDevice.
        return withContext(DISPATCHER_DEFAULT) {
            (device as? OneDevice)?.run {
                syncGetFeatureSupportWithTimeout(logTag, port)
            }
        }
    }

    fun refreshFeedbackToneConfig() {
        (device as? OneDevice)?.featSupportExt?.featSupport?.run {
            if (isFeedbackToneSupport()) {
                (device as? OneDevice)?.getFeedbackToneConfig(port)
            }
        }
    }

    fun refreshDeepSleepConfig() {
        viewModelScope.launch(DISPATCHER_IO) {
            (device as? OneDevice)?.getProSetting(port)?.let {
                // This runs on DISPATCHER_IO, so postValue is used instead of setValue.
                _deepSleepConfig.postValue(if (it.isDeepSleepOn()) EnumDeepSleepConfig.ON else EnumDeepSleepConfig.OFF)
            }
        }
    }

    fun setFeedbackToneConfig(config: EnumFeedbackToneConfig) {
        (device as? OneDevice)?.setFeedbackToneConfig(config, port)
        (device as? V5Device)?.asyncSetDevInfoFeat(V5FeedbackToneStatus(config.isOn()))
        // Both device casts are tried. A device that is neither type only changes the LiveData.
        _feedbackToneConfig.value = config
    }

    fun setDeepSleepConfig(config: EnumDeepSleepConfig) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            (device as? OneDevice)?.let {
                // Deep sleep is sent as "1" or "0" in the third argument, with the first two left
                // null.
                val value = if (config.isOn()) "1" else "0"
                it.setProSetting(null, null,  value, port)
            }
            // Set after setProSetting returns, whether or not the device accepted it.
            _deepSleepConfig.value = config
        }
    }

    fun switchBackwardScreen() {
        // Unset counts as off, so the first toggle turns the screen on.
        val on = (_backwardScreenOn.value ?: false).not()
        (device as? V5Device)?.asyncSetDevInfoFeat(V5BackwardScreen(on))
        _backwardScreenOn.value = on
    }

    fun switchDeepSleepConfig() {
        // An unset value switches to ON.
        setDeepSleepConfig(when (_deepSleepConfig.value) {
            EnumDeepSleepConfig.OFF -> EnumDeepSleepConfig.ON
            EnumDeepSleepConfig.ON -> EnumDeepSleepConfig.OFF
            else -> EnumDeepSleepConfig.ON
        })
    }

    fun switchFeedbackToneConfig() {
        // Follows the same toggle rule: an unset value goes to ON.
        setFeedbackToneConfig(when (_feedbackToneConfig.value) {
            EnumFeedbackToneConfig.OFF -> EnumFeedbackToneConfig.ON
            EnumFeedbackToneConfig.ON -> EnumFeedbackToneConfig.OFF
            else -> EnumFeedbackToneConfig.ON
        })
    }

    fun switchSmartMode() {
        // The LiveData is not changed here; smartModeOn moves only when onGetSmartMode reports.
        // For example, an unset value is read as false, so the request sends "on".
        val smartModeOn = (_smartModeOn.value ?: false)
        Logger.d(TAG, "switchSmartMode() >>> from[$smartModeOn] to [${smartModeOn.not()}]")
        val request = SetSmartModeRequest()
        request.status = when (smartModeOn) {
            true -> "off"
            false -> "on"
        }
        (device as? OneDevice)?.setSmartMode(request, port)
    }

    fun switchTopPanelLock() {
            // Unset flips to true, so the first toggle locks the panel.
            val config = (_topPanelLockOn.value?.not() ?: true)
            Logger.d(TAG, "switchTopPanelLock() >>> switchOn $config")
            setTopPanelLock(config)

    }

    fun refreshBatterySavingStatus() {
        (device as? OneDevice)?.getBatterySavingStatus(port)
    }

    fun setBatterySavingStatus(status: EnumBatterySavingStatus) {
        (device as? OneDevice)?.setBatterySavingStatus(status, port)
        _batterySavingStatus.value = status
    }

    fun switchBatterySavingStatue() {
        // An unset status switches to ON.
        setBatterySavingStatus(when (_batterySavingStatus.value) {
            EnumBatterySavingStatus.OFF -> EnumBatterySavingStatus.ON
            EnumBatterySavingStatus.ON -> EnumBatterySavingStatus.OFF
            else -> EnumBatterySavingStatus.ON
        })
    }

    fun getTopPanelLockStatus() {
        (device as? OneDevice)?.featSupportExt?.featSupport?.run {
            // Asks only when cached feature support allows the top panel lock. The reply is
            // handled by onGeneralConfig.
            if (isSupportTopPanelLock()) {
                (device as? OneDevice)?.getGeneralConfig(GeneralConfigType("Top Panel Lock"), port)
            }
        }
    }

    fun setTopPanelLock(locked: Boolean) {
        // Set before sending, and sent as 1 or 0 under the same "Top Panel Lock" key that the
        // listener reads.
        _topPanelLockOn.value = locked
        (device as? OneDevice)?.setGeneralConfig(GeneralConfig("Top Panel Lock", if (locked) 1 else 0), port)
    }

}
