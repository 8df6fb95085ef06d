/*
 * Presents one guitar preset as eight per-slot LiveData items plus a changed flag, reading the
 * saved and preview copies that the root view model holds under this page's preset id. A refresh
 * runs after a fetch through the root view model returns a non-null result. It also runs whenever
 * the root event stream reports an init or preview update for the same preset. Each refresh maps
 * every preview slot to its LiveData, marks the slots that differ from the saved copy and reports
 * the overall edit state back to the root. Bypass changes go to the device as a slot-info message.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.v5protocol.bean.devinfofeat.SlotChangeEnum
import com.quavorio.v5protocol.bean.devinfofeat.SlotId
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSlotInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SlotItem

import kotlinx.coroutines.launch

class GuitarPresetPageViewModel(
    private val rootVm: GuitarPresetViewModel,
    private val presetId: Int,
    private val savedState: SavedStateHandle
) : ViewModel() {

    val slotNoiseGate = MutableLiveData<UiMiniSlotItem?>()
    val slotCompressor = MutableLiveData<UiMiniSlotItem?>()
    val slotWah = MutableLiveData<UiMiniSlotItem?>()
    val slotAmp = MutableLiveData<UiMiniSlotItem?>()
    val slotCab = MutableLiveData<UiMiniSlotItem?>()
    val slotMod = MutableLiveData<UiMiniSlotItem?>()
    val slotDelay = MutableLiveData<UiMiniSlotItem?>()
    val slotReverb = MutableLiveData<UiMiniSlotItem?>()

    /**
     * True when the preview preset differs from the saved one; it starts false, before any
     * refresh.
     */
    val anySlotChanged = MutableLiveData<Boolean>(false)

    /**
     * 设备上已保存的
     */
    private val savedPresetInfo: V5GuitarPresetInfo?
        get() {
            return rootVm.savedPresetInfos[presetId]
        }

    /**
     * 目前手机上看到的
     */
    private val previewPresetInfo: V5GuitarPresetInfo?
        get() {
            return rootVm.previewPresetInfos[presetId]
        }

    init {
        viewModelScope.launch {
            // Collects for the life of viewModelScope; other event types and events for other
            // preset ids are ignored.
            rootVm.eventStream.collect() {
                val eventId = when (it) {
                    is GPVMEvent.InitPresetUpdate -> it.presetId
                    is GPVMEvent.PreviewPresetUpdate -> it.presetId
                    else -> null
                }

                if (eventId != null && presetId == eventId) {
                    updatePresetInfo()
                }

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun fetchPreset() {
        viewModelScope.launch {
            val result = rootVm.fetchPreset(presetId)

            // A null fetch result leaves all LiveData untouched.
            result?.let {
                updatePresetInfo()
            }
        }
    }

    private fun updatePresetInfo() {
        // With no preview copy, no slot LiveData is updated, but the flag below is still
        // recomputed.
        previewPresetInfo?.slots?.forEach() { updateUiSlotItem(it) }
        // Compares the whole presets with equals: a missing saved copy beside an existing preview
        // gives true, and two missing copies give false.
        anySlotChanged.value = previewPresetInfo != savedPresetInfo
        rootVm.setEditing(anySlotChanged.value ?: false)
    }

    private fun updateUiSlotItem(intactSlotItem: V5SlotItem) {
        val slotItem =
            when (intactSlotItem.slotId) {
                SlotId.Fx1 -> slotNoiseGate
                SlotId.Fx2 -> slotCompressor
                SlotId.Fx3 -> slotWah
                SlotId.Amp -> slotAmp
                SlotId.Cab -> slotCab
                SlotId.Mod -> slotMod
                SlotId.Delay -> slotDelay
                SlotId.Reverb -> slotReverb
            }

        // A slot counts as changed when the saved preset has no slot with this id, or its slot is
        // not equal to the preview slot.
        slotItem.value = intactSlotItem.toUiMiniSlotItem(deviceSlot(intactSlotItem.slotId) != intactSlotItem)
    }

    private fun deviceSlot(id: SlotId): V5SlotItem? {
        val deviceSlots = savedPresetInfo?.slots
        return deviceSlots?.firstOrNull { it.slotId == id }
    }

    private fun previewSlot(id: SlotId): V5SlotItem? {
        return previewPresetInfo?.slots?.firstOrNull { it.slotId == id }
    }

    fun findSavedSlotItem(slotId: SlotId): V5SlotItem? {
        return savedPresetInfo?.slots?.firstOrNull { it.slotId == slotId }
    }

    fun setSlotByPass(slotItem: V5SlotItem, isBypass: Boolean) {
        // Nothing is sent for a slot without an algorithm or when the requested bypass state
        // matches the current one; the message is also dropped when rootVm.device is null.
        slotItem.algorithm?.let {
            if (slotItem.isBypass != isBypass) {
                V5GuitarPresetSlotInfo(
                    rootVm.chNum,
                    presetId,
                    SlotChangeEnum.BypassStatus,
                    slotItem.copy(isBypass = isBypass)
                ).let {
                    rootVm.device?.asyncSetDevInfoFeat(it)
                }
            }
        }
    }
}
