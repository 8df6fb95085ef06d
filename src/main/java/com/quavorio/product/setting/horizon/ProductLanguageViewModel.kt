/*
 * Backs a screen that shows and changes a device's display language. The device is looked up by
 * the saved-state "UUID" argument, and each screen-display-info callback copies the reported
 * language and supported languages into flows that are merged into screenData. Init registers the
 * listener, fills in any cached info and then asks the device for fresh info. A tap marks the item
 * locally before sending the language command, and onCleared removes the listener.
 */
package com.quavorio.product.setting.horizon

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.action.lan.LocaleLan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProductLanguageViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        const val TAG = "ProductLanguageViewModel"
    }

    /**
     * The "UUID" argument must be present or !! throws; if no PartyBoxDevice is found, device is
     * null and every device call below is skipped.
     */
    private val device: PartyBoxDevice? =
        DeviceStore.find(savedStateHandle.get<String>("UUID")!!) as? PartyBoxDevice
    private val _enable = MutableStateFlow(true)

    private val _currentSelectLan = MutableStateFlow<ScreenDisplayInfo.Language?>(null)
    private val _supportLanguageList = MutableStateFlow<List<ProductLanguageBean>>(emptyList())

    interface ScreenData {
        data object Loading: ScreenData
        data class Success(
            val enable: Boolean = true,
            val currentSelectLan: ScreenDisplayInfo.Language? = null,
            val supportLanguageList: List<ProductLanguageBean> = emptyList(),
        ): ScreenData
    }
    /**
     * Loading is only the initial value, since all three sources already hold values; upstream
     * stays collected for 5 s after the last subscriber leaves.
     */
    val screenData: StateFlow<ScreenData> = combine(
        _enable,
        _currentSelectLan,
        _supportLanguageList
    ) { enable, lan, language ->
        ScreenData.Success(enable, lan, language)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ScreenData.Loading)

    private val listener = object : IPartyBoxDeviceListener{
        override fun onScreenDisplayInfo() {
            updateUiData()
        }
    }
    init {
        device?.registerDeviceListener(listener)
        // Shows cached info at once, before the request below is answered.
        updateUiData()
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            device?.reqScreenDisplayInfo(device.getBLEProtocol())
        }
    }

    private fun updateUiData() {
        // With no device or no info yet, the flows keep their previous values.
        val device = this.device ?: return
        val info = device.screenDisplayInfo ?: return
        _currentSelectLan.value = info.language
        _supportLanguageList.value = info.languageScopeList?.map { lan ->
            ProductLanguageBean(
                name = LocaleLan.getDisplayLanForHorizon(lan.code),
                lan = lan.lan,
                selected = lan.lan == (info.language?.lan ?: -1),
                onClick = this::itemClick
            )
        } ?: emptyList()
    }

    fun itemClick(mode: ProductLanguageBean) {
        // The selection changes before the device confirms it; the next onScreenDisplayInfo
        // replaces the list with what the device reports.
        _supportLanguageList.update {
            return@update it.map { lan ->
                lan.copy(
                    selected = lan.lan == mode.lan
                )
            }
        }
        setLanguage(mode)
        Logger.d(TAG, "itemClick mode=$mode")
    }

    private fun setLanguage(mode: ProductLanguageBean) {
        Logger.d(TAG, "setLanguage($mode)")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Only language is filled in on a fresh info object; the Language command selects
            // which field the device applies.
            ScreenDisplayInfo().apply {
                language = ScreenDisplayInfo.Language.getLanByCode(mode.lan)
            }.also {
                device?.updateScreenDisplayInfo(
                    device.getBLEProtocol(),
                    it,
                    ScreenDisplayInfo.Command.Language
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the device would keep a reference to the listener after the ViewModel is
        // cleared.
        device?.unregisterDeviceListener(listener)
        Logger.d(TAG, "onCleared")
    }

}
