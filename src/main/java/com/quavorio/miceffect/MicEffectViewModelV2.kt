/*
 * Mirrors a device's microphone settings (an enabled flag plus volume, bass, treble and echo
 * levels) into one LiveData state and sends new levels back to the device. The device must be
 * assigned before any other member is used. fetchData replaces the whole state, while the
 * listener, once observeDevice has registered it, patches one field per notification. The setters
 * only write to the device, so the state changes only through fetchData or a notification.
 * onCleared removes the listener.
 */
package com.quavorio.miceffect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import kotlinx.coroutines.launch

class MicEffectViewModelV2 : ViewModel() {
    companion object {
        private const val TAG = "MicEffectViewModelV2"
    }

    /**
     * Reading this before it is assigned throws, and onCleared reads it too.
     */
    lateinit var device: OneDevice
    private val deviceListener = object : IOneDeviceListener {
        override fun onGeneralConfigNotify(value: GeneralConfig) {
            super.onGeneralConfigNotify(value)
            Logger.d(TAG, "onGeneralConfigNotify: ${value.type}:${value.intValue()}")
            // viewModelScope runs on the main thread, where assigning a LiveData value directly is
            // allowed.
            viewModelScope.launch {
                // Config types not listed here are ignored.
                when (value.type) {
                    "Mic State" -> {
                        // The non-null assertion holds because uiState starts with a value. The
                        // flag is false only for the all-plugged-out state; any other state value
                        // counts as enabled.
                        uiState.value = uiState.value!!.copy(
                            enable = value.intValue() != MicState.MIC_ALL_PLUG_OUT.stateVal
                        )
                    }

                    "Mic Volume" -> uiState.value =
                        uiState.value!!.copy(volume = value.intValue())

                    "Mic Bass Level" ->
                        uiState.value = uiState.value!!.copy(bassLevel = value.intValue())

                    "Mic Treble Level" ->
                        uiState.value = uiState.value!!.copy(trebleLevel = value.intValue())

                    "Mic Echo Level" ->
                        uiState.value = uiState.value!!.copy(echoLevel = value.intValue())
                }
            }
        }
    }

    /**
     * Placeholder state shown until fetchData succeeds, in the order enable, volume, bass, treble,
     * echo.
     */
    val uiState = MutableLiveData(MicEffectUiState(false, 16, 6, 6, 6))

    // Reads every mic setting in turn and publishes them as one state; any failure leaves the state untouched.
    fun fetchData() {
        viewModelScope.launch {
            try {
                // Each read suspends and runs after the previous one. A null config or a null int
                // value throws here and is caught below.
                val micState = device.syncGetGeneralConfig(
                    GeneralConfigType("Mic State")
                )!!.toIntValue()!!
                val micVolume = device.syncGetGeneralConfig(
                    GeneralConfigType("Mic Volume")
                )!!.toIntValue()!!
                val micBass = device.syncGetGeneralConfig(
                    GeneralConfigType("Mic Bass Level")
                )!!.toIntValue()!!
                val micTreble = device.syncGetGeneralConfig(
                    GeneralConfigType("Mic Treble Level")
                )!!.toIntValue()!!
                val micEcho = device.syncGetGeneralConfig(
                    GeneralConfigType("Mic Echo Level")
                )!!.toIntValue()!!
                uiState.value = MicEffectUiState(
                    enable = micState != MicState.MIC_ALL_PLUG_OUT.stateVal,
                    volume = micVolume,
                    bassLevel = micBass,
                    trebleLevel = micTreble,
                    echoLevel = micEcho
                )
            } catch (e: Exception) {
                // Errors are only printed and are not reported to the UI.
                e.printStackTrace()
            }
        }
    }

    /**
     * Does not touch uiState; the slider keeps its own value until a notification arrives.
     */
    fun setVolume(value: Int) {
        device.setGeneralConfig(
            GeneralConfig(
                "Mic Volume", value
            )
        )
    }

    fun setBass(value: Int) {
        device.setGeneralConfig(
            GeneralConfig(
                "Mic Bass Level", value
            )
        )
    }

    fun setTreble(value: Int) {
        device.setGeneralConfig(
            GeneralConfig(
                "Mic Treble Level", value
            )
        )
    }

    fun setEcho(value: Int) {
        device.setGeneralConfig(
            GeneralConfig(
                "Mic Echo Level", value
            )
        )
    }

    fun observeDevice() {
        // Notifications reach this view model only after this call.
        device.registerDeviceListener(deviceListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the device from calling into a view model whose scope is already
        // cancelled.
        device.unregisterDeviceListener(deviceListener)
    }
}
