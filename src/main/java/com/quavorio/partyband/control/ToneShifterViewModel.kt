/*
 * Holds one device's pitch shift and exchanges it over the device's GATT session. fetchData reads
 * the current pitch once and stores it in both value and initValue. setValue sends each change
 * asynchronously and updates value right away. device must be set before either call.
 */
package com.quavorio.partyband.control

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PitchChange
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import kotlinx.coroutines.launch

class ToneShifterViewModel : ViewModel() {

    lateinit var device: V5Device

    val value = MutableLiveData<Int>(0)
    val initValue = MutableLiveData<Int>()

    fun fetchData() {
        viewModelScope.launch {
            // With no GATT session the block is skipped, pitchChange stays null, and the pitch
            // falls back to 0.
            val pitchChange: V5PitchChange? = (device as V5BaseDevice<*>).gattSession?.let { session ->
                try {
                    val id: V5DevInfoFeatID = v5ClzDevInfoFeatIDMap[V5PitchChange::class]!!
                    val response = session.syncSendCommand(
                        V5GetDeviceInfoCommand(listOf(id)),
                        v5DeviceInfoParser
                    )
                    // Only the first entry of the response is used. A payload of another type
                    // gives null, and an empty list makes first() throw, which the catch logs and
                    // turns into null.
                    val payload = (response.resp as List<*>?)?.first() as IV5Payload?
                    payload as? V5PitchChange
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5PitchChange::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
            value.value = pitchChange?.value ?: 0
            // Copying from value means a failed read also marks 0 as the initial position.
            initValue.value = value.value
        }
    }

    fun setValue(targetValue: Int) {
        // An unchanged pitch returns here, so no command is resent for it.
        if (targetValue == value.value) {
            return
        }
        device.asyncSetDevInfoFeat(V5PitchChange(targetValue))
        // The UI shows the new pitch without waiting for the device to confirm it.
        value.value = targetValue
    }

    fun reset() {
        setValue(0)
    }

}
