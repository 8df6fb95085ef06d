/*
 * Keeps per-channel lists of the guitar presets stored on a connected V5 device, and lets the user
 * replace, add, reorder and remove them. On creation it fetches the preset catalogue and the genre
 * list in one synchronous command. It then queries each channel's selected preset and preset id
 * list. Those replies arrive through deviceListener, which fills devicePresetIds and
 * selectedPresetId and rebuilds _items via reloadChannelItems. Each channel holds MAX_PRESET_COUNT
 * rows, padded with empty rows, and items publishes the shown channel's list. Choices that need
 * the UI go out on eventStream with a CompletableDeferred that the UI completes, and edits are
 * written back with submitUiPresetIds.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetAllSimpleInfoList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteListQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOnProductList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelectQuery
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.galsaza.view.pagesmsccontent.showDebugToast
import com.galsaza.view.pagesmsccontent.showToast
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OnDevicePresetViewModel(savedState: SavedStateHandle) : ViewModel() {

    /**
     * The "uuid" entry must be in saved state or `!!` throws during construction. A found device
     * that is not a V5Device leaves this null, and every `device?.` call below is then skipped.
     */
    val device: V5Device? = DeviceStore.find(savedState.get<String>("uuid")!!) as? V5Device
    /**
     * Decides which _items list is published to items, and which key the product-list payload is
     * stored under.
     */
    val chNum = MutableLiveData(V5ChannelNumber.CH1)
    val uiState = MutableLiveData(UiState())
    /**
     * After switchCh or reloadChannelItems this holds the same list object as _items for the shown
     * channel. In-place changes to rows are therefore visible here, and `items.value =
     * items.value` is used only to notify observers.
     */
    val items = MutableLiveData<List<UiOnDevicePresetItem>>(emptyList<UiOnDevicePresetItem>())
    private val _items =
        mutableMapOf<V5ChannelNumber, MutableList<UiOnDevicePresetItem>>()

    /**
     * Each event carries a CompletableDeferred that the collector completes with the user's
     * answer, while the emitting coroutine waits on it; the buffer lets tryEmit be called without
     * suspending.
     */
    val eventStream = MutableSharedFlow<OPVMEvent>(extraBufferCapacity = 1)

    /**
     * The catalogue that rows resolve against by presetId; an id not found here produces no row.
     */
    var presets: List<GuitarPresetSimpleInfo> = mutableListOf()
        private set
    var genreList: List<V5GuitarPresetGenreList.Genre> = emptyList()
        private set
    /**
     * Preset ids per channel, in device order; an id's position becomes its row position.
     */
    private val devicePresetIds = mutableMapOf<V5ChannelNumber, MutableList<Int>>()
    private val selectedPresetId = mutableMapOf<V5ChannelNumber, Int>()

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean,
        ) {
            super.onDevFeat(devInfoMap, isNotify)
            // Each payload type in the map is handled on its own, so a single callback can rebuild
            // the rows up to three times.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.GuitarPresetSelect]
                        as? V5GuitarPresetSelect)?.let {
                    selectedPresetId[it.chNum] = it.presetId
                    reloadChannelItems()
                }
                (devInfoMap[V5DevInfoFeatID.GuitarPresetOnProductList]
                        as? V5GuitarPresetOnProductList)?.let {
                    // This payload carries no channel here, so it is stored under the channel
                    // currently shown.
                    devicePresetIds[chNum.value!!] =
                        it.presetIds.toMutableList()
                    reloadChannelItems()
                }
                (devInfoMap[V5DevInfoFeatID.GuitarPresetMyFavoriteList]
                        as? V5GuitarPresetMyFavoriteList)?.let {
                    devicePresetIds[it.chNum] = it.presetIds.toMutableList()
                    reloadChannelItems()
                }
            }
        }
    }

    init {
        // get preset detail
        viewModelScope.launch {
            // Any exception, including the two thrown below when a part is missing, stops setup
            // and shows a debug toast; the follow-up queries are then never sent and the lists
            // stay empty.
            runCatching {
                // 注意！一定要先拿到ALL SIMPLE INFO，再去GET ON PRODUCT LIST
                val infoPair: Pair<V5GuitarPresetAllSimpleInfoList?, V5GuitarPresetGenreList?>? =
                    device?.gattSession?.let { session ->
                        try {
                            // Both features are requested in one command and read back by
                            // position, so index 0 must stay the catalogue and index 1 the genres.
                            val resp = session.syncSendCommand(
                                V5GetDeviceInfoCommand(
                                    listOf(
                                        v5ClzDevInfoFeatIDMap[V5GuitarPresetAllSimpleInfoList::class]!!,
                                        v5ClzDevInfoFeatIDMap[V5GuitarPresetGenreList::class]!!,
                                    )
                                ),
                                v5DeviceInfoParser,
                            ).resp
                            if (resp != null) {
                                Pair(
                                    resp.getOrNull(0) as? V5GuitarPresetAllSimpleInfoList,
                                    resp.getOrNull(1) as? V5GuitarPresetGenreList,
                                )
                            } else {
                                Pair(null, null)
                            }
                        } catch (e: Exception) {
                            Logger.e(
                                "V5GattSession",
                                "parse 2 device info feature data exception ${V5GuitarPresetAllSimpleInfoList::class} , ${V5GuitarPresetGenreList::class} , ${e.stackTraceToString()}"
                            )
                            Pair(null, null)
                        }
                    }
                // Also thrown when there is no device or session, because infoPair is then null.
                presets = infoPair?.first?.list
                    ?: throw Exception("V5GuitarPresetAllSimpleInfoList fail.")
                genreList = infoPair?.second?.genres
                    ?: throw Exception("V5GuitarPresetGenreList fail.")
                // Trio devices are queried for selection and favourite list on CH1 and CH3; other
                // devices for the CH1 selection and the product list. The answers arrive through
                // deviceListener.
                if (device?.isTrio == true) {
                    device.asyncSetDevInfoFeat(
                        V5GuitarPresetSelectQuery(V5ChannelNumber.CH1),
                        V5GuitarPresetSelectQuery(V5ChannelNumber.CH3),
                        V5GuitarPresetMyFavoriteListQuery(V5ChannelNumber.CH1),
                        V5GuitarPresetMyFavoriteListQuery(V5ChannelNumber.CH3),
                    )
                } else {
                    device?.asyncSetDevInfoFeat(V5GuitarPresetSelectQuery(V5ChannelNumber.CH1))
                    device?.asyncGetDevInfoFeat(V5DevInfoFeatID.GuitarPresetOnProductList)
                }
            }.onFailure {
                showDebugToast("data fail. $it")
            }
        }
        // Paired with the unregister in onCleared so the listener does not outlive the ViewModel.
        device?.registerDeviceListener(deviceListener)
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
    }

    /**
     * Selecting the shown channel does nothing; a channel never loaded publishes null.
     */
    fun switchCh(cn: V5ChannelNumber) {
        if (chNum.value == cn) return
        chNum.value = cn
        items.value = _items[cn]
    }

    /**
     * Rebuilds every channel from device data, discarding row types and unsaved reorders. Example:
     * ids [4, 9] with only 4 in presets gives one Normal row for 4 plus five NormalEmpty rows.
     * With more than six ids the empty count is negative and no padding is added.
     */
    private fun reloadChannelItems() {
        devicePresetIds.forEach { (cn, presetIds) ->
            val presetItems = mutableListOf<UiOnDevicePresetItem>()
            presetIds.forEach {
                presets.firstOrNull { p -> p.presetId == it }?.let { p ->
                    presetItems += UiOnDevicePresetItem(
                        type = UiOnDevicePresetItem.Type.Normal,

                        isInUse = p.presetId == selectedPresetId[cn],
                        name = p.name,
                        presetId = p.presetId,
                    )
                }
            }
            val presetItemsEmptyCount = MAX_PRESET_COUNT - presetItems.size
            for (i in 0 until presetItemsEmptyCount) {
                presetItems += UiOnDevicePresetItem(
                    type = UiOnDevicePresetItem.Type.NormalEmpty,
                    isInUse = false,
                    name = null,
                    presetId = null,
                )
            }
            _items[cn] = presetItems
        }
        // A shown channel with no ids yet publishes an empty list.
        items.value = _items[chNum.value] ?: emptyList()
    }

    /**
     * Outside edit mode a tap enters it; inside, a tap saves only when saveEnable is set, which
     * removeCheckedPresets does.
     */
    fun editSaveActionTap() {
        val ui_s = uiState.value ?: return
        if (ui_s.isEditing && !ui_s.saveEnable) return
        if (ui_s.isEditing) {
            // do save
            submitUiPresetIds()
            uiState.value = ui_s.copy(isEditing = false)
        } else {
            // Converts rows in every channel, not just the shown one, so switching channels while
            // editing keeps the edit look.
            _items.values.forEach {
                it.forEach { item ->
                    item.apply {
                        when (type) {
                            UiOnDevicePresetItem.Type.Normal ->
                                type = UiOnDevicePresetItem.Type.Editing
                            UiOnDevicePresetItem.Type.NormalEmpty ->
                                type = UiOnDevicePresetItem.Type.EditingEmpty
                            else -> {}
                        }
                    }
                }
            }
            items.value = items.value
            uiState.value = ui_s.copy(isEditing = true, saveEnable = false)
        }
    }

    /**
     * Exchanges the two positions in place in the shown channel's list, for example rows 0 and 2,
     * leaving row 1 where it is. Nothing is sent to the device here.
     */
    fun onReSorting(from: Int, to: Int) {
        _items[chNum.value]?.let { Collections.swap(it, from, to) }
    }

    /**
     * Empty rows are dropped, so the order of the filled rows becomes the device order. Trio
     * devices get one favourite list per channel; others get a product list with no channel for
     * each map entry.
     */
    fun submitUiPresetIds() {
        _items.forEach { (cn, itemList) ->
            if (device?.isTrio == true)
                device.asyncSetDevInfoFeat(
                    V5GuitarPresetMyFavoriteList(
                        cn,
                        itemList.mapNotNull { it.presetId }.toMutableList(),
                    ),
                )
            else
                device?.asyncSetDevInfoFeat(
                    V5GuitarPresetOnProductList(
                        itemList.mapNotNull { it.presetId }.toMutableList(),
                    ),
                )
        }
    }

    /**
     * The remove button shows while any row in any channel is checked.
     */
    private fun afterItemEditingCheckChanged() {
        items.value = items.value
        val hasChecked = _items.values.any {
            it.any { i -> i.type == UiOnDevicePresetItem.Type.EditingChecked }
        }
        uiState.value?.let {
            uiState.value = it.copy(showRemoveBtn = hasChecked)
        }
    }

    fun onItemClick(item: UiOnDevicePresetItem) {
        when (item.type) {
            UiOnDevicePresetItem.Type.Normal -> {
                viewModelScope.launch {
                    val deferred = CompletableDeferred<GuitarPresetSimpleInfo?>()
                    // -1 stands in when the row has no id. The UI completes the deferred with the
                    // chosen preset, or with null to cancel.
                    eventStream.tryEmit(OPVMEvent.ReplacePreset(currentPresetId = item.presetId ?: -1, onNewPreset = deferred))
                    val newSelectedPresetInfo = deferred.await()
                    if (newSelectedPresetInfo != null) {
                        // Picking the same preset sends nothing. If the replaced row was in use,
                        // the current channel's selection is also set to the new id.
                        if (newSelectedPresetInfo.presetId != item.presetId) {
                            item.presetId = newSelectedPresetInfo.presetId
                            item.name = newSelectedPresetInfo.name
                            submitUiPresetIds()

                            if (item.isInUse == true) {
                                device?.asyncSetDevInfoFeat(
                                    V5GuitarPresetSelect(chNum.value!!, newSelectedPresetInfo.presetId)
                                )
                            }
                        }
                    }
                }
            }

            UiOnDevicePresetItem.Type.NormalEmpty -> {
                viewModelScope.launch {
                    val deferred = CompletableDeferred<GuitarPresetSimpleInfo?>()
                    eventStream.tryEmit(OPVMEvent.AddPreset(deferred))
                    val selectedPresetInfo = deferred.await()
                    if (selectedPresetInfo != null) {
                        item.type = UiOnDevicePresetItem.Type.Normal
                        // The new row counts as in use when the picked preset is already the
                        // selected one on this channel.
                        item.isInUse = (selectedPresetId[chNum.value] == selectedPresetInfo.presetId)
                        item.name = selectedPresetInfo.name
                        item.presetId = selectedPresetInfo.presetId
                        submitUiPresetIds()
                    }
                }
            }

            UiOnDevicePresetItem.Type.Editing -> {
                // An in-use row cannot be checked for removal.
                if (item.isInUse == true) {
                    showToast(Utils.getApp().getString(R.string.this_preset_is_in))
                    return
                }
                item.type = UiOnDevicePresetItem.Type.EditingChecked
                afterItemEditingCheckChanged()
            }

            UiOnDevicePresetItem.Type.EditingChecked -> {
                item.type = UiOnDevicePresetItem.Type.Editing
                afterItemEditingCheckChanged()
            }

            // Empty slots ignore taps while editing.
            UiOnDevicePresetItem.Type.EditingEmpty -> { }
        }
    }

    fun removeCheckedPresets() {
        // Every channel is checked before anything is removed. The checked count must be below
        // both the device id count and the filled-row count, or the whole removal stops. Example:
        // 3 ids and 3 filled rows with 3 checked is blocked, while 2 checked passes. Channels
        // whose rows are all empty are skipped.
        _items.forEach { (cn, itemList) ->
            val checkedItems = itemList
                .filter { it.type == UiOnDevicePresetItem.Type.EditingChecked }
            val socPresetItemCount = itemList.filter {
                it.type != UiOnDevicePresetItem.Type.EditingEmpty
            }.size
            if (socPresetItemCount > 0) {
                // at least one preset has to stay on each channel
                if (!(checkedItems.size < devicePresetIds[cn]?.size ?: 0 &&
                    checkedItems.size < socPresetItemCount)
                ) {
                    showToast(Utils.getApp().getString(R.string.the_minimum_number_of))
                    return
                }
            }
        }
        // Rows are removed only when the UI answers true; null or false leaves them.
        viewModelScope.launch {
            val deferred = CompletableDeferred<Boolean?>()
            eventStream.tryEmit(OPVMEvent.RemovePreset(deferred))
            if (deferred.await() == true) {
                _items.forEach { (cn, itemList) ->
                    itemList.removeIf { it.type == UiOnDevicePresetItem.Type.EditingChecked }

                    // Refills with EditingEmpty so the channel stays in edit mode at six rows.
                    // Removal is local until saveEnable lets the next editSaveActionTap submit it.
                    while (itemList.size < MAX_PRESET_COUNT) {
                        itemList += UiOnDevicePresetItem(
                            type = UiOnDevicePresetItem.Type.EditingEmpty,
                            isInUse = false,
                            name = null,
                            presetId = null,
                        )
                    }
                }
                items.value = items.value

                uiState.value?.let {
                    uiState.value = it.copy(saveEnable = true, showRemoveBtn = false)
                }
            }
        }
    }

    /**
     * Discards edits by rebuilding from the last device data, and leaves edit mode with a fresh
     * UiState.
     */
    fun restoreEdit() {
        reloadChannelItems()
        uiState.value = UiState()
    }

    companion object {
        /**
         * Rows per channel; lists are padded with empty rows up to this size.
         */
        const val MAX_PRESET_COUNT = 6
    }
}
