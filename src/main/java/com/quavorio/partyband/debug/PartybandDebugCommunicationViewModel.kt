/*
 * Keeps an in-memory log of raw traffic with the V5Device whose id comes from the saved-state
 * "uuid" entry. The GATT listener is registered in init and removed in onCleared. Received
 * notifications and sent commands both go through addMsg inside viewModelScope, which appends to
 * the private list and publishes a copy to msgList.
 */
package com.quavorio.partyband.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.V5GattSession
import com.raltator.ble.utils.HexUtil
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import kotlin.text.toHexString

class PartybandDebugCommunicationViewModel(savedState: SavedStateHandle) : ViewModel() {
    /**
     * Construction throws if "uuid" is absent or the device found is not a V5Device.
     */
    private val device = DeviceStore.find(savedState.get<String>("uuid")!!) as V5Device
    val msgList = MutableLiveData<List<PartyBandDebugCommunicationMessageItem>>()
    private val _msgList = mutableListOf<PartyBandDebugCommunicationMessageItem>()
    private val deviceListener = object : IV5GattListener {
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            // viewModelScope runs on the main dispatcher, where LiveData.value may be set.
            viewModelScope.launch {
                addMsg(data.toHexString(), false)
            }
        }
    }

    init {
        device.registerDeviceListener(deviceListener)
    }

    override fun onCleared() {
        device.unregisterDeviceListener(deviceListener)
    }

    fun sendCommand(hexContent: String) {
        viewModelScope.launch {
            (device.gattSession as V5GattSession<*, *, *>).writeForDebug(HexUtil.hexStr2Bytes(hexContent))
            // Logged as sent using the caller's hex string, after the write call returns.
            addMsg(hexContent, true)
        }
    }

    private fun addMsg(hex: String, isSend: Boolean) {
        _msgList.add(PartyBandDebugCommunicationMessageItem(TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")), isSend, hex))
        // A fresh copy each time, so later adds never change a list observers already hold.
        msgList.value = _msgList.toList()
    }

    fun cleanMsg() {
        _msgList.clear()
        msgList.value = _msgList.toList()
    }
}
