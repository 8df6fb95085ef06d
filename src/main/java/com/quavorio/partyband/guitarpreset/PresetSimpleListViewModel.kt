/*
 * Holds the dialog's selection state: every preset wrapped with a selected flag, the genre items
 * with a leading all-genres entry, and the list currently shown. Selection lives in mutable
 * isSelect flags on shared item objects, so changing genre keeps the selected preset; after each
 * change a copied list is posted so LiveData observers receive a new instance.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList

class PresetSimpleListViewModel(saveState: SavedStateHandle) : ViewModel() {

    val genreList: MutableLiveData<List<UiGenreItem>>

    /**
     * Forced at construction by currentGenrePresetList. A preset starts selected when its presetId
     * equals the saved selectedPresetId; a missing argument gives an empty list.
     */
    private val allPresetList: List<UiPresetItem> by lazy {
        val allSimplePresets =
            saveState.get<List<GuitarPresetSimpleInfo>>("allSimplePresets")
                ?: emptyList()
        val selectedPresetId =
            saveState.get<Int?>("selectedPresetId")//当前预设id
        allSimplePresets.map { UiPresetItem(it, it.presetId == selectedPresetId) }
    }

    val currentGenrePresetList = MutableLiveData(allPresetList)//要展示的预设列表

    init {
        val genreList =
            saveState.get<List<V5GuitarPresetGenreList.Genre>>("genreList") ?: emptyList()
        // The leading item with a null genre stands for all genres and starts selected, giving
        // switchGenre a selected entry to compare against.
        this.genreList = MutableLiveData(listOf(UiGenreItem(null, true)) + genreList.map {
            UiGenreItem(
                it,
                false
            )
        })
    }

    fun selectedPreset(): GuitarPresetSimpleInfo? {
        // Searches all presets, not only the filtered list, so a selection hidden by the current
        // genre is still returned.
        return allPresetList.find { it.isSelect }?.preset
    }

    fun switchGenre(item: UiGenreItem) {
        // Compares genres rather than item objects; tapping the active genre changes nothing, and
        // neither does any tap when no genre is selected.
        genreList.value?.find { it.isSelect }?.let { old ->
            if (old.genre != item.genre) {
                old.isSelect = false
                item.isSelect = true
                //重新提交一个新的，否则不生效
                genreList.value = genreList.value!!.toList()
                if (item.genre == null) {
                    //全部类型，直接重置为总预设列表
                    currentGenrePresetList.value = allPresetList
                } else {
                    // Example: presets with genre ids 1, 2, 1 and an item with id 1 give the first
                    // and third presets, each keeping its isSelect flag.
                    currentGenrePresetList.value =
                        allPresetList.filter { it.preset.genre == item.genre.id }
                }
            }
        }
    }

    fun switchPreset(item: UiPresetItem) {
        // Clears the old flag across all presets, so a selection hidden by the current filter is
        // cleared too.
        allPresetList.find { it.isSelect }?.isSelect = false
        item.isSelect = true
        // Posts a copy of the visible list so observers receive a new list instance.
        currentGenrePresetList.value = currentGenrePresetList.value?.toList() ?: emptyList()
    }
}
