/*
 * Mirrors one device channel's guitar presets for a screen: a preset list with genres and
 * on-device flags, the selected preset, and two full-info maps, a saved copy and an editable
 * preview copy. The init coroutine fetches the lists, the current selection and the on-device id
 * lists, and only then registers a device listener. Later notifications reach the handle methods
 * through handleDevFeatures, and those methods update the lists and maps and emit GPVMEvents. The
 * action methods do not edit the preset lists. They send requests through asyncSetDevInfoFeat, and
 * the local state changes when the matching notification comes back.
 */
package com.quavorio.partyband.guitarpreset

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.SlotChangeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetAllSimpleInfoList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteListQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOnProductList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOperationEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelectQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSlotInfo
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.galsaza.view.pagesmsccontent.showDebugToast
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * uuid is looked up in DeviceStore, and chNum selects which channel's select, operation and slot
 * notifications this instance acts on; payloads for other channels are returned from early.
 */
class GuitarPresetViewModel(
    val uuid: String,
    val chNum: V5ChannelNumber,
) : ViewModel() {
    /**
     * TAG is used for logging; the key names a preference flag read and written in
     * saveToOnDeviceCurrent.
     */
    companion object {
        const val TAG = "GuitarPresetViewModel"
        const val SP_KEY_ADD_FAVORITE_PRESET_FIRST_TIME = "SP_KEY_ADD_FAVORITE_PRESET_FIRST_TIME"
    }

    /**
     * Null when the uuid is unknown or the device is not a V5Device; every request below is then
     * skipped through the safe calls, and init fails at its first check.
     */
    val device = DeviceStore.find(uuid) as? V5Device
    val uiPresetSimpleList = MutableLiveData<List<UiPresetSimpleItem>>()
    /**
     * Position of the selected preset in uiPresetSimpleList; currentUiPreset() resolves it, so it
     * must be updated together with currentUiPreset.
     */
    val currentUiPresetIndex = MutableLiveData<Int>()
    val currentUiPreset = MutableLiveData<UiPresetSimpleItem>()
    private var _genreList: List<V5GuitarPresetGenreList.Genre> = emptyList()
    val genreList: List<V5GuitarPresetGenreList.Genre>
        get() = _genreList

    /**
     * For trio devices, init fills the CH1 and CH3 favourite lists. Otherwise only this instance's
     * chNum gets the on-product list. The isOnDevice flag reads only the CH1 and CH3 entries.
     */
    val onDevicePresetIds = mutableMapOf<V5ChannelNumber, MutableList<Int>>()

    private var _presetSimpleList: MutableList<GuitarPresetSimpleInfo> = mutableListOf()
    val presetSimpleList: List<GuitarPresetSimpleInfo>
        get() = _presetSimpleList

    /**
     * Keyed by preset id. The saved entry is what the device reports as stored, and the preview
     * entry is a separate Gson deep copy that slot updates change. ExitPreview copies saved into
     * preview, and SavePreset copies preview into saved.
     */
    val savedPresetInfos: MutableMap<Int, V5GuitarPresetInfo> = mutableMapOf()
    val previewPresetInfos: MutableMap<Int, V5GuitarPresetInfo> = mutableMapOf()

    /**
     * There is no replay, so anything emitted while nobody collects is dropped. The extra buffer
     * is unbounded, so tryEmit does not lose events while a slow collector catches up.
     */
    val eventStream = MutableSharedFlow<GPVMEvent>(extraBufferCapacity = Channel.UNLIMITED)

    /**
     * Changed only through setEditing.
     */
    val isEditing = MutableLiveData(false)

    /**
     * The order matters: the simple list and genres come first, then the selection, then the
     * on-device ids, and then the UI list is built and the selection applied. Any throw jumps to
     * the catch, which shows a debug toast and never registers the listener.
     */
    init {
        viewModelScope.launch {
            try {
                // Both features are asked for in one command, and the reply list is read
                // positionally in the same order as the request.
                val fetchTrails: Pair<V5GuitarPresetAllSimpleInfoList?, V5GuitarPresetGenreList?>? =
                    device?.gattSession?.let { session ->
                        try {
                            val resp = session.syncSendCommand(
                                V5GetDeviceInfoCommand(
                                    listOf(
                                        v5ClzDevInfoFeatIDMap[V5GuitarPresetAllSimpleInfoList::class]!!,
                                        v5ClzDevInfoFeatIDMap[V5GuitarPresetGenreList::class]!!
                                    )
                                ),
                                v5DeviceInfoParser
                            ).resp as List<*>?
                            if (resp != null) {
                                // getOrNull and the safe casts turn a short or mistyped reply into
                                // nulls, which the checks below reject.
                                Pair(
                                    resp.getOrNull(0) as? V5GuitarPresetAllSimpleInfoList,
                                    resp.getOrNull(1) as? V5GuitarPresetGenreList
                                )
                            } else {
                                Pair(null, null)
                            }
                        } catch (e: Exception) {
                            Logger.e(
                                "V5GattSession",
                                "parse 2 device info feature data exception ${V5GuitarPresetAllSimpleInfoList::class} , " +
                                        "${V5GuitarPresetGenreList::class} , ${e.stackTraceToString()}"
                            )
                            Pair(null, null)
                        }
                    }
                // A null device, a null reply or a failed parse all end here as an exception that
                // aborts the rest of init.
                _presetSimpleList = fetchTrails?.first?.list?.toMutableList() ?: throw Exception("presetSimpleList error")
                _genreList = fetchTrails?.second?.genres ?: throw  Exception("genreList error")

                // The query is sent without waiting, and awaitDevInfo supplies the reply.
                device?.asyncSetDevInfoFeat(V5GuitarPresetSelectQuery(chNum))
                // use await get current select preset id
                val selectPresetId = device?.awaitDevInfo<V5GuitarPresetSelect>()
                    ?: throw Exception("selectPresetId error")

                // A trio device always reads both CH1 and CH3 favourites whatever this instance's
                // chNum is; the lambda parameter shadows the class property.
                if (device?.isTrio == true) {
                    // fetch my favorite ch1/3
                    listOf(V5ChannelNumber.CH1, V5ChannelNumber.CH3).forEach { chNum ->
                        device.asyncSetDevInfoFeat(V5GuitarPresetMyFavoriteListQuery(chNum))
                        val myFavoriteList =
                            device.awaitDevInfo<V5GuitarPresetMyFavoriteList>()
                        // A missing favourite list for either channel aborts init.
                        onDevicePresetIds[chNum] = myFavoriteList?.presetIds?.toMutableList()
                            ?: throw Exception("my favorite preset $chNum data error")
                    }
                } else {
                    // get on product preset list
                    val onProductPresetList = device?.gattSession?.let { session ->
                        try {
                            // An empty reply makes first() throw, and the catch turns that into
                            // null, which then fails the check below.
                            val resp = session.syncSendCommand(
                                V5GetDeviceInfoCommand(
                                    listOf(v5ClzDevInfoFeatIDMap[V5GuitarPresetOnProductList::class]!!)
                                ),
                                v5DeviceInfoParser
                            ).resp as List<*>?
                            resp?.first() as? V5GuitarPresetOnProductList
                        } catch (e: Exception) {
                            Logger.e(
                                "V5GattSession",
                                "parse device info feature data exception ${V5GuitarPresetOnProductList::class}," +
                                        e.stackTraceToString()
                            )
                            null
                        }
                    }
                    onDevicePresetIds[chNum] = onProductPresetList?.presetIds?.toMutableList()
                        ?: throw Exception("on product preset data error")
                }
                // Built after onDevicePresetIds is filled so the isOnDevice flags are correct from
                // the first emission.
                updateUiPresetSimpleList()

                // Must come after updateUiPresetSimpleList, because onSelectedPresetChanged finds
                // the index in uiPresetSimpleList.value.
                onSelectedPresetChanged(selectPresetId)

                device?.registerDeviceListener(deviceListener)
            } catch (throwable: Throwable) {
                showDebugToast("fetch preset data error $throwable")
            }
        }
    }


    /**
     * Pending completers are dropped, the listener is removed, and an ExitPreview request is sent
     * if the selected preset's preview differs from its saved info.
     */
    override fun onCleared() {
        super.onCleared()
        fetchInitPresetInfoCompleters.clear()
        device?.unregisterDeviceListener(deviceListener)
        exitCurrentPreviewIfAvailable()
    }

    /**
     * At most one pending deferred per preset id; fetchPreset creates it, and
     * handleGuitarPresetInfo removes and completes it.
     */
    private val fetchInitPresetInfoCompleters = mutableMapOf<Int, CompletableDeferred<V5GuitarPresetInfo?>>()

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            // Handled on viewModelScope, which runs on the main thread, so the LiveData value
            // setters in the handlers are allowed.
            viewModelScope.launch {
                handleDevFeatures(devInfoMap)
            }
        }
    }

    /**
     * Applies a device-confirmed operation to local state. A missing required field trips a !!,
     * and the catch below turns it into a debug toast.
     */
    internal fun handleGuitarPresetOperation(data: V5GuitarPresetOperation) {
        if (data.chNum != chNum) return

        try {
            when (data.operation) {
                // Requires a cached preview for the id; the deep copy keeps saved and preview from
                // sharing objects, so later slot edits touch only the preview.
                V5GuitarPresetOperationEnum.SavePreset -> {
                    val presetId = data.sourcePresetId!!
                    // 保存最近预设在主机端的信息，以便退出预览时恢复
                    val preview = previewPresetInfos[presetId]!!
                    savedPresetInfos[presetId] =
                        GsonUtils.fromJson(GsonUtils.toJson(preview), V5GuitarPresetInfo::class.java)
                    eventStream.tryEmit(
                        GPVMEvent.InitPresetUpdate(presetId)
                    )
                }
                // Reverts the preview to the saved info, again as a deep copy, and tells observers
                // the preview changed.
                V5GuitarPresetOperationEnum.ExitPreview -> {
                    val presetId = data.sourcePresetId!!
                    // 撤销预览
                    val saved = savedPresetInfos[presetId]!!
                    previewPresetInfos[presetId] =
                        GsonUtils.fromJson(GsonUtils.toJson(saved), V5GuitarPresetInfo::class.java)
                    eventStream.tryEmit(
                        GPVMEvent.PreviewPresetUpdate(presetId)
                    )
                }
                // The new preset is appended at the end of the list. switchPreset only requests
                // the selection, and it takes effect when the select notification arrives.
                V5GuitarPresetOperationEnum.Duplicate, V5GuitarPresetOperationEnum.SaveAs -> {
                    _presetSimpleList.add(
                        GuitarPresetSimpleInfo(
                            data.newPresetId!!,
                            data.genre!!,
                            data.name!!,
                        )
                    )
                    updateUiPresetSimpleList()

                    // select newPreset
                    switchPreset(data.newPresetId!!)
                }
                // The next index is chosen before the list is refreshed, and switchPresetByIndex
                // then reads the refreshed UI list. With 5 items, deleting index 4 selects 3 and
                // deleting index 2 selects 2, the item that moved up. Deleting the only item
                // selects nothing.
                V5GuitarPresetOperationEnum.Delete -> {
                    val deletePresetIndex =
                        _presetSimpleList.indexOfFirst { data.sourcePresetId != null && it.presetId == data.sourcePresetId }

                    val prevSize = _presetSimpleList.size
                    if (deletePresetIndex >= 0) {
                        _presetSimpleList.removeAt(deletePresetIndex)
                        data.sourcePresetId?.let { savedPresetInfos.remove(it) }
                        data.sourcePresetId?.let { previewPresetInfos.remove(it) }
                        // 选择新的下标
                        val index = when {
                            prevSize <= 1 -> null
                            deletePresetIndex == prevSize - 1 -> deletePresetIndex - 1
                            deletePresetIndex == 0 -> 0
                            else -> deletePresetIndex
                        }
                        updateUiPresetSimpleList()
                        if (index != null) {
                            switchPresetByIndex(index)
                        }
                    }
                }
                // The simple entry, the saved info and the preview info are renamed in place; each
                // loaded copy emits its own event.
                V5GuitarPresetOperationEnum.Rename -> {
                    // update uiPresetSimpleList
                    val sourcePresetSimpleIndex =
                        _presetSimpleList.firstOrNull { data.sourcePresetId != null && it.presetId == data.sourcePresetId }
                    if (sourcePresetSimpleIndex != null) {
                        sourcePresetSimpleIndex.name = data.name!!
                    }
                    updateUiPresetSimpleList()

                    // if preset loaded, need update preset ui also
                    val sourcePresetIndex = data.sourcePresetId?.let { savedPresetInfos[it] }
                    if (sourcePresetIndex != null) {
                        sourcePresetIndex.name = data.name!!
                        eventStream.tryEmit(GPVMEvent.InitPresetUpdate(data.sourcePresetId!!))
                    }
                    val sourcePreviewIndex = data.sourcePresetId?.let { previewPresetInfos[it] }
                    if (sourcePreviewIndex != null) {
                        sourcePreviewIndex.name = data.name!!
                        eventStream.tryEmit(GPVMEvent.PreviewPresetUpdate(data.sourcePresetId!!))
                    }

                }
                // Runs in a coroutine because the query and the wait suspend; either failure
                // quietly ends it.
                V5GuitarPresetOperationEnum.ResetToDefault -> {
                    viewModelScope.launch {
                        val fetchDevice = device ?: return@launch
                        fetchDevice.setDevInfoFeat(
                            V5GuitarPresetInfoQuery(data.sourcePresetId!!)
                        ) ?: return@launch  // set preset info query failed
                        val item = fetchDevice.awaitDevInfo<V5GuitarPresetInfo>()
                        if (item == null) {
                            // query devInfo failed
                            return@launch
                        }

                        // isReset overwrites the preview with the fresh defaults and emits a
                        // preview update.
                        handleGuitarPresetInfo(item, isReset = true)
                        // update simple preset info list
                        val sourcePresetSimpleIndex =
                            _presetSimpleList.find { it.presetId == item.presetId }
                        if (sourcePresetSimpleIndex != null) {
                            sourcePresetSimpleIndex.genre = item.genre
                            sourcePresetSimpleIndex.name = item.name
                        }
                        updateUiPresetSimpleList()
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showDebugToast("Operation notify data exception $e")
        }

    }

    /**
     * Only the preview is patched, so it differs from the saved info until a save. The slot with
     * the matching slotId is replaced by copyWith; AllInfo asks it to overwrite the whole value
     * list.
     */
    internal fun handleGuitarPresetSlotInfo(data: V5GuitarPresetSlotInfo) {
        if (data.chNum != chNum) return

        val preview = previewPresetInfos[data.presetId]
        if (preview != null) {
            preview.slots = preview.slots.map { oldSlot->
                if (data.slotItem.slotId == oldSlot.slotId) {
                    oldSlot.copyWith(
                        data.slotItem,
                        needCoverAllValueList = data.change == SlotChangeEnum.AllInfo
                    )
                } else {
                    oldSlot
                }
            }
            eventStream.tryEmit(GPVMEvent.PreviewPresetUpdate(preview.presetId))
        }
    }

    /**
     * The payload carries no channel, so the list is stored under this instance's chNum.
     */
    internal fun handleGuitarPresetOnProductList(data: V5GuitarPresetOnProductList) {
        onDevicePresetIds[chNum] = data.presetIds.toMutableList()
        updateUiPresetSimpleList()
    }

    /**
     * Stored under the payload's own channel, which may differ from chNum.
     */
    internal fun handleGuitarPresetMyFavoriteList(data: V5GuitarPresetMyFavoriteList) {
        onDevicePresetIds[data.chNum] = data.presetIds.toMutableList()
        updateUiPresetSimpleList()
    }

    /**
     * The saved map takes the received object itself. A preview copy is made only when none exists
     * or on reset, so unsaved preview edits survive a plain info refresh.
     */
    internal fun handleGuitarPresetInfo(data: V5GuitarPresetInfo, isReset: Boolean = false) {
        // update saved
        val old = savedPresetInfos[data.presetId]
        savedPresetInfos[data.presetId] = data

        // if preview is null, update it
        if (previewPresetInfos[data.presetId] == null || isReset) {
            // copy data to preview
            previewPresetInfos[data.presetId] =
                GsonUtils.fromJson(GsonUtils.toJson(data), V5GuitarPresetInfo::class.java)
            if (isReset) {
                // reset only, it emit preview update
                eventStream.tryEmit(GPVMEvent.PreviewPresetUpdate(data.presetId))            }
        }

        // complete first
        val c = fetchInitPresetInfoCompleters.remove(data.presetId)
        // The preview is already in place here, so a fetchPreset waiting on this deferred can read
        // previewPresetInfos without null.
        c?.complete(data)

        // then emit update
        if (old != null) {
            // Emitted only on a refresh; the first load of an id is delivered through the
            // completer instead.
            eventStream.tryEmit(GPVMEvent.InitPresetUpdate(data.presetId))
        }
    }

    /**
     * Replaces the whole simple list with the device's list.
     */
    internal fun handleGuitarPresetAllSimpleInfo(data: V5GuitarPresetAllSimpleInfoList) {
        _presetSimpleList.clear()
        _presetSimpleList.addAll(data.list)
        updateUiPresetSimpleList()
    }

    /**
     * Rebuilds every UI item from presetSimpleList, genreList and onDevicePresetIds.
     */
    private fun updateUiPresetSimpleList() {
        uiPresetSimpleList.value = presetSimpleList.map {
            UiPresetSimpleItem(
                it.presetId,
                it.name,
                genreId2Genre(it.genre),
                onDevicePresetIds[V5ChannelNumber.CH1]?.contains(it.presetId) == true ||
                        onDevicePresetIds[V5ChannelNumber.CH3]?.contains(it.presetId) == true
            )
        }.also { newList ->
            // 更新 currentUiPreset，以便有些成员可以感知到最新值(如 isOnDevice)
            val currentSelectedPresetId = currentUiPreset.value
            // Re-points currentUiPreset to the new item with the same id so observers see fresh
            // flags. If the id is gone, the old value stays, and currentUiPresetIndex is never
            // touched here.
            if (currentSelectedPresetId != null) {
                val newSelectedPreset =
                    newList.find { it.presetId == currentSelectedPresetId.presetId }
                if (newSelectedPreset != null) {
                    currentUiPreset.value = newSelectedPreset
                }
            }
        }
    }

    /**
     * Unknown genre ids map to a placeholder Genre built from an empty name and 0xff rather than
     * failing.
     */
    private fun genreId2Genre(id: Int): V5GuitarPresetGenreList.Genre {
        return genreList.find { it.id == id } ?: V5GuitarPresetGenreList.Genre("", 0xff)
    }

    // 退出当前预览预设(如果有)
    private fun exitCurrentPreviewIfAvailable() {
        // quit last preview status
        val lastPresetId = currentUiPreset()?.presetId
        // Uses the index-based currentUiPreset(). The request is sent only when the two maps'
        // entries are unequal, and the local revert happens when the ExitPreview notification
        // returns.
        if (lastPresetId != null) {
            if (savedPresetInfos[lastPresetId] != previewPresetInfos[lastPresetId]) {
                device?.asyncSetDevInfoFeat(
                    V5GuitarPresetOperation(
                        chNum, V5GuitarPresetOperationEnum.ExitPreview, lastPresetId
                    )
                )
            }
        }
    }

    /**
     * The fast path returns both cached infos. Otherwise the !! throws, and the first caller for
     * an id creates a deferred and sends the query. Example: two calls for id 12 before any reply
     * share one deferred and one query. The result is null only when no deferred exists.
     */
    suspend fun fetchPreset(presetId: Int): Pair<V5GuitarPresetInfo, V5GuitarPresetInfo>? {
        try {
            return Pair(savedPresetInfos[presetId]!!, previewPresetInfos[presetId]!!)
        } catch (throwable: Throwable) {
            if (fetchInitPresetInfoCompleters[presetId] == null) {
                val c = CompletableDeferred<V5GuitarPresetInfo?>()
                fetchInitPresetInfoCompleters[presetId] = c
                device?.asyncSetDevInfoFeat(V5GuitarPresetInfoQuery(presetId))
                // will call handleGuitarPresetInfo with data result
            }
        }

        return fetchInitPresetInfoCompleters[presetId]?.await()?.let {
            Pair(
                it,
                previewPresetInfos[presetId]!!,
            )
        }
    }

    /**
     * Selecting another preset drops the preview edits of the previous one locally. Errors such as
     * a missing saved entry are ignored.
     */
    fun onSelectedPresetChanged(select: V5GuitarPresetSelect) {
        if (select.chNum != chNum) {
            return
        }

        try {
            // exit current previewPreset
            val currentPreview = currentUiPreset.value
            if (currentPreview != null) {
                val savedPreset = savedPresetInfos[currentPreview.presetId]!!
                previewPresetInfos[currentPreview.presetId] =
                    GsonUtils.fromJson(GsonUtils.toJson(savedPreset), V5GuitarPresetInfo::class.java)
                eventStream.tryEmit(GPVMEvent.PreviewPresetUpdate(currentPreview.presetId))
            }
        } catch (throwable: Throwable) {
        }

        // An id that is not in the list gives index -1, and a missing list fails the !!. Either
        // failure goes to onFailure, which requests the first preset; with an empty list that
        // request is skipped.
        runCatching {
            val uiPresetSimpleList = uiPresetSimpleList.value!!
            val index = uiPresetSimpleList.indexOfFirst { it.presetId == select.presetId }
            currentUiPreset.value = uiPresetSimpleList[index]
            currentUiPresetIndex.value = index
        }.onFailure {
            showDebugToast("can not find preset in preset simple list ${select.presetId}" +
                    ",app will select first preset")
            switchPresetByIndex(0)
        }
    }

    /**
     * Does nothing when the id is already selected. Otherwise it only sends the request, and
     * onSelectedPresetChanged applies the result.
     */
    fun switchPreset(presetId: Int) {
        if (currentUiPreset.value?.presetId == presetId) return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetSelect(
                chNum,
                presetId
            )
        )
    }

    /**
     * Out-of-range indexes and a missing list are ignored.
     */
    fun switchPresetByIndex(index: Int) {
        val item = uiPresetSimpleList.value?.getOrNull(index) ?: return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetSelect(
                chNum,
                item.presetId
            )
        )
    }

    /**
     * An unset index becomes -1, so getOrNull returns null.
     */
    fun currentUiPreset() = uiPresetSimpleList.value?.getOrNull(currentUiPresetIndex.value ?: -1)

    /**
     * Each of these three operations acts on the current preset and does nothing without one. The
     * new preset comes back through a Duplicate, SaveAs or SavePreset operation notification.
     */
    fun duplicateCurrent(name: String, genre: V5GuitarPresetGenreList.Genre) {
        val presetId = currentUiPreset()?.presetId ?: return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetOperation(
                chNum,
                V5GuitarPresetOperationEnum.Duplicate,
                presetId,
                genre = genre.id,
                name = name
            )
        )
    }

    fun saveAsCurrent(name: String, genre: V5GuitarPresetGenreList.Genre) {
        val presetId = currentUiPreset()?.presetId ?: return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetOperation(
                chNum,
                V5GuitarPresetOperationEnum.SaveAs,
                presetId,
                genre = genre.id,
                name = name
            )
        )
    }

    fun saveCurrent() {
        val presetId = currentUiPreset()?.presetId ?: return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetOperation(
                chNum,
                V5GuitarPresetOperationEnum.SavePreset,
                presetId
            )
        )
    }

    /**
     * A collector must complete the deferred inside ConfirmResetPreset; until it does, the
     * coroutine stays suspended, and false cancels the reset.
     */
    fun resetToDefaultCurrent() {
        viewModelScope.launch {
            val cur = currentUiPreset() ?: return@launch
            // ask user to confirm
            val bool = CompletableDeferred<Boolean>()
            eventStream.tryEmit(GPVMEvent.ConfirmResetPreset(bool))
            if (!bool.await()) return@launch

            // user confirmed, do it
            device?.asyncSetDevInfoFeat(
                V5GuitarPresetOperation(
                    chNum,
                    V5GuitarPresetOperationEnum.ResetToDefault,
                    cur.presetId
                )
            )
        }
    }

    /**
     * At least two ids must remain before removing one. For example, [3, 7] is allowed and [3]
     * shows the toast. Every occurrence of the current id is removed from a copy, and the whole
     * list is sent.
     */
    fun removeFromOnDeviceCurrent() {
        val onProductPresetIds = onDevicePresetIds[chNum]
        if (onProductPresetIds?.size?.let { it > 1 } != true) {
            showToast(Utils.getApp().getString(R.string.the_minimum_number_of))
            return
        }

        val presetId = currentUiPreset()?.presetId ?: return
        val newOnProductPresetIds = onDevicePresetIds[chNum]?.toMutableList() ?: return

        newOnProductPresetIds.removeIf {
            it == presetId
        }

        if (device?.isTrio == true) {
            device?.asyncSetDevInfoFeat(
                V5GuitarPresetMyFavoriteList(
                    chNum,
                    newOnProductPresetIds
                )
            )
        } else {
            device?.asyncSetDevInfoFeat(
                V5GuitarPresetOnProductList(
                    newOnProductPresetIds
                )
            )
        }
    }

    /**
     * With no originPresetId, the current preset is appended to cn's list. Otherwise it replaces
     * the entry at index; for example, [4, 9, 12] with index 1 and current 20 becomes [4, 20, 12].
     * A bad index is logged and nothing is sent.
     */
    fun saveToOnDeviceCurrent(originPresetId: Int?, index: Int, cn: V5ChannelNumber) {
        run {
            if (originPresetId == null) {
                val presetId = currentUiPreset()?.presetId ?: return@run
                val newOnProductPresets = onDevicePresetIds[cn]?.toMutableList() ?: return@run
                newOnProductPresets.add(presetId)
                if (device?.isTrio == true) {
                    device?.asyncSetDevInfoFeat(V5GuitarPresetMyFavoriteList(cn, newOnProductPresets))
                } else {
                    device?.asyncSetDevInfoFeat(V5GuitarPresetOnProductList(newOnProductPresets))
                }
            } else {
                val presetId = currentUiPreset()?.presetId ?: return@run
                val newOnProductPresetIds = onDevicePresetIds[cn]?.toMutableList()
                    ?.apply {
                        try {
                            this[index] = presetId
                        } catch (e: Exception) {
                            Logger.e(
                                TAG,
                                "generate new on product preset ids fail." +
                                        "index:$index ; onProductPresetIds: ${onDevicePresetIds[cn]} ; exception: $e"
                            )
                            return@run
                        }
                    } ?: return@run
                if (device?.isTrio == true) {
                    device?.asyncSetDevInfoFeat(
                        V5GuitarPresetMyFavoriteList(
                            cn,
                            newOnProductPresetIds
                        )
                    )
                } else {
                    device?.asyncSetDevInfoFeat(V5GuitarPresetOnProductList(newOnProductPresetIds))
                }
            }
        }

        // Runs even when the run block above returned early. The event is emitted only while the
        // stored flag is still true, which is its default when absent, and the flag is then
        // cleared.
        if (device?.isTrio == true) {
            if (SPUtils.getInstance()
                    .getBoolean(SP_KEY_ADD_FAVORITE_PRESET_FIRST_TIME,
                        true)
            ) {
                eventStream.tryEmit(GPVMEvent.AddFavoritePresetFirstTime)
                SPUtils.getInstance().put(SP_KEY_ADD_FAVORITE_PRESET_FIRST_TIME,
                    false)
            }
        }
    }

    /**
     * After confirmation, presets below the user-preset threshold are dropped without a message. A
     * preset that is the channel's only on-device entry is refused with a device-specific toast.
     */
    fun deleteCurrent() {
        viewModelScope.launch {
            val cur = currentUiPreset() ?: return@launch
            // ask user to confirm
            val bool = CompletableDeferred<Boolean>()
            eventStream.tryEmit(GPVMEvent.ConfirmDeletePreset(bool))
            if (!bool.await()) return@launch

            if (!isUserCustomPreset(cur.presetId)) {
                return@launch
            }
            val onDevPresets = onDevicePresetIds[chNum]
            if (onDevPresets?.size == 1 && onDevPresets.firstOrNull() == cur.presetId) {
                showToast(
                    StringUtils.getString(
                        if (device?.isTrio == true) R.string.you_cannot_delete_this2
                        else R.string.you_cannot_delete_this
                    )
                )
                return@launch
            }

            // user confirmed, do it
            device?.asyncSetDevInfoFeat(
                V5GuitarPresetOperation(
                    chNum,
                    V5GuitarPresetOperationEnum.Delete,
                    cur.presetId
                )
            )
        }

    }

    /**
     * The new name is applied locally only when the Rename notification arrives.
     */
    fun renamePresetCurrent(newName: String) {
        val presetId = currentUiPreset()?.presetId ?: return
        device?.asyncSetDevInfoFeat(
            V5GuitarPresetOperation(
                chNum,
                V5GuitarPresetOperationEnum.Rename,
                presetId,
                name = newName,
            )
        )
    }

    /**
     * LiveData notifies observers on every set, so equal values are filtered here.
     */
    fun setEditing(editing: Boolean) {
        val oldValue = isEditing.value
        if (oldValue == editing) return
        isEditing.value = editing
    }

    /**
     * Ids of 51 or more count as user presets; deleteCurrent proceeds only for these.
     */
    fun isUserCustomPreset(presetId: Int): Boolean {
        return presetId >= 51
    }
}
