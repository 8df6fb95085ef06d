/*
 * Keeps the pitch being edited as LiveData and turns each control action into a new state. device
 * and initValue must be set before load runs, because load seeds the state from initValue. After
 * that, setValue, reset, add and sub replace the state within 4200..4600.
 */
package com.quavorio.partyband.tuner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo

class TunerPitchViewModel : ViewModel() {

    lateinit var device: V5Device
    lateinit var initValue: V5TunerTempo

    val valueState = MutableLiveData<TunerPitchValueState>()

    fun load() {
        // Opening at 4410 marks the state as changed at once, because the comparison is with 4400.
        valueState.value = TunerPitchValueState("${initValue.hzFloat()}Hz", initValue.hzInt != 4400, initValue)
    }

    fun done() {
        val tmp = valueState.value?.value
        if (tmp != null) {
            // Moving from 4400 to 4401 and back to 4400 sends nothing to the device.
            if (tmp.hzInt != initValue.hzInt) {
                device.asyncSetDevInfoFeat(tmp)
            }
        }
    }

    fun setValue(targetValue: Int) {
        // Stepping with add at 4600 asks for 4601, so the call returns and the state stays at
        // 4600.
        if (targetValue > 4600 || targetValue < 4200) {
            return
        }
        val tmpValue = V5TunerTempo(targetValue)
        valueState.value =
                TunerPitchValueState("${tmpValue.hzFloat()}Hz", targetValue != 4400, tmpValue)
    }

    fun reset(){
        setValue(4400)
    }

    fun add(){
        // The !! needs a state to exist, so load must have run first.
        setValue(valueState.value!!.value.hzInt+1)
    }

    fun sub(){
        setValue(valueState.value!!.value.hzInt-1)
    }
}
