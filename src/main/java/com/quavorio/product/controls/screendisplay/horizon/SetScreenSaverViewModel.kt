/*
 * Drives a clock-theme picker for one device, looked up by the "UUID" saved-state argument. On
 * creation it reads the device's cached screen display info into the current theme. It then
 * registers a listener, asks the device for fresh info in the background and builds one list item
 * per ClockTheme. The list and current theme are combined into screenData, which starts as
 * Loading. A tap selects the item locally, remembers it and sends the new theme to the device, and
 * later device reports are forced to the tapped value.
 */
package com.quavorio.product.controls.screendisplay.horizon

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SetScreenSaverViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * The `!!` throws if no UUID argument was saved. The device is null if it is not found or is
     * not a PartyBoxDevice, and then every device call below is skipped.
     */
    private val device = DeviceStore.find(savedStateHandle.get<String>("UUID")!!) as? PartyBoxDevice

    private val _clockThemeList = MutableStateFlow(listOf<ScreenSaverBean>())
    private val _currentTheme = MutableStateFlow(ClockTheme.ClockTheme1)

    /**
     * Null until the first tap, then it stays set for the ViewModel's life.
     */
    private var clickedTheme: ClockTheme? = null

    /**
     * WhileSubscribed(5000) keeps combining for 5 s after the last collector leaves.
     */
    val screenData: StateFlow<ScreenData> = combine(
        _clockThemeList,
        _currentTheme
    ) { list, currentTheme -> ScreenData.Success(list, currentTheme) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ScreenData.Loading)

    private val listener = object : IPartyBoxDeviceListener {
        override fun onScreenDisplayInfo() {
            // Once a theme has been clicked, every later report has its cached clockTheme
            // overwritten with the clicked value before updateData reads it.
            if (clickedTheme != null) {
                device?.screenDisplayInfo?.clockTheme = clickedTheme!!.value
            }
            updateData()
            Logger.d(TAG, "onScreenDisplayInfo=${device?.screenDisplayInfo}")
        }
    }

    init {
        Logger.i(TAG, "init")
        // This runs before initListData, so the list is still empty here and only _currentTheme
        // changes. initListData then uses that theme for the first selection.
        updateData()
        device?.registerDeviceListener(listener)
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            device?.reqScreenDisplayInfo(device.getBLEProtocol())
            Logger.i(TAG, "init reqScreenDisplayInfo")
        }

        initListData()
        Logger.i(TAG, "init end")
    }

    private fun initListData() {
        // Indexes follow enum order, so the third entry gets index 2. Each bean carries
        // onItemClick as its click callback.
        _clockThemeList.value = ClockTheme.entries.mapIndexed { index: Int, mode ->
            ScreenSaverBean(
                index,
                mode == _currentTheme.value,
                mode,
                ::onItemClick
            )
        }
    }

    private fun updateData() {
        // A missing or unmatched clockTheme falls back to ClockTheme1.
        _currentTheme.value =
            ClockTheme.entries.firstOrNull { it.value == device?.screenDisplayInfo?.clockTheme }
                ?: ClockTheme.ClockTheme1
        _clockThemeList.update { list ->
            list.map { bean ->
                bean.copy(
                    isSelected = _currentTheme.value == bean.clockTheme
                )
            }
        }
    }

    private fun onItemClick(mode: ScreenSaverBean) {
        Logger.d(TAG, "onItemClick=${mode}")
        clickedTheme = mode.clockTheme
        // Local state changes before the device write, so the selection shows at once without
        // waiting for a report.
        _currentTheme.value = mode.clockTheme
        _clockThemeList.update { list ->
            list.map { bean ->
                bean.copy(
                    isSelected = mode.clockTheme == bean.clockTheme
                )
            }
        }
        setClockTheme(mode)
    }

    private fun setClockTheme(mode: ScreenSaverBean) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Only clockTheme is assigned here, and the ClockTheme command names which field the
            // device should apply.
            val screenDisplayInfo = ScreenDisplayInfo()
            screenDisplayInfo.clockTheme = mode.clockTheme.value
            device?.updateScreenDisplayInfo(
                device.getBLEProtocol(),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.ClockTheme
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the device from calling updateData on a cleared ViewModel.
        device?.unregisterDeviceListener(listener)
    }

    sealed interface ScreenData {
        data object Loading : ScreenData
        data class Success(val clockThemeList: List<ScreenSaverBean>, val currentTheme: ClockTheme) :
            ScreenData
    }

    companion object {
        private const val TAG = "SetScreenSaverViewModel"
    }
}
