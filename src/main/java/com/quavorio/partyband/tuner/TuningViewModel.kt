/*
 * Loads a device's tuner string setting once and keeps it as observable state for the tuning
 * screen. On creation it asks the device over its GATT session for the tuner string feature and
 * publishes the string it gets. Later choices are sent to the device and published at once,
 * without waiting for a reply.
 */
package com.quavorio.partyband.tuner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import kotlinx.coroutines.launch

class TuningViewModel(
    savedState: SavedStateHandle
) : ViewModel() {
    /**
     * A uuid extra is required, because the non-null assertion throws when it is absent.
     */
    val device: V5Device? = DeviceStore.find(savedState.get<String>("uuid")!!) as? V5Device
    val string = MutableLiveData<V5TunerString.TString>()

    init {
        viewModelScope.launch {
            // With no device or no GATT session, nothing is published and the screen shows no
            // rows.
            val device = this@TuningViewModel.device ?: return@launch
            val gatt = device.gattSession ?: run {
                return@launch
            }
            // A failed request or parse is logged and treated as if nothing came back.
            val stringFeat = try {
                gatt
                    .syncSendCommand(V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[V5TunerString::class]!!)), v5DeviceInfoParser)
                    .resp
                    ?.first() as? V5TunerString
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${V5TunerString::class},${e.stackTraceToString()}"
                )
                null
            }

            if(stringFeat != null){
                val _string = stringFeat.string
                if(_string != null){
                    string.value = _string
                }
            }
        }
    }

    fun changeString(str: V5TunerString.TString) {
        // Choosing the string that is already current sends nothing.
        if (str == string.value) return
        device?.asyncSetDevInfoFeat(V5TunerString(str))
        // The new value is published without waiting for the device to confirm it.
        string.value = str
    }
}
