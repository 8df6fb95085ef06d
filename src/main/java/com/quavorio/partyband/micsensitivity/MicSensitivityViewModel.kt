/*
 * Lets the user set the microphone sensitivity for one channel of a V5 device, either by picking a
 * brand and model from the remote configuration or by picking a custom dB value through a seekbar
 * index. At start-up it asks the device for its stored brand/model, waits up to 6 seconds for the
 * reply, and reads the current dB with a synchronous command. It then decides between custom mode
 * and brand mode and publishes the brand and model lists as LiveData. Click handlers change the
 * checked flags in place, then post fresh list copies. `selectedBrandModel` and `isCustom` are
 * shared by the start-up path, the list builders and the click handlers.
 */
package com.quavorio.partyband.micsensitivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic1SensitivityIndBFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic2SensitivityIndBFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5MicBrandModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MicBrandModelQuery
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.BandBoxMicModels
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class MicSensitivityViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The `!!` throws if "uuid" is absent; if the found device is not a `V5Device`, this is null
     * and every device call below is skipped.
     */
    private val device: V5Device? = DeviceStore.find(savedStateHandle.get<String>("uuid")!!) as? V5Device
    private val chNum: V5ChannelNumber = savedStateHandle.get<V5ChannelNumber>("chNum")!!
    /**
     * Holds a brand id and a model id, and stays null until start-up finds a matching model or a
     * model click is confirmed by the device.
     */
    private var selectedBrandModel: Pair<Int, Int>? = null
    private var deviceDb = DBDEFAULT

    override fun onCleared() {
        super.onCleared()
        // Only the long-lived listener is removed here, because the temporary listeners below
        // unregister themselves.
        device?.unregisterDeviceListener(deviceListener)
    }

    private val deviceListener = object : IV5GattListener {
        // Updates `deviceDb` only from the sensitivity feature that belongs to this view model's
        // channel, and ignores the other channel.
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.Mic1SensitivityIndBFeature] as? V5Mic1SensitivityIndBFeature)?.let {
                    if (chNum == V5ChannelNumber.CH1) {
                        deviceDb = it.db
                    }
                }

                (devInfoMap[V5DevInfoFeatID.Mic2SensitivityIndBFeature] as? V5Mic2SensitivityIndBFeature)?.let {
                    if (chNum == V5ChannelNumber.CH2) {
                        deviceDb = it.db
                    }
                }
            }
        }
    }

    val classifyList = MutableLiveData<List<MicClassifyBean>>(emptyList())
    val modelList = MutableLiveData<List<MicModelBean>>(emptyList())
    val isCustom = MutableLiveData(false)
    /**
     * Starts at index 14, because `DBDEFAULT` (0.0f) sits at index 14 in `seekbarDBValueMap`.
     */
    val customDbUiValue = MutableLiveData(db2ViewValue(DBDEFAULT))

    /**
     * Read once on first use; if the configuration is missing, this is an empty list and start-up
     * stops with a toast.
     */
    private val brandList: List<BandBoxMicModels.Brand> by lazy {
        AppConfigurationUtils.getBandBoxMicModels()?.brandList ?: emptyList()
    }

    init {
        device?.registerDeviceListener(deviceListener)
        // get default data.
        viewModelScope.launch {
            device?.asyncSetDevInfoFeat(V5MicBrandModelQuery(chNum))
            // wait for the device to report its current brand/model
            val brandModel = device?.let { targetDevice ->
                val completer = CompletableDeferred<V5MicBrandModel>()
                val listener = object : IV5GattListener {
                    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                        super.onDevFeat(devInfoMap, isNotify)
                        (devInfoMap.entries.firstOrNull { it.value is V5MicBrandModel }?.value as? V5MicBrandModel)?.let {
                            targetDevice.unregisterDeviceListener(this)
                            completer.complete(it)
                        }
                    }
                }
                // A timeout or other failure removes the listener, and `getOrNull` turns the
                // result into null.
                runCatching {
                    targetDevice.registerDeviceListener(listener)
                    withTimeout(6000L) { completer.await() }
                }.onFailure {
                    targetDevice.unregisterDeviceListener(listener)
                }.getOrNull()
            }
            // A missing brand/model only shows a toast; the brand lookups below then find nothing,
            // so custom mode is chosen.
            if (brandModel == null) {
                showDebugToast("get mic brand model fail.")
            }

            val dbDefault = getDb()
            if (dbDefault == null) {
                showDebugToast("get device db fail.")
                return@launch
            }
            if (brandList.isEmpty()) {
                showDebugToast("get remote mic brand models fail.")
                return@launch
            }

            val brand = brandList.firstOrNull { it.id == brandModel?.brandId }
            val model = brand?.models?.firstOrNull { it.id == brandModel?.modelId }
            // Brand mode needs both ids found and the configured model dB exactly equal to the
            // device dB, e.g. model db 0.0f with device 0.0f.
            if (brand != null && model != null && model.db == dbDefault) {
                isCustom.value = false
                selectedBrandModel = brand.id to model.id
            } else {
                isCustom.value = true
                var viewValue = db2ViewValue(dbDefault)
                // A device dB outside the table, e.g. -2.0f, has no index, so 0.0f is written with
                // null brand and model ids and the UI shows index 14.
                if (viewValue == null) {
                    Logger.d(TAG, "device db Mapping failed. device db = $dbDefault ; brand_mode = $brandModel")
                    setMicSensitivityDb(DBDEFAULT)
                    viewValue = db2ViewValue(DBDEFAULT)
                }
                customDbUiValue.value = viewValue
            }
            // Built only after `isCustom` and `selectedBrandModel` are settled, because both
            // builders read them.
            classifyList.value = createClassifyData()
            modelList.value = createOthersModels(brand?.id)
        }
    }

    /**
     * Indices outside 0..29 are ignored; a valid index writes its dB with null brand and model
     * ids.
     */
    fun onUiDbValueChange(viewValue: Int) {
        seekbarDBValueMap[viewValue]?.let { setMicSensitivityDb(it) }
    }

    /**
     * The first entry, with a null brand, stands for Custom and is checked in custom mode; a brand
     * entry is checked only when not custom and its id matches the selected brand.
     */
    private fun createClassifyData(): List<MicClassifyBean> {
        val clickFun = ::micClassifyClick
        val list = mutableListOf<MicClassifyBean>()
        list.add(MicClassifyBean(isCustom.value == true, null, clickFun))
        brandList.forEach {
            val select = isCustom.value == false && it.id == selectedBrandModel?.first
            list.add(MicClassifyBean(select, it, clickFun))
        }
        return list
    }

    private fun createOthersModels(brandId: Int?): List<MicModelBean> {
        val brand = brandList.firstOrNull { it.id == brandId } ?: return emptyList()
        // Each model is marked checked by comparing only its id with the selected model id.
        return brand.models.map { MicModelBean(selectedBrandModel?.second == it.id, brand, it, ::micSensitivityOtherModelsClick) }
    }

    private fun micClassifyClick(mode: MicClassifyBean) {
        classifyList.value?.forEach {
            // Clicking Custom (null brand) checks exactly the Custom entry, since only it has a
            // null brand.
            it.checked = it.brand == mode.brand
        }
        classifyList.value = classifyList.value?.toList() ?: emptyList()

        // Choosing a brand only changes what is shown; nothing is written to the device until a
        // model is clicked.
        isCustom.value = mode.brand == null
        modelList.value = createOthersModels(mode.brand?.id)
    }

    private fun micSensitivityOtherModelsClick(item: MicModelBean) {
        modelList.value?.forEach {
            it.checked = it.model == item.model
        }
        modelList.value = modelList.value?.toList() ?: emptyList()

        viewModelScope.launch {
            // One write carries both the model's dB and its brand and model ids, after which the
            // code waits up to 6 seconds for the device to report them back.
            setMicSensitivityDb(item.model.db, item.brand.id, item.model.id)

            try {
                // wait for the device to confirm the saved brand/model
                val bean = device?.let { targetDevice ->
                    val completer = CompletableDeferred<V5MicBrandModel>()
                    val listener = object : IV5GattListener {
                        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                            super.onDevFeat(devInfoMap, isNotify)
                            (devInfoMap.entries.firstOrNull { it.value is V5MicBrandModel }?.value as? V5MicBrandModel)?.let {
                                targetDevice.unregisterDeviceListener(this)
                                completer.complete(it)
                            }
                        }
                    }
                    runCatching {
                        targetDevice.registerDeviceListener(listener)
                        withTimeout(6000L) { completer.await() }
                    }.onFailure {
                        targetDevice.unregisterDeviceListener(listener)
                    }.getOrNull()
                }!!
                selectedBrandModel = bean.brandId!! to bean.modelId!!
                // The custom seekbar is reset to index 14, so returning to Custom starts from
                // 0.0f.
                customDbUiValue.value = db2ViewValue(DBDEFAULT)
            } catch (e: Throwable) {
                showDebugToast("save brand model fail. $e")
            }
        }
    }

    /**
     * Returns the channel's current dB, or null when there is no session or the command fails; an
     * empty response makes `first()` throw, which the catch also turns into null.
     */
    private suspend fun getDb(): Float? {
        val session = device?.gattSession ?: return null
        // Any channel other than CH1 is handled as the second microphone.
        return if (chNum == V5ChannelNumber.CH1) {//one-one
            try {
                val v5GetDeviceInfoCommand = session.syncSendCommand(
                    V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[V5Mic1SensitivityIndBFeature::class]!!)),
                    v5DeviceInfoParser
                )
                v5GetDeviceInfoCommand.resp?.first() as? V5Mic1SensitivityIndBFeature
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${V5Mic1SensitivityIndBFeature::class},${e.stackTraceToString()}"
                )
                null
            }?.db
        } else {// ch2
            try {
                val v5GetDeviceInfoCommand = session.syncSendCommand(
                    V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[V5Mic2SensitivityIndBFeature::class]!!)),
                    v5DeviceInfoParser
                )
                v5GetDeviceInfoCommand.resp?.first() as? V5Mic2SensitivityIndBFeature
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${V5Mic2SensitivityIndBFeature::class},${e.stackTraceToString()}"
                )
                null
            }?.db
        }
    }

    /**
     * Sends the channel's sensitivity feature and a `V5MicBrandModel` in one call; custom values
     * pass null ids.
     */
    private fun setMicSensitivityDb(db: Float, brandId: Int? = null, modelId: Int? = null) {
        device?.asyncSetDevInfoFeat(
            when (chNum) {
                V5ChannelNumber.CH1 -> V5Mic1SensitivityIndBFeature(db)
                else -> V5Mic2SensitivityIndBFeature(db)
            }, V5MicBrandModel(chNum, brandId, modelId))
    }

    /**
     * Reverse lookup by exact float equality: 1.8f gives 17, -1.8f gives 13, and a value not in
     * the table gives null.
     */
    private fun db2ViewValue(targetDbValue: Float) = seekbarDBValueMap.entries.firstOrNull { (viewValue, dbValue) ->
        dbValue == targetDbValue
    }?.key

    companion object {
        const val TAG = "MicSensitivityViewModel2"
        const val DBDEFAULT = 0.0f

        /**
         * Thirty indices, 0..29: the values rise by 1.8 dB from -25.2 to 0.0 at index 14, then by
         * 0.6 dB up to 7.8 at index 27, then reach 8.6 and 9.5.
         */
        val seekbarDBValueMap = mapOf<Int, Float>(
            0 to -25.2f,
            1 to -23.4f,
            2 to -21.6f,
            3 to -19.8f,
            4 to -18.0f,
            5 to -16.2f,
            6 to -14.4f,
            7 to -12.6f,
            8 to -10.8f,
            9 to -9.0f,
            10 to -7.2f,
            11 to -5.4f,
            12 to -3.6f,
            13 to -1.8f,
            14 to 0.0f,
            15 to 0.6f,
            16 to 1.2f,
            17 to 1.8f,
            18 to 2.4f,
            19 to 3.0f,
            20 to 3.6f,
            21 to 4.2f,
            22 to 4.8f,
            23 to 5.4f,
            24 to 6.0f,
            25 to 6.6f,
            26 to 7.2f,
            27 to 7.8f,
            28 to 8.6f,
            29 to 9.5f,
        )
    }
}
