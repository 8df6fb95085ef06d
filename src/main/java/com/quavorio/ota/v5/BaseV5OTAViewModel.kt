/*
 * Runs the firmware-update screen for a V5 device, exposing LiveData fields and a shared flow of
 * UI states. A subclass supplies `device` and calls `initialize`, which decides the first state
 * (Auracast on, low power or ready) and registers a device listener whose battery, party-group and
 * Auracast notifications re-run that check. `startOtaFlow` builds a `V5OtaTask` on first use; its
 * observer turns progress into percentage and minutes, waits on the user for the no-Wi-Fi prompt
 * and maps task states onto UI states. A scan listener, registered between `onCreate` and
 * `onDestroy`, merges fresh scan data into the device except while installing or verifying.
 * `onCleared` cancels the task and unregisters the device listener.
 */
package com.quavorio.ota.v5

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.displayName
import com.quavorio.log.MLog
import com.quavorio.music.WiFiDeviceManager
import com.quavorio.supportsBattery
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterEnable
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.ralteto.one.configuration.model.Firmware
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.debug.DebugSettings
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.quavorio.ota.v5.OtaInfo
import com.quavorio.bar.app.R.string as StringRes
import kotlin.math.max

abstract class BaseV5OTAViewModel(
    val firmware: Firmware?,
    private val offlineOtaFilePath: String?,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Builds a numbered list with a blank line between notes: for notes ["A", "B"] the text is "1.
     * A\n\n2. B". A non-null empty list gives an empty string, while null firmware or null notes
     * falls back to the default string resource.
     */
    val whatsNew: String by lazy {
        val list = firmware?.getWhatsNew(LocaleLanConfigUtil.getLocaleLanForWeb())?.notes()
        if (list != null) buildString {
            list.forEachIndexed { index, item ->
                append(index + 1)
                append(". ")
                append(item)
                if (index < list.size - 1) {
                    append("\n\n")
                }
            }
        } else WiFiDeviceManager.appContext().getString(StringRes.default_whats_new)
    }
    /**
     * Each payload re-runs the readiness check only while the screen is still before the update
     * (state null or a pre-start state), so notifications arriving mid-update never replace
     * progress, success or failure states. The battery and party-group checks both proceed from
     * Initialized, but a change in the Auracast flag only re-checks from null or AuracastON.
     */
    private val deviceListener = object : V5DeviceListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevFeat(devInfoMap, isNotify)
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus] as? V5LeftDeviceBatteryStatus)?.let {
                    if (uiState == null || uiState is OtaUiState.LowPower || uiState is OtaUiState.Initialized) {
                        initWithPowerCheck()
                    }
                }
                (devInfoMap[V5DevInfoFeatID.PartyGroupType] as? V5PartyGroupType)?.let {
                    if (uiState == null || uiState is OtaUiState.AuracastON || uiState is OtaUiState.Initialized) {
                        initWithPowerCheck()
                    }
                }
                (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterEnable] as? V5AuracastAssistantBroadcasterEnable)
                    ?.let { payload ->
                        isAuracastEnabled = payload.isEnabled
                        if (uiState == null || uiState is OtaUiState.AuracastON) {
                            initWithPowerCheck()
                        }
                    }
            }
        }
    }

    protected val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String> get() = _deviceName
    protected val _busy = MutableLiveData(false)
    val busy: LiveData<Boolean> get() = _busy
    protected val _otaInfo = MutableLiveData<OtaInfo>()
    val otaInfo: LiveData<OtaInfo> get() = _otaInfo
    /**
     * A replay of one gives a new collector the latest state, and the extra buffer slot lets
     * non-suspending `tryEmit` calls hand over a value without waiting.
     */
    val uiStateFlow = MutableSharedFlow<OtaUiState>(1, 1)
    val processPercentage = MutableLiveData<ProcessPercentage>()

    abstract val device: DeviceConnection?

    private var uiState: OtaUiState? = null
    private var isAuracastEnabled: Boolean = false

    @Volatile
    private var otaState: V5OtaState = V5OtaState.Idle

    /**
     * Created on first access and cached, so a null device at that moment leaves it null for the
     * view model's lifetime. The minutes are floored to at least one: 150000 ms gives 2, and 30000
     * ms gives 0, raised to 1.
     */
    private val otaTask: V5OtaTask? by lazy {
        val currentDevice = device ?: return@lazy null
        V5OtaTask(
            currentDevice,
            firmware,
            DebugSettings.current(),
            V5OtaObserver(
                { progress, remainingMs ->
                    processPercentage.value = ProcessPercentage(progress, max((remainingMs / 1000 / 60).toInt(), 1))
                },
                { progress, remainingMs ->
                    processPercentage.value = ProcessPercentage(progress, max((remainingMs / 1000 / 60).toInt(), 1))
                },
                { progress, remainingMs ->
                    processPercentage.value = ProcessPercentage(progress, max((remainingMs / 1000 / 60).toInt(), 1))
                },
                {
                    // When false, wait for the user's answer to the no-Wi-Fi prompt.
                    it || CompletableDeferred<Boolean>().also { deferred ->
                        uiStateFlow.tryEmit(OtaUiState.NoWifiConfirming { deferred.complete(it) })
                    }.await()
                },
                { state, error ->
                    otaState = state
                    // Idle is the task's end state: with an error it becomes Failed, otherwise
                    // Success. Any other state is passed through for progress display.
                    uiStateFlow.tryEmit(
                        if (state == V5OtaState.Idle) {
                            error?.let(OtaUiState::Failed) ?: OtaUiState.Success
                        } else {
                            OtaUiState.OnStateChangedWithoutIdle(state)
                        }
                    )
                },
            ),
            offlineOtaFilePath,
        )
    }

    /**
     * Auracast takes priority over the battery check, so an enabled broadcaster shows AuracastON
     * even when the battery is low.
     */
    private fun initWithPowerCheck() {
        MLog.info(TAG) { "ui initWithPowerCheck." }
        viewModelScope.launch {
            uiStateFlow.tryEmit(if (isAuracastEnabled) OtaUiState.AuracastON else if (checkPowerSufficient()) OtaUiState.Initialized else OtaUiState.LowPower)
        }
    }

    /**
     * A null device counts as insufficient, and a device without battery support counts as
     * sufficient. Otherwise charging or a level at the threshold passes: with the default
     * threshold of 30, level 25 not charging gives LowPower, and level 30 gives Initialized.
     */
    private fun checkPowerSufficient(): Boolean {
        val device = device ?: return false.also { MLog.info(TAG) { "ui powerCheck device is null." } }
        if (!device.supportsBattery()) {
            MLog.info(TAG) { "ui powerCheck device is not support battery." }
            return true
        }
        val otaBatteryThreshold = device.pid?.let(ProductCatalog::otaBatteryThreshold) ?: 30
        MLog.info(TAG) {
            "ui powerCheck device batteryLevel=${device.batteryLevel}, isCharging=${device.isCharging}, otaBatteryThreshold=$otaBatteryThreshold"
        }
        return device.isCharging || device.batteryLevel >= otaBatteryThreshold
    }

    /**
     * The collector starts after the first check is launched. The flow's replay of one still
     * delivers that state to `uiState`.
     */
    protected fun initialize() {
        MLog.info(TAG) { "ui enter ota. device=${device?.deviceId()}" }
        Logger2.setUpdaterRunningState(true)
        if (device == null) {
            MLog.info(TAG) { "ui device is null." }
        }
        initWithPowerCheck()
        updateDeviceName()
        viewModelScope.launch {
            uiStateFlow.collect {
                uiState = it
                MLog.info(TAG) { "ui ota state changed. $it" }
            }
        }

        device?.registerDeviceListener(deviceListener)
    }

    /**
     * Clears the busy flag along with refreshing the name; subclasses may override to load the
     * name differently.
     */
    protected open fun updateDeviceName() {
        _busy.value = false
        _deviceName.value = device?.displayName()
    }

    /**
     * Marks the updater as stopped and detaches the listener registered in `initialize`.
     */
    override fun onCleared() {
        super.onCleared()
        MLog.info(TAG) { "ui exit ota." }
        otaTask?.cancel()
        Logger2.setUpdaterRunningState(false)
        device?.unregisterDeviceListener(deviceListener)
    }

    /**
     * Pairs with `onCreate`; both only run if this view model is added as an observer of a
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        ScanManager.unregisterScanListener(scanListener)
    }

    /**
     * Returns the screen to its pre-update state by re-running the Auracast and battery check.
     */
    fun resetState() {
        MLog.info(TAG) { "ui reset state." }
        initWithPowerCheck()
    }

    /**
     * Guidance is needed only for products flagged as home-BT OTA whose Bluetooth link is down; a
     * null device never needs guidance.
     */
    fun shouldGuideBTConnection(): Boolean {
        val currentDevice = device ?: return false.also {
            MLog.info(TAG) { "ui shouldGuideBTConnection device is null." }
        }
        val isHomeBtOta = ProductCatalog.isHomeBtOta(currentDevice.pid)
        val isBtConnected = currentDevice.isBtConnected()
        val shouldGuide = isHomeBtOta && !isBtConnected
        MLog.info(TAG) {
            "ui shouldGuideBTConnection isHomeBtOta=$isHomeBtOta, isBtConnected=$isBtConnected, shouldGuide=$shouldGuide"
        }
        return shouldGuide
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        ScanManager.registerScanListener(scanListener)
    }

    /**
     * Emitting Initialized first clears any earlier Failed or Success state. When `otaTask` is
     * null the task start is skipped, and only the state changes.
     */
    fun startOtaFlow(context: Context) {
        MLog.info(TAG) { "ui startOtaFlow." }
        uiStateFlow.tryEmit(OtaUiState.Initialized)
        otaTask?.start(context)
    }

    /**
     * `remainingMinutes` is nullable, but the task observer always fills it with at least 1.
     */
    data class ProcessPercentage(
        val percentage: Int,
        val remainingMinutes: Int?,
    )

    /**
     * The first three states come from the readiness check. `OnStateChangedWithoutIdle`, `Success`
     * and `Failed` come from the task, and `NoWifiConfirming` carries the callback that resumes
     * the suspended Wi-Fi check.
     */
    sealed class OtaUiState {
        data object Initialized : OtaUiState()
        data object AuracastON : OtaUiState()
        data object LowPower : OtaUiState()
        data class OnStateChangedWithoutIdle(val state: V5OtaState) : OtaUiState()
        data object Success : OtaUiState()
        data class Failed(val error: V5OtaError) : OtaUiState()
        data class NoWifiConfirming(val onConfirm: (Boolean) -> Unit) : OtaUiState()
    }

    /**
     * Scan results for other devices are ignored. During Installing or Verifying, merges are
     * skipped so scanned data does not overwrite the device mid-update; otherwise the merge runs
     * on the background dispatcher.
     */
    private val scanListener = object : DeviceManager {
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            val currentDevice = this@BaseV5OTAViewModel.device
            if (currentDevice == null || device.deviceId() != currentDevice.deviceId()) {
                return
            }
            if (otaState == V5OtaState.Installing || otaState == V5OtaState.Verifying) {
                MLog.info(TAG) {
                    val deviceId = currentDevice.deviceId()
                    "scanListener onDeviceOnlineOrUpdate() >>> skip merge during OTA state[$otaState] for [$deviceId]"
                }
                return
            }
            MLog.info(TAG) {
                val deviceId = currentDevice.deviceId()
                "scanListener onDeviceOnlineOrUpdate() >>> update baseDevice[$deviceId] with scanned $device"
            }
            viewModelScope.launch(AppDispatchers.background()) {
                currentDevice.updateFromScanned(device)
            }
        }
    }

    companion object {
        private const val TAG = "BaseV5OtaViewModel"
    }
}
