/*
 * Builds and tracks the slot list for the save dialog. init must run first, because every other
 * member reads rootVm or items. The slot list and the checked index are rebuilt on each channel
 * switch, and the list is replaced on each check.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber

class SaveToOnDeviceViewModel : ViewModel() {
    private lateinit var rootVm: GuitarPresetViewModel
    val items = MutableLiveData<List<SaveToOnDeviceItem>>()
    val chNum = MutableLiveData<V5ChannelNumber>()

    var current: UiPresetSimpleItem? = null
        private set
    var checkedIndex = -1
        private set


    fun init(rootVm: GuitarPresetViewModel) {
        this.rootVm = rootVm
        current = rootVm.currentUiPreset()
        chNum.value = rootVm.chNum
        buildItems()
    }

    private fun buildItems() {
        // Ids with no matching preset are dropped. For example, ids [4, 9] with 9 unknown give one
        // filled slot, so checkedIndex becomes 1.
        val list = rootVm.onDevicePresetIds[chNum.value]?.map {
            val s = rootVm.uiPresetSimpleList.value?.find { r -> r.presetId == it }
            s?.let { it1 -> SaveToOnDeviceItem(s) }
        }?.filterNotNull()?.toMutableList() ?: arrayListOf()
        // Pad to six slots; the first empty slot is checked, or the first slot when full
        if (list.size < 6) {
            checkedIndex = list.size
            while (list.size < 6) {
                list.add(SaveToOnDeviceItem())
            }
        } else {
            // With six or more filled slots the list stays unpadded and may hold more than six.
            checkedIndex = 0
        }

        list[checkedIndex].isChecked = true
        items.value = list
    }

    fun check(index: Int) {
        val value = items.value
        val list = value?.toMutableList() ?: arrayListOf()
        // Copies are stored rather than mutated in place, so observers receive new item objects.
        // The index must lie inside the list.
        list[checkedIndex] = list[checkedIndex].copy(isChecked = false)
        list[index] = list[index].copy(isChecked = true)
        checkedIndex = index
        items.value = list
    }

    fun checkedPresetId(): Int? {
        // Null when the checked slot is empty.
        return items.value!![checkedIndex].uiPresetSimple?.presetId
    }

    fun switchChannel(chNum: V5ChannelNumber) {
        this.chNum.value = chNum
        buildItems()
    }
}
