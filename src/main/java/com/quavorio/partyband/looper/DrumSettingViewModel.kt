/*
 * Drives a drum or metronome preview on a V5 device, choosing the mode from the saved-state flag
 * isDrum. The init block registers a listener, asks the device for the sequence and tempo of that
 * mode, and starts the preview. Device replies reach onDevFeat and are copied into the LiveData
 * fields, which the UI observes. User actions send set commands: the metronome beat and the bpm
 * update their LiveData at once, while a new drum type shows only after the device reports it
 * back. exitDrumPreview stops the preview, and onCleared removes the listener.
 */
package com.quavorio.partyband.looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.partyband.drummetronome.DrumTimeSignatureItemState
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.Beat
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5WriteRead
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumTempo
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeTempo
import kotlinx.coroutines.launch

class DrumSettingViewModel(state: SavedStateHandle) : ViewModel() {
    /**
     * The !! throws if the uuid is missing. A device that is not a V5Device gives null, and then
     * every device call below is skipped.
     */
    private val device = DeviceStore.find(state.get<String>("uuid")!!) as? V5Device
    /**
     * Drum mode is the default when the flag is absent.
     */
    val isDrum = state.get<Boolean>("isDrum") ?: true
    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            // LiveData.value must be set on the main thread, and viewModelScope dispatches there.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.DrumSequence] as? V5DrumSequence)?.let { data ->
                    drumType.value = data.type
                    // The beat shown resets to the reported type's beat, and drumType is set first
                    // so the rebuilt list checks the new type.
                    drumUiBeat.value = data.type.beat
                    currentDrumStyleList.value = genCurrentBeatTypeStateList(data.type.beat)
                }
                (devInfoMap[V5DevInfoFeatID.DrumTempo] as? V5DrumTempo)?.let { data ->
                    if (isDrum) {
                        // Tempo reports for the other mode are ignored, so bpm always reflects the
                        // active mode.
                        bpm.value = data.value
                    }
                }
                (devInfoMap[V5DevInfoFeatID.MetronomeSequence] as? V5MetronomeSequence)?.let { data ->
                    if (isDrum.not()) {
                        currentMetronomeBeat.value = data.beat
                    }
                }
                (devInfoMap[V5DevInfoFeatID.MetronomeTempo] as? V5MetronomeTempo)?.let { data ->
                    if (isDrum.not()) {
                        bpm.value = data.value
                    }
                }
            }
        }
    }

    /**
     * Style items for the beat shown in the UI, with the item matching drumType checked.
     */
    val currentDrumStyleList = MutableLiveData<List<DrumTimeSignatureItemState>>()
    val drumType = MutableLiveData<V5DrumSequence.Type>()
    /**
     * Beat tab currently shown. It can differ from drumType's beat after switchDrumBeat.
     */
    val drumUiBeat = MutableLiveData<Beat>()
    val currentMetronomeBeat = MutableLiveData<V5MetronomeSequence.MBeat>()
    /**
     * Starts at 0 so the !! in addBpm and subBpm holds before the device replies.
     */
    val bpm = MutableLiveData<Int>(0)
    /**
     * If drumType belongs to another beat, no item comes out checked.
     */
    private fun genCurrentBeatTypeStateList(beat: Beat) = V5DrumSequence.beatTypes(beat).map {
        DrumTimeSignatureItemState(it, drumType.value == it)
    }

    init {
        // Property initializers run in declaration order, so every field above exists before a
        // callback can arrive.
        device?.registerDeviceListener(deviceListener)
        if (isDrum) {
            device?.asyncGetDevInfoFeat(
                V5DevInfoFeatID.DrumSequence,
                V5DevInfoFeatID.DrumTempo,
            )
            device?.asyncSetDevInfoFeat(V5DrumStartEnd(true))
        } else {
            device?.asyncGetDevInfoFeat(
                V5DevInfoFeatID.MetronomeSequence,
                V5DevInfoFeatID.MetronomeTempo,
            )
            device?.asyncSetDevInfoFeat(V5MetronomeStartEnd(true))
        }
    }

    fun switchDrumBeat(beat: Beat) {
        if (beat == drumUiBeat.value) return
        drumUiBeat.value = beat
        currentDrumStyleList.value = genCurrentBeatTypeStateList(beat)
    }

    fun switchDrumType(type: V5DrumSequence.Type) {
        if (drumType.value == type) return
        // drumType is not set here. It and the list change only when the device reports a
        // DrumSequence.
        device?.asyncSetDevInfoFeat(V5DrumSequence(type))
    }

    fun switchMetronomeBeat(beat: V5MetronomeSequence.MBeat) {
        if (currentMetronomeBeat.value == beat) return
        device?.asyncSetDevInfoFeat(V5MetronomeSequence(beat))
        // Set optimistically, without waiting for the device echo.
        currentMetronomeBeat.value = beat
    }

    fun addBpm() {
        // Example: from the initial 0, this gives 1, which setBpm clamps to 30.
        setBpm(bpm.value!! + 1)
    }

    fun subBpm() {
        setBpm(bpm.value!! - 1)
    }

    fun setBpm(value: Int) {
        // The raw value is compared before clamping, so at 240 addBpm passes 241 and 240 is sent
        // again.
        if (bpm.value?.let { value == it } == true) return
        val limitedBpm = value.coerceIn(30, 240)
        val feat: IV5WriteRead = if (isDrum) {
            V5DrumTempo(limitedBpm)
        } else {
            V5MetronomeTempo(limitedBpm)
        }
        device?.asyncSetDevInfoFeat(feat)
        bpm.value = limitedBpm
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
    }

    /**
     * onCleared does not call this, so the preview keeps running unless the UI calls it.
     */
    fun exitDrumPreview() {
        if (isDrum) {
            device?.asyncSetDevInfoFeat(V5DrumStartEnd(false))
        } else {
            device?.asyncSetDevInfoFeat(V5MetronomeStartEnd(false))
        }
    }
}
