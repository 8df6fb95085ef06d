/*
 * Holds the pitch shift the dialog shows and writes changes to the device. setPitch passes on only
 * a value that differs from the current one: it goes to the device info and a settings report,
 * then is published. fetchData loads the device's pitch, or 0 with no device, into both LiveData
 * values.
 */
package com.quavorio.partybox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.OneDevice
import com.quavorio.partybox.reportSetting
import kotlinx.coroutines.launch
import com.quavorio.partybox.SettingItem

class PBU2PitchShifterViewModel() : ViewModel() {
    private val pitchValue = MutableLiveData<Int>(0)
    private val displayValue = MutableLiveData<Int>()

    private var device: OneDevice? = null

    fun getDisplayValue(): MutableLiveData<Int> = displayValue

    fun resetPitch() {
        setPitch(0)
    }

    fun setDevice(device: OneDevice?) {
        this.device = device
    }



    fun getPitchValue(): MutableLiveData<Int> = pitchValue
    fun getDevice(): OneDevice? = device


    fun setPitch(targetValue: Int) {
        // The pitch starts at 0, so resetting at 0 or repeating a value sends nothing to the
        // device.
        if (targetValue != pitchValue.value) {
            device?.getMergedInfoB()?.setPitchShift(targetValue)
            device?.let {
                it.reportSetting(SettingItem("Pitch Shift", targetValue))
            }
            pitchValue.value = targetValue
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            val value = getDevice()?.let { device ->
                device.getMergedInfoB()
            }?.getPitchShift() ?: 0
            getPitchValue().value = value
            getDisplayValue().value = getPitchValue().value
        }
    }
}
