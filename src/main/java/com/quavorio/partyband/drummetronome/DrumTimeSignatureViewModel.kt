/*
 * Backs a drum time-signature picker for one V5 device, which it reads from saved state along with
 * the selected type and a playing flag. Choosing a beat or a type rebuilds a LiveData list of
 * selectable types, and a type choice is also sent to the device. If the drums were not already
 * playing, they start on creation and stop in onCleared.
 */
package com.quavorio.partyband.drummetronome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.bean.devinfofeat.Beat
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd

class DrumTimeSignatureViewModel(state: SavedStateHandle) : ViewModel() {

    /**
     * The saved state must hold uuid; if the device is missing or is not a V5Device, this is null
     * and every device call is skipped.
     */
    private val device = DeviceStore.find(state.get<String>("uuid")!!) as? V5Device

    var currentType: V5DrumSequence.Type? = state["type"]
        private set
    private val isPlaying: Boolean = state["isPlaying"] ?: false
    val currentBeat = MutableLiveData(state.get<V5DrumSequence.Type>("type")?.beat)
    val currentBeatTypeStateList = MutableLiveData(genCurrentBeatTypeStateList())

    init {
        if (!isPlaying && device != null) {
            device.asyncSetDevInfoFeat(V5DrumStartEnd(true))
        }
    }

    /**
     * This is null while no beat is set; otherwise it has one entry per type of that beat, and
     * only the entry equal to currentType is flagged.
     */
    private fun genCurrentBeatTypeStateList() =
        currentBeat.value?.let { beat ->
            V5DrumSequence.beatTypes(beat).map {
                DrumTimeSignatureItemState(it, currentType == it)
            }
        }

    fun switchBeat(beat: Beat) {
        // This changes only the shown list, not the device; if currentType is not among the new
        // beat's types, no entry is flagged.
        if (beat === currentBeat.value) return
        currentBeat.value = beat
        currentBeatTypeStateList.value = genCurrentBeatTypeStateList()
    }

    // 切换鼓配置[V5Device]
    fun switchType(type: V5DrumSequence.Type) {
        if (currentType == type) return
        if (isPlaying) {
            device?.asyncSetDevInfoFeat(V5DrumSequence(type))
        } else {
            device?.asyncSetDevInfoFeat(
                V5DrumSequence(type),
                V5DrumStartEnd(true)
            )
        }
        currentType = type
        currentBeatTypeStateList.value = genCurrentBeatTypeStateList()
    }

    override fun onCleared() {
        super.onCleared()
        if (!isPlaying) {
            device?.asyncSetDevInfoFeat(V5DrumStartEnd(false))
        }
    }
}
