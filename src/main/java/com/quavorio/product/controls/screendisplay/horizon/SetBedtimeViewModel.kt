/*
 * Shows and edits the bedtime settings of one device's screen display, found in DeviceStore by the
 * "UUID" saved-state key. The device's cached ScreenDisplayInfo is copied into private state
 * flows, which are combined into screenData for the UI. Each onScreenDisplayInfo callback
 * refreshes them through updateData. UI changes arrive through handEvent and are sent to the
 * device as a partial ScreenDisplayInfo plus a Command. Period clicks go through onClickItem onto
 * itemClickFlow, and the getters give the period times that dialogs start from.
 */
package com.quavorio.product.controls.screendisplay.horizon

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.getBLEProtocol
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.log.Logger
import com.quavorio.product.controls.screendisplay.horizon.BedtimeStatusTypes.BedtimeStatus1
import com.quavorio.product.controls.screendisplay.horizon.BedtimeStatusTypes.BedtimeStatus2
import com.quavorio.product.controls.screendisplay.horizon.BedtimeStatusTypes.BedtimeStatus3
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The saved state must hold "UUID", or the !! below throws. If no PartyBoxDevice is found, device
 * is null and every device call becomes a no-op.
 */
class SetBedtimeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val TAG = "SetBedtimeViewModel"
    }

    private val _isBedtimeActive = MutableStateFlow(false)
    private val _bedtimeBrightness = MutableStateFlow(0)
    private val _bedtimeStatusList = MutableStateFlow<List<BedtimePeriodItemBean>>(listOf())
    /**
     * These four flows hold the start and end of the active period. They are not part of
     * screenData; they seed new list items and feed getStartTime and getEndTime.
     */
    private val _startTimeHour = MutableStateFlow(0)
    private val _startTimeMin = MutableStateFlow(0)
    private val _endTimeHour = MutableStateFlow(0)
    private val _endTimeMin = MutableStateFlow(0)
    private val _activeBedTime = MutableStateFlow(0)

    /**
     * Replay 1 hands the latest click to a collector that subscribes late, and 10 extra slots let
     * tryEmit succeed while collectors lag.
     */
    val itemClickFlow = MutableSharedFlow<ItemClick>(1, 10)

    // Get the device
    private val device = DeviceStore.find(savedStateHandle.get<String>("UUID")!!) as? PartyBoxDevice

    private var setScreenBrightnessJob: Job? = null

    /**
     * The time flows are left out, so changing only a time emits nothing here. The value is
     * Loading until the first combined emission, and the upstream stays alive 5 s after the last
     * collector leaves.
     */
    val screenData: StateFlow<ScreenData> = combine(
        _isBedtimeActive,
        _bedtimeBrightness,
        _bedtimeStatusList,
        _activeBedTime,
    ) { isBedtimeActive, bedtimeBrightness, bedtimeStatusList, activeBedTime ->
        ScreenData.Success(
            isBedtimeActive = isBedtimeActive,
            bedtimeBrightness = bedtimeBrightness,
            bedtimeStatusList = bedtimeStatusList,
            activeBedTime = activeBedTime,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
        initialValue = ScreenData.Loading,
    )

    /**
     * Every screen-display notification rebuilds the whole state from the device's cached info.
     */
    private val listener = object : IPartyBoxDeviceListener {
        override fun onScreenDisplayInfo() {
            Logger.d(TAG, "onScreenDisplayInfo=${device?.screenDisplayInfo}")
            updateData()
        }
    }

    /**
     * The order matters: build the list, fill it from cached info, register the listener, then ask
     * the device for fresh info. The reply comes back through the listener, not from this call.
     */
    init {
        Logger.i(TAG, "init")
        createBedtimeStatusList();
        updateData()
        device?.registerDeviceListener(listener)
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            device?.reqScreenDisplayInfo(getBLEProtocol(device))
            Logger.i(TAG, "init reqScreenDisplayInfo")
        }
        Logger.i(TAG, "init end")
    }

    /**
     * The list is rebuilt first, so its size follows deviceSupported3Bedtimes on every call and
     * all items start Off. If there is no info, the method returns with every item Off.
     */
    private fun updateData() {
        createBedtimeStatusList();
        val device = this.device;
        _isBedtimeActive.value = device?.screenDisplayInfo?.isBedtimeActive ?: false
        _bedtimeBrightness.value = device?.screenDisplayInfo?.bedtimeBrightness ?: 0
        val screenDisplayInfo = device?.screenDisplayInfo ?: return
        val bedtimeDataList = listOf(
            BedtimeData(screenDisplayInfo.bedtime1DurationStart, screenDisplayInfo.bedtime1DurationEnd),
            BedtimeData(screenDisplayInfo.bedtime2DurationStart, screenDisplayInfo.bedtime2DurationEnd),
            BedtimeData(screenDisplayInfo.bedtime3DurationStart, screenDisplayInfo.bedtime3DurationEnd),
        )

        // The list holds 1 or 3 items, so index always falls inside the three-entry
        // bedtimeDataList. A missing start or end keeps the time the item was created with.
        _bedtimeStatusList.value = _bedtimeStatusList.value.mapIndexed { index, bedtimePeriodItemBean ->
            val bedtimeData = bedtimeDataList.get(index);
            bedtimePeriodItemBean.copy(
                startHour = bedtimeData.start?.hour ?: bedtimePeriodItemBean.startHour,
                startMin = bedtimeData.start?.minute ?: bedtimePeriodItemBean.startMin,
                endHour = bedtimeData.end?.hour ?: bedtimePeriodItemBean.endHour,
                endMin = bedtimeData.end?.minute ?: bedtimePeriodItemBean.endMin,
            )
        }

        // Example: if activeBedTime equals BedtimeStatus2.value, period 2's times go into the four
        // time flows, only the second item is marked On, and the method returns. A null value
        // skips to the default below.
        val activeBedTime = screenDisplayInfo.activeBedTime
        if (activeBedTime != null) {
            _activeBedTime.value = activeBedTime;
            val currentBedtimeData = when (activeBedTime) {
                BedtimeStatus1.value -> {
                    BedtimeData(screenDisplayInfo.bedtime1DurationStart, screenDisplayInfo.bedtime1DurationEnd)
                }

                BedtimeStatus2.value -> {
                    BedtimeData(screenDisplayInfo.bedtime2DurationStart, screenDisplayInfo.bedtime2DurationEnd)
                }

                BedtimeStatus3.value -> {
                    BedtimeData(screenDisplayInfo.bedtime3DurationStart, screenDisplayInfo.bedtime3DurationEnd)
                }

                else -> {
                    null;
                }
            }
            // This is null when activeBedTime matches none of the three status values.
            // _activeBedTime has still been set in that case, and control falls through to the
            // default.
            if (null != currentBedtimeData) {
                currentBedtimeData.start?.let {
                    _startTimeHour.value = it.hour
                }
                currentBedtimeData.start?.let {
                    _startTimeMin.value = it.minute
                }
                currentBedtimeData.end?.let {
                    _endTimeHour.value = it.hour
                }
                currentBedtimeData.end?.let {
                    _endTimeMin.value = it.minute
                }
                _bedtimeStatusList.value = _bedtimeStatusList.value.map { bedtimePeriodBean ->
                    if (bedtimePeriodBean.statusType.value == activeBedTime) {
                        bedtimePeriodBean.copy(
                            bedtimeStatus = BedtimeStatus.On,
                            startHour = currentBedtimeData.start?.hour ?: bedtimePeriodBean.startHour,
                            startMin = currentBedtimeData.start?.minute ?: bedtimePeriodBean.startMin,
                            endHour = currentBedtimeData.end?.hour ?: bedtimePeriodBean.endHour,
                            endMin = currentBedtimeData.end?.minute ?: bedtimePeriodBean.endMin
                        )
                    } else {
                        bedtimePeriodBean
                    }
                }

                return
            }
        }
        // This is the default selection when no known active period is reported: the first item is
        // On and the others are Off.
        _bedtimeStatusList.value = _bedtimeStatusList.value.mapIndexed { index, bedtimePeriodBean ->
            bedtimePeriodBean.copy(
                bedtimeStatus = if (index == 0) BedtimeStatus.On else BedtimeStatus.Off
            )
        }
    }

    /**
     * Each item's onClick is bound to onClickItem. Its times come from the active period's flows,
     * so every new item shows the same times until updateData fills in its own.
     */
    private fun createBedtimeStatusList() {
        val bedtimeStatusList = if (deviceSupported3Bedtimes()) {
            BedtimeStatusTypes.entries
        } else {
            listOf(BedtimeStatus1)
        }
        _bedtimeStatusList.value = bedtimeStatusList.map {
            BedtimePeriodItemBean(
                statusType = it,
                bedtimeStatus = BedtimeStatus.Off,
                startHour = _startTimeHour.value,
                startMin = _startTimeMin.value,
                endHour = _endTimeHour.value,
                endMin = _endTimeMin.value,
                onClick = ::onClickItem
            )
        }
    }

    /**
     * Three periods are offered only when activeBedTime and both ends of periods 2 and 3 are
     * present. Period 1 is not checked.
     */
    private fun deviceSupported3Bedtimes(): Boolean {
        val screenDisplayInfo = device?.screenDisplayInfo
        return screenDisplayInfo?.activeBedTime != null &&
                screenDisplayInfo.bedtime2DurationStart != null &&
                screenDisplayInfo.bedtime2DurationEnd != null &&
                screenDisplayInfo.bedtime3DurationStart != null &&
                screenDisplayInfo.bedtime3DurationEnd != null
    }

    /**
     * Clicks are ignored while bedtime is inactive. Otherwise the click is emitted and only the
     * clicked type is marked On, locally. Nothing is sent to the device here, and a failed tryEmit
     * is only logged.
     */
    internal fun onClickItem(mode: BedtimePeriodItemBean, type: ItemClickType) {
        if (!_isBedtimeActive.value) {
            Logger.i(TAG, "onClickItem=${_isBedtimeActive.value}");
            return
        }
        val ItemClick = ItemClick(mode = mode, type = type)
        val emit = itemClickFlow.tryEmit(ItemClick)
        _bedtimeStatusList.value = _bedtimeStatusList.value.map {
            it.copy(
                bedtimeStatus = if (it.statusType == mode.statusType) BedtimeStatus.On else BedtimeStatus.Off,
            )
        }
        Logger.i(TAG, "$emit,onClickItem=$mode,Type=$type")
    }

    /**
     * The message carries only isBedtimeActive. The cached device info is also updated so a later
     * updateData reads the new value. _isBedtimeActive itself changes only when updateData runs
     * again.
     */
    private fun setBedtimeActive(bool: Boolean) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val screenDisplayInfo = ScreenDisplayInfo()
            screenDisplayInfo.isBedtimeActive = bool
            device?.screenDisplayInfo?.isBedtimeActive = bool;
            device?.updateScreenDisplayInfo(
                getBLEProtocol(device),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.BedtimeStatus
            )
        }
    }

    /**
     * The brightness send is debounced, because each call cancels the pending job. Example: 10, 20
     * and 30 sent 100 ms apart result in only 30 being sent, 300 ms after the last call.
     */
    private fun setScreenBrightness(value: Int) {
        setScreenBrightnessJob?.cancel();
        setScreenBrightnessJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            delay(300)
            val screenDisplayInfo = ScreenDisplayInfo()
            screenDisplayInfo.bedtimeBrightness = value;
            device?.screenDisplayInfo?.bedtimeBrightness = value;
            device?.updateScreenDisplayInfo(
                getBLEProtocol(device),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.BedtimeBrightness
            )
            Logger.i(TAG, "setScreenBrightness=$value")
        }
    }

    /**
     * Only the pair of fields matching activeBedTime is filled in; an unknown value sends
     * activeBedTime alone. Unlike the other setters, this one leaves the cached device info
     * unchanged, so the screen updates only after the device reports back.
     */
    private fun setBedtimeDuration(
        startTime: ScreenDisplayInfo.Timee,
        endTime: ScreenDisplayInfo.Timee,
        activeBedTime: Int
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val screenDisplayInfo = ScreenDisplayInfo()
            screenDisplayInfo.activeBedTime = activeBedTime;
            when (activeBedTime) {
                BedtimeStatus1.value -> {
                    screenDisplayInfo.bedtime1DurationStart = startTime;
                    screenDisplayInfo.bedtime1DurationEnd = endTime;
                }

                BedtimeStatus2.value -> {
                    screenDisplayInfo.bedtime2DurationStart = startTime;
                    screenDisplayInfo.bedtime2DurationEnd = endTime;
                }

                BedtimeStatus3.value -> {
                    screenDisplayInfo.bedtime3DurationStart = startTime;
                    screenDisplayInfo.bedtime3DurationEnd = endTime;
                }
            }
            device?.updateScreenDisplayInfo(
                getBLEProtocol(device),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.ActiveBedtime
            )
            Logger.d(TAG, "setBedtimeDuration=$screenDisplayInfo")
        }
    }


    /**
     * The when is exhaustive over the sealed Event, so a new event type fails to compile until it
     * is handled here.
     */
    fun handEvent(event: Event) {
        Logger.d(TAG, "handEvent=$event")
        when (event) {
            is Event.SetBedtimeBrightnessEvent -> {
                setScreenBrightness(event.value);
            }

            is Event.SetBedtimeActiveEvent -> {
                setBedtimeActive(event.isOn);
            }

            is Event.SetBedtimeDurationEvent -> {
                setBedtimeDuration(
                    ScreenDisplayInfo.Timee(event.startHour, event.startMin),
                    ScreenDisplayInfo.Timee(event.endHour, event.endMin),
                    event.activeBedTime
                )
            }
        }
    }

    /**
     * This returns the active period's times as last read by updateData, and (0, 0) before any
     * period has been reported.
     */
    fun getStartTime(): Pair<Int, Int> {
        return Pair(_startTimeHour.value, _startTimeMin.value);
    }

    fun getEndTime(): Pair<Int, Int> {
        return Pair(_endTimeHour.value, _endTimeMin.value);
    }

    /**
     * This reads the device's cached info directly, not the flows. It gives (0, 0) when the
     * device, the info or the period's start is missing, or when the value matches no period.
     */
    fun getToBeActiveStartTime(activeBedTime: Int): Pair<Int, Int> {
        val timee = when (activeBedTime) {
            BedtimeStatus1.value -> {
                device?.screenDisplayInfo?.bedtime1DurationStart
            }

            BedtimeStatus2.value -> {
                device?.screenDisplayInfo?.bedtime2DurationStart
            }

            BedtimeStatus3.value -> {
                device?.screenDisplayInfo?.bedtime3DurationStart
            }

            else -> {
                null
            }
        }
        timee?.let {
            return Pair(timee.hour, timee.minute)
        }
        return Pair(0, 0)
    }

    /**
     * This mirrors getToBeActiveStartTime for the end of the period, with the same (0, 0)
     * fallback.
     */
    fun getToBeActiveEndTime(activeBedTime: Int): Pair<Int, Int> {
        val timee = when (activeBedTime) {
            BedtimeStatus1.value -> {
                device?.screenDisplayInfo?.bedtime1DurationEnd
            }

            BedtimeStatus2.value -> {
                device?.screenDisplayInfo?.bedtime2DurationEnd
            }

            BedtimeStatus3.value -> {
                device?.screenDisplayInfo?.bedtime3DurationEnd
            }

            else -> {
                null
            }
        }
        timee?.let {
            return Pair(timee.hour, timee.minute)
        }
        return Pair(0, 0)
    }

    /**
     * This returns the last reported active-period value, and 0 until one arrives.
     */
    fun getBedtimeIndex(): Int {
        return _activeBedTime.value
    }

    /**
     * This undoes the registration made in init, so the device stops calling updateData on a
     * cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(listener)
    }

    /**
     * These are the user actions that handEvent turns into device commands.
     */
    sealed interface Event {
        data class SetBedtimeActiveEvent(val isOn: Boolean) : Event
        data class SetBedtimeBrightnessEvent(val value: Int) : Event
        data class SetBedtimeDurationEvent(
            val startHour: Int,
            val startMin: Int,
            val endHour: Int,
            val endMin: Int,
            val activeBedTime: Int,
        ) : Event
    }

    /**
     * Each side of a period is nullable, so one missing end keeps the current time instead of
     * clearing it.
     */
    data class BedtimeData(
        val start: ScreenDisplayInfo.Timee?,
        val end: ScreenDisplayInfo.Timee?
    )

    data class ItemClick(
        val mode: BedtimePeriodItemBean,
        val type: ItemClickType,
    )

    /**
     * Loading is shown only until the combined flows first emit. After that the state is always
     * Success.
     */
    sealed interface ScreenData {
        data object Loading : ScreenData
        data class Success(
            val isBedtimeActive: Boolean,
            val bedtimeBrightness: Int,
            val bedtimeStatusList: List<BedtimePeriodItemBean> = listOf(),
            val activeBedTime: Int,
        ) : ScreenData
    }
}
