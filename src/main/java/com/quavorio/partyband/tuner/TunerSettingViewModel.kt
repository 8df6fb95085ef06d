/*
 * Keeps the tuner settings for one V5 device, chosen by the saved "uuid", and exposes them as
 * LiveData. Creating it registers a GATT listener and requests four tuner features. Device replies
 * reach onDevFeat and are copied into the matching LiveData. The sound effect switch is stored
 * only in SPUtils preferences. The listener is removed in onCleared.
 */
package com.quavorio.partyband.tuner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.SPUtils
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerChromaticTuning
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo

import kotlinx.coroutines.launch

class TunerSettingViewModel(savedState: SavedStateHandle) : ViewModel() {

    /**
     * The !! throws if "uuid" is missing; a device that is not a V5Device leaves this null, and
     * then every device call below does nothing.
     */
    val device: V5Device? = DeviceStore.find(savedState.get<String>("uuid")!!) as? V5Device

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Values are set inside viewModelScope so LiveData.value is assigned on the main
            // thread; features absent from the map keep their current values.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.TunerBassMode] as? V5TunerBassMode)?.let { instrument.value = it.mode }
                (devInfoMap[V5DevInfoFeatID.TunerString] as? V5TunerString)?.let { customizeTuning.value = it.string }
                (devInfoMap[V5DevInfoFeatID.TunerTempo] as? V5TunerTempo)?.let { referencePitch.value = it }
                (devInfoMap[V5DevInfoFeatID.TunerChromaticTuning] as? V5TunerChromaticTuning)?.let { chromaticTuningSwitch.value = it.isOn }
            }
        }
    }

    val instrument = MutableLiveData<V5TunerBassMode.Mode>()
    val customizeTuning = MutableLiveData<V5TunerString.TString>()
    val referencePitch = MutableLiveData<V5TunerTempo>()
    val soundEffectSwitch =
        MutableLiveData(
            SPUtils.getInstance().getBoolean(
                SOUND_EFFECT_KEY, true
            )
        )
    val chromaticTuningSwitch = MutableLiveData(false)

    /**
     * This block stays below the LiveData fields because Kotlin runs initializers in order, so the
     * listener is registered only once they exist.
     */
    init {
        device?.let {
            device.registerDeviceListener(deviceListener)
        }
        device?.asyncGetDevInfoFeat(
            V5DevInfoFeatID.TunerBassMode,
            V5DevInfoFeatID.TunerString,
            V5DevInfoFeatID.TunerTempo,
            V5DevInfoFeatID.TunerChromaticTuning,
        )
    }


    fun setSoundEffect(isOn: Boolean) {
        if (soundEffectSwitch.value == isOn) return
        SPUtils.getInstance().put(SOUND_EFFECT_KEY, isOn)
        soundEffectSwitch.value = isOn
    }

    fun setChromaticTuning(isOn: Boolean) {
        if (chromaticTuningSwitch.value == isOn) return
        // The switch is not set here; it changes only when the device reports TunerChromaticTuning
        // back through onDevFeat.
        device?.asyncSetDevInfoFeat(V5TunerChromaticTuning(isOn))
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
    }

    companion object {
        const val SOUND_EFFECT_KEY = "inTuneSoundEffectKey"
    }
}
