/*
 * Backs the detail screen for one slot of a guitar preset on a V5 device. It restores the device,
 * the slot, its saved copy, the channel and the preset id from the SavedStateHandle, then
 * publishes one SlotDetailItem per algorithm of the slot through slotDetailItems. User actions
 * (switch, onSlotValueAdjust) send V5GuitarPresetSlotInfo writes to the device. Value changes
 * reach the list only when the registered GATT listener reports slot info back, and a
 * preset-select report for the same channel emits Exit. The listener is registered at the end of
 * init and removed in onCleared.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.partyband.guitarpreset.widget.UiSlotValue
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.Algorithm
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.SlotChangeEnum
import com.quavorio.v5protocol.bean.devinfofeat.SlotValue
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSlotInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5SlotItem
import com.galsaza.view.pagesmsccontent.showDebugToast

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SlotDetailViewModel(savedState: SavedStateHandle) : ViewModel() {
    private val device: V5Device?
    private var slotItem: V5SlotItem
    private var savedSlotItem: V5SlotItem
    private val chNum: V5ChannelNumber
    private val presetId: Int

    /**
     * With replay 0 and one extra buffer slot, tryEmit from the listener does not suspend, but an
     * event emitted while nothing collects is lost.
     */
    val eventStream = MutableSharedFlow<SDVMEvent>(replay = 0, extraBufferCapacity = 1)

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // viewModelScope runs on the main dispatcher, which the LiveData value writes in
            // handleGuitarPresetSlotInfo need.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.GuitarPresetSlotInfo] as? V5GuitarPresetSlotInfo)?.let { payload-> handleGuitarPresetSlotInfo(payload) }
                (devInfoMap[V5DevInfoFeatID.GuitarPresetSelect] as? V5GuitarPresetSelect)?.let { payload ->
                    if (payload.chNum == chNum) {
                        // Matches only the channel, so a preset-select report for any preset on
                        // this channel closes the screen.
                        eventStream.tryEmit(SDVMEvent.Exit)
                    }
                }
            }
        }
    }

    /**
     * A value is flagged only when the algorithm equals the saved one and the saved list has the
     * same type with a different number. For example, saved gain 5 and current gain 7 gives true.
     * Under any other algorithm every flag is false.
     */
    private fun genUiSlotValueList(allSlotValues: List<SlotValue>, algorithm: Algorithm): List<UiSlotValue> {
        return allSlotValues.map { value ->
            // marks values that differ from the saved slot of the same algorithm
            val isChanged = if (algorithm == savedSlotItem.algorithm) {
                val savedValue = savedSlotItem.valueList?.firstOrNull { it.type == value.type }
                if (savedValue != null) {
                    savedValue.value != value.value
                } else {
                    false
                }
            } else {
                false
            }
            UiSlotValue(value, isChanged)
        }
    }

    val slotDetailItems = MutableLiveData<List<SlotDetailItem>>()

    init {
        // Every key is required; a missing one throws at the !! and the view model is not created.
        val uuid = savedState.get<String>("uuid")!!
        device = DeviceStore.find(uuid) as? V5Device
        slotItem = savedState.get<V5SlotItem>("slotItem")!!
        savedSlotItem = savedState.get<V5SlotItem>("savedSlotItem")!!
        chNum = savedState.get<V5ChannelNumber>("chNum")!!
        // Read as Number, so any numeric type stored under presetId is accepted.
        presetId = savedState.get<Number>("presetId")!!.toInt()
        // Asks the device to apply the slot's first algorithm. The list below then has no selected
        // item, so switch only shows a debug toast until a slot notification selects one.
        if (slotItem.algorithm == null) {
            if (device != null) {
                device.asyncSetDevInfoFeat(V5GuitarPresetSlotInfo(
                    chNum,
                    presetId,
                    SlotChangeEnum.AlgorithmId,
                    slotItem.copy(algorithm = slotItem.slotId.itsAlgorithms().first())
                ))
            }
        }
        // Only the current algorithm gets values; the other items start with empty lists.
        val listData = slotItem.slotId.itsAlgorithms()
            .map {
                if (it == slotItem.algorithm) {
                    SlotDetailItem(
                        genUiSlotValueList(slotItem.valueList ?: listOf(), it),
                        it,
                        true
                    )
                } else SlotDetailItem(
                    listOf(),
                    it,
                    false
                )
            }
        slotDetailItems.value = listData
        // Registered after slotDetailItems has a value, which the !! reads in the handler rely on.
        device?.registerDeviceListener(deviceListener)
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
    }

    fun uiType(): UiAlgorithmType {
        // Falls back to Classic when the slot has no algorithm yet.
        return slotItem.algorithm?.let { it.uiType() }?: UiAlgorithmType.Classic
    }

    private fun handleGuitarPresetSlotInfo(slotInfo: V5GuitarPresetSlotInfo) {
        // Ignores reports for other channels, presets or slots.
        if (slotInfo.chNum != chNum || slotInfo.presetId != presetId) {
            return
        }
        if (slotInfo.slotItem.slotId != this.slotItem.slotId) {
            return
        }
        // needCoverAllValueList is set only when the notification carries the whole slot.
        slotItem = slotItem.copyWith(slotInfo.slotItem, needCoverAllValueList = slotInfo.change == SlotChangeEnum.AllInfo)
        // Failures, such as a report with a null algorithm hitting the !!, are shown as a debug
        // toast and leave the list partly updated.
        runCatching {
            when (slotInfo.change) {
                SlotChangeEnum.AllInfo -> {
                    // Items are mutated in place, then republished as a new list instance holding
                    // the same item objects.
                    slotDetailItems.value!!.forEach { item ->
                        item.isSelect = slotInfo.slotItem.algorithm == item.id
                        val newUiValues = if (item.isSelect) (slotInfo.slotItem.valueList?: listOf())
                            .let { genUiSlotValueList(it, slotInfo.slotItem.algorithm!!) } else listOf()
                        item.uiValues = newUiValues
                    }
                    slotDetailItems.value = slotDetailItems.value!!.toList()
                }
                // Only reported types are replaced. For example, gain 5 and bass 3 with a report
                // of gain 7 become gain 7 and bass 3, and the changed flags are recomputed against
                // the saved slot. Unselected items keep their old values.
                SlotChangeEnum.UserControlInfo -> {
                    slotDetailItems.value!!.forEach { item ->
                        item.isSelect = slotInfo.slotItem.algorithm == item.id
                        if (item.isSelect) {
                            // only modify selected algorithm
                            val newUiValues = item.uiValues
                                .map { it.value }.toMutableList()
                                .also {
                                    it.replaceAll { value ->
                                        slotInfo.slotItem.valueList
                                            ?.firstOrNull { newValue -> newValue.type == value.type }
                                            ?: value
                                    }
                                }
                                .let { list -> genUiSlotValueList(list, slotInfo.slotItem.algorithm!!) }

                            item.uiValues = newUiValues
                        }
                    }
                    slotDetailItems.value = slotDetailItems.value!!.toList()
                }
                else -> {}
            }
        }.onFailure {
            showDebugToast("handle guitar preset slot info error $slotInfo; $it")
        }
    }

    private fun selectedItem(): SlotDetailItem? {
        return slotDetailItems.value?.find { it.isSelect }
    }

    fun switch(targetItem: SlotDetailItem) {
        // return@let leaves only this block, so the method simply ends.
        selectedItem().let { previousSelectedItem ->
            if (previousSelectedItem == null) {
                showDebugToast("there is no selected algorithm $targetItem")
                return@let
            }
            if (targetItem == previousSelectedItem) {
                return@let
            }

            previousSelectedItem.isSelect = false
            targetItem.isSelect = true
            // The selection moves locally before the device confirms it.
            slotDetailItems.value = slotDetailItems.value!!.toList()

            device ?: return@let
            // The change kind depends on the algorithm being left. Leaving Amp or Cab sends
            // ConfigId, anything else sends AlgorithmId. The sent item carries only the slot id
            // and the target algorithm.
            device.asyncSetDevInfoFeat(V5GuitarPresetSlotInfo(
                chNum,
                presetId,
                if (slotItem.algorithm?.let { it.uiType() }.let { it == UiAlgorithmType.Amp || it == UiAlgorithmType.Cab })
                    SlotChangeEnum.ConfigId else SlotChangeEnum.AlgorithmId,
                V5SlotItem(slotItem.slotId, targetItem.id)
            ))
        }
    }

    private var lastUpdateSlotValueTime = 0L

    fun onSlotValueAdjust(value: SlotValue, isMoving: Boolean) {
        // slotItem changes only from device reports, so this compares against the last value the
        // device confirmed.
        val oldValue = slotItem.valueList?.firstOrNull { it.type == value.type }?.value
        if (oldValue == value.value) {
            return
        }
        val now = System.currentTimeMillis()
        // throttle updates while the control is still being moved
        if (!isMoving || now - this.lastUpdateSlotValueTime >= SLOT_UPDATE_MIN_DURATION_MS) {
            // Only the adjusted value is sent, inside a copy of the current slot.
            device?.asyncSetDevInfoFeat(
                V5GuitarPresetSlotInfo(
                chNum, presetId,
                SlotChangeEnum.UserControlInfo,
                slotItem.copy(valueList = listOf(value))
                )
            )
            // The timestamp advances even when there is no device.
            lastUpdateSlotValueTime = now
        }
    }

    companion object {
        private const val SLOT_UPDATE_MIN_DURATION_MS = 100L
    }
}
