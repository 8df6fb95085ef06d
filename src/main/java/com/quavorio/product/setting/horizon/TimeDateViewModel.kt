/*
 * Drives a time-sync settings screen for one PartyBoxDevice, found through the "UUID" saved-state
 * argument. Three private flows hold the enable flag, the device's current sync mode and whether
 * DAB sync is offered. They are combined into one screenData state that starts as Loading. Init
 * reads the device's cached values, registers a listener that refreshes them on screen-info and
 * feature callbacks, and requests fresh screen info over BLE. The UI sends SetTimeSync events
 * through handEvent, which builds a ScreenDisplayInfo and sends it to the device. The listener is
 * removed in onCleared.
 */
package com.quavorio.product.setting.horizon

import android.text.format.DateFormat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavorio.getBLEProtocol
import com.quavorio.discover.DeviceStore
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TimeDateViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val TAG = "TimeDateViewModel"
    }

    sealed interface Event {
        data class SetTimeSync(val timeSync: TimeSync): Event
    }

    sealed interface ScreenData {
        data object Loading : ScreenData

        data class Success(
            val enable: Boolean,
            val timeSync: TimeSync = TimeSync.NoAutoSync,
            val hasAutoSyncWithDAB: Boolean = false,
        ) : ScreenData
    }

    /**
     * UnKnow is what the UI sees until the device reports one of the three recognised modes, and
     * setTimeSync sends nothing for it.
     */
    enum class TimeSync(val value: Int) {
        AutoSyncWithDAB(1),
        AutoSyncWithMobileDevice(2),
        NoAutoSync(3),
        UnKnow(0)
    }

    /**
     * A missing "UUID" argument makes the !! throw. A device that is absent or not a
     * PartyBoxDevice leaves this null, so every device call below quietly does nothing.
     */
    internal val device = (DeviceStore.find(savedStateHandle.get<String>("UUID")!!) as? PartyBoxDevice)
    /**
     * Nothing in this class changes _enable, so every Success carries enable = true.
     */
    private val _enable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val _timeSync: MutableStateFlow<TimeSync> = MutableStateFlow(TimeSync.UnKnow)
    private val _hasAutoSyncWithDAB: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Each source flow has an initial value, so combine emits as soon as it is collected.
     * WhileSubscribed(5000) keeps that collection running for five seconds after the last
     * subscriber leaves.
     */
    val screenData: StateFlow<ScreenData> = combine(
        _enable,
        _timeSync,
        _hasAutoSyncWithDAB,
    ) { enable, timeSync, hasAutoSyncWithDAB ->
        ScreenData.Success(
            enable = enable,
            timeSync = timeSync,
            hasAutoSyncWithDAB = hasAutoSyncWithDAB
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        ScreenData.Loading
    )

    private val listener = object : IPartyBoxDeviceListener {
        override fun onScreenDisplayInfo() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                Logger.i(TAG, "onScreenDisplayInfo=${device?.screenDisplayInfo}")
                updateUiDataTimeSync()
            }
        }

        // Unlike onScreenDisplayInfo, this callback does not switch to DISPATCHER_FAST_MAIN; the
        // update runs on whatever thread delivers it.
        override fun onDeviceFeatureUpdate() {
            updateUiDataHasAutoSyncWithDab()
        }
    }

    init {
        Logger.d(TAG, "init start...")
        updateUiDataTimeSync()
        updateUiDataHasAutoSyncWithDab()
        // The listener is registered before the request is launched. Later onScreenDisplayInfo
        // callbacks then re-read the cached screen info into _timeSync.
        device?.registerDeviceListener(listener)
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device?.reqScreenDisplayInfo(device.getBLEProtocol())
        }
        Logger.d(TAG, "init end...")
    }

    internal fun updateUiDataTimeSync() {
        // A null device, missing screen info or any other mode all map to UnKnow.
        val timeSync = when (device?.screenDisplayInfo?.timeSync) {
            ScreenDisplayInfo.TimeSync.DAB -> TimeSync.AutoSyncWithDAB
            ScreenDisplayInfo.TimeSync.MobilePhone -> TimeSync.AutoSyncWithMobileDevice
            ScreenDisplayInfo.TimeSync.NoAutoSync -> TimeSync.NoAutoSync
            else -> TimeSync.UnKnow
        }
        _timeSync.value = timeSync
    }

    private fun updateUiDataHasAutoSyncWithDab() {
        val supportRadio = device?.deviceFeature?.getSupportRadio()
        // Only FMDAB support yields true; a null device, a null feature or any other radio value
        // yields false.
        val hasAutoSyncWithDAB = supportRadio == PartyBoxDevFeat.SupportRadio.FMDAB
        _hasAutoSyncWithDAB.value = hasAutoSyncWithDAB
    }

    private fun setTimeSync(timeSync: TimeSync) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The phone's clock setting is read on each call and sent with the mode, so a phone
            // set to 24-hour sends Hour24.
            val timeFormat =
                if (DateFormat.is24HourFormat(Utils.getApp())) ScreenDisplayInfo.TimeFormat.Hour24
                else ScreenDisplayInfo.TimeFormat.Hour12
            val screenDisplayInfoTimeSync = when (timeSync) {
                TimeSync.AutoSyncWithDAB -> ScreenDisplayInfo.TimeSync.DAB
                TimeSync.AutoSyncWithMobileDevice -> ScreenDisplayInfo.TimeSync.MobilePhone
                TimeSync.NoAutoSync -> ScreenDisplayInfo.TimeSync.NoAutoSync
                else -> null
            }
            Logger.d(TAG, "screenDisplayInfoTimeSync is $screenDisplayInfoTimeSync")
            if (screenDisplayInfoTimeSync == null) {
                return@launch
            }
            val screenDisplayInfo =
                ScreenDisplayInfo().apply {
                    this.timeSync = screenDisplayInfoTimeSync
                    this.timeFormat = timeFormat
                }
            // _timeSync is not changed here. The screen shows the new mode only once
            // updateUiDataTimeSync reads it back from the device's screenDisplayInfo.
            device?.updateScreenDisplayInfo(
                device.getBLEProtocol(),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.TimeSync
            )
        }
    }

    fun handEvent(event: Event) {
        Logger.i(TAG, "handEvent($event)")
        when (event) {
            is Event.SetTimeSync -> setTimeSync(event.timeSync)
        }
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(listener)
        Logger.d(TAG, "onCleared")
    }
}
