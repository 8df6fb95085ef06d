/*
 * Connects web-view EQ requests to a portable speaker's advanced EQ. handleSetEQ parses the
 * request, picks the local EqConfig whose category matches, opens a one-second seeking window and
 * writes the EQ through setDeviceEQ. handleGetEQ reports the cached EQ first and then the EQ read
 * from the device, both shaped by buildEqResult. setRegionSwitchEQ turns playtime boost on or off:
 * it saves the current sub-category under the "getEQ_<deviceName>" key and applies a boost preset
 * loaded from an asset, or it restores the saved category. State shared across calls is the boost
 * preset list and the seeking flag with its reset job.
 */
package com.quavorio.webview.repository

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.connect.syncGetAdvancedEQWithTimeout
import com.quavorio.connect.syncSetAdvancedEQWithTimeout
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.eq.EqRepository
import com.quavorio.eq.LocalEqStore
import com.quavorio.log.Logger
import com.quavorio.timeoutFor
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.EqResult
import com.quavorio.webview.EqSetRequest
import com.ralteto.one.configuration.impl.ConfigurationStore
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType
import com.quavorio.thread.AppDispatchers
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quavorio.webview.repository.EqBandEntry
import com.quavorio.util.JsonParser2 as JsonParser
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.webview.repository.CloudEqPreset
import com.quavorio.webview.repository.CustomEqConfig
import com.quavorio.webview.repository.EqConfig
import com.quavorio.webview.EqPreset2
import com.quavorio.command.portable.EqSettings

class PortableCustomEQRepository {


    /**
     * Filled lazily by loadPlaytimeBoostEqs on the first setRegionSwitchEQ call; if the asset
     * yields no usable preset it stays empty, so every later call loads it again.
     */
    private var playtimeBoostEqs = ArrayList<EqConfig>()
    /**
     * The anonymous TypeToken keeps the generic List<CloudEqPreset> type, so Gson builds
     * CloudEqPreset elements instead of untyped maps.
     */
    private val eqListType = object : TypeToken<List<CloudEqPreset>>() {}

    /**
     * Volatile because the IO coroutine started in setSeekingState writes it while isSeeking may
     * read it on another thread; only true and false are assigned here, and isSeeking reads
     * anything but true as false.
     */
    @Volatile
    private var seekingState: Boolean? = false
    /**
     * Holds the pending reset, so the next setSeekingState call can cancel it before it starts a
     * new one-second window.
     */
    private var seekingJob: Job? = null

    /**
     * Calls the callback once on every path: "0" when the device write returns settings, "-1" with
     * a reason when parsing, the local lookup or the write fails.
     */
    suspend fun handleSetEQ(
        context: Context,
        device: DiscoverDevice,
        logTag: String,
        data: JsonObject?,
        callback: (String, String?) -> Unit
    ) {
        val setEQ: EqSetRequest? = JsonParser.fromJson(data?.toString(), EqSetRequest::class.java)
        if (setEQ == null) {
            Logger.error(logTag, "PortableCustomEQRepository handleSetEQ() >>> fail to parse data as SetEQ:${data?.toString()}")
            callback("-1", "fail to parse set eq bean")
            return
        }
        val localEqs = LocalEqStore.getEqConfigs(context, device.deviceId ?: "")
        if (localEqs == null) {
            Logger.error(logTag, "PortableCustomEQRepository handleGetEQ() >>> no eq config list from local")
            callback("-1", null)
            return
        }
        //目标EQ
        val targetEQ: EqConfig? = localEqs.firstOrNull {
            // Matches by category id only; if several local configs share that id, the first in
            // list order wins.
            it.category.categoryId == setEQ.categoryId
        }
        Logger.info(logTag, "EQ: ${JsonParser.toJson(targetEQ)} == ${JsonParser.toJson(setEQ)} == ${JsonParser.toJson(localEqs)}")
        if (targetEQ == null) {
            val message = "didn't find target eq bean match id[${setEQ.categoryId}]"
            Logger.error(logTag, "PortableCustomEQRepository $message")
            callback("-1", message)
            return
        }
        // The flag turns true here, and a background job clears it one second later whether or not
        // the device write below has finished.
        setSeekingState()
        val eqSettings = setDeviceEQ(device, setEQ, targetEQ, context, logTag)
        Logger.error(logTag, "PortableCustomEQRepository eqSettings:$eqSettings")
        // A null from setDeviceEQ covers both a failed or timed-out write and a response that
        // toEqSettings could not convert.
        if (eqSettings == null) {
            callback("-1", "set preset eq fail")
        } else {
            callback("0", "set preset eq success")
        }
    }

    /**
     * The callback can run twice: first with the cached device.deviceEQ, then with the fresh read,
     * or with null if the fresh read cannot be converted, so callers must accept a second answer
     * that replaces the first.
     */
    suspend fun handleGetEQ(context: Context, device: DiscoverDevice, logTag: String, callback: (EqResult?) -> Unit) {
        val cachedSettings = device.deviceEQ?.let {
            EqRepository.toEqSettings(it, context, device.deviceId, logTag)
        }
        if (cachedSettings != null) {
            callback(buildEqResult(device, cachedSettings, context, logTag))
        }
        // Suspends for up to the device-specific timeout from timeoutFor.
        val advancedEQ = syncGetAdvancedEQWithTimeout(device, device.timeoutFor())
        val eqSettings = EqRepository.toEqSettings(advancedEQ, context, device.deviceId, logTag)
        if (eqSettings == null) {
            Logger.error(logTag, "PortableCustomEQRepository handleGetEQ() >>> no eq settings cache currently")
            callback(null)
            return
        }
        Logger.info(logTag, "PortableCustomEQRepository handleGetEQ() >>> eqSettings:$eqSettings")
        callback(buildEqResult(device, eqSettings, context, logTag))
    }

    /**
     * When isOpen is true, the first boost preset is applied after the current sub-category is
     * saved. When false, the local config matching the saved category is restored, and the second
     * boost preset is used only when no match exists.
     */
    suspend fun setRegionSwitchEQ(
        isOpen: Boolean,
        context: Context,
        device: DiscoverDevice,
        logTag: String
    ) {
        if (playtimeBoostEqs.isEmpty()) {
            loadPlaytimeBoostEqs(context)
        }
        if (isOpen && device.deviceEQ != null) {
            val oldEQSettings = EqRepository.toEqSettings(device.deviceEQ, context, device.deviceId, logTag)
            // With no sub-category on the device, SIGNATURE is saved as the category to return to.
            val oldEQCategory = oldEQSettings?.subCategory?.categoryId
                ?: EnumEQCategory.SIGNATURE.categoryId
            //保存当前EQ分类，关闭时再切回
            if (oldEQCategory != EnumEQCategory.RESERVED_1.categoryId) {
                // A RESERVED_1 sub-category is never written, so the value saved earlier stays as
                // the one restored on close.
                ConfigurationStore.putString(
                    context,
                    "getEQ_${device.deviceName}",
                    oldEQCategory
                )
            }

            Logger.info(
                "PortableCustomEQRepository",
                "EQ category == $oldEQCategory == ${EnumEQCategory.CUSTOM.categoryId}"
            )
        }

        // With no boost presets loaded, eqConfig is null and nothing is sent to the device,
        // whether opening or closing.
        val eqConfig: EqConfig? = if (playtimeBoostEqs.isNotEmpty()) {
            if (isOpen) {
                // 开启时：直接取列表第1个元素（List索引为0）
                playtimeBoostEqs[0]
            } else {
                // 关闭时：恢复之前保存的EQ
                LocalEqStore.getEqConfigs(context, device.deviceId ?: "")?.let { localEqs ->
                    // 1. 读取之前保存的分类ID
                    val lastSavedCategoryId = ConfigurationStore.getString(
                        context,
                        "getEQ_${device.deviceName}",
                        EnumEQCategory.SIGNATURE.categoryId
                    ) ?: EnumEQCategory.SIGNATURE.categoryId
                    // 2. 查找匹配的EqConfig
                    localEqs.firstOrNull { it.category.categoryId == lastSavedCategoryId }
                } ?: run {
                    // 3. 兜底：选列表第2个EQ（索引1）
                    if (playtimeBoostEqs.size > 1) playtimeBoostEqs[1] else null
                }
            }
        } else {
            null
        }

        eqConfig?.let {
            Logger.info(
                "PortableCustomEQRepository",
                "EQ category == ${it.category} == false")
            // Only a CUSTOM config that is a CustomEqConfig gets an explicit request; every other
            // config reaches setDeviceEQ with a null request and is applied from the config alone.
            val setEQ: EqSetRequest? = when (it.category) {
                EnumEQCategory.CUSTOM -> {
                    if (it is CustomEqConfig) {
                        val eqSettings = EqRepository.toEqSettings(device.deviceEQ, context, device.deviceId, logTag)
                        // Default gains come from the device's current custom bands and fall back
                        // to the config's own. Preamp is sent as a positive magnitude and its
                        // default as the negative of it, so a preamp of -3 gives preamp 3 and
                        // preampDefault -3.
                        EqSetRequest(
                            categoryId = it.category.categoryId,
                            name = it.name,
                            gain = it.bands?.map { band -> band.gain },
                            defaultGain = eqSettings?.customConfig?.bands?.map { band -> band.defaultGain }
                                ?: it.bands?.map { band -> band.defaultGain },
                            preamp = it.preamp.absoluteValue,
                            preampDefault = -it.preamp.absoluteValue
                        )
                    } else {
                        null
                    }
                }

                else -> null
            }

            setDeviceEQ(device, setEQ, it, context, logTag)
        }
    }

    /**
     * Missing cloud fields get defaults: the band count is derived from the number of bands and is
     * 5-band parametric when that count is null or unknown, the sample rate is 48000, band values
     * are 0, the type is low shelf and the name is empty.
     */
    private fun toEqPreset(category: EnumEQCategory, data: CloudEqPreset?): EqPreset2? {
        if (data == null) {
            return null
        }
        return EqPreset2(
            category = category,
            bandCount = EnumBandCount.fromCount(data.bands?.size) ?: EnumBandCount.PARAMETER_BAND_5,
            sampleRate = data.sampleRate ?: 48000,
            bands = data.bands?.map { band ->
                EqBandEntry(
                    type = EnumPresetEQBandType.fromType(band.type) ?: EnumPresetEQBandType.LOW_SHELF_FILTER,
                    frequency = band.frequency ?: 0f,
                    gain = band.gain ?: 0f,
                    q = band.q ?: 0f
                )
            } ?: emptyList(),
            name = data.name ?: ""
        )
    }

    /**
     * Null or empty input returns null, but entries with an unknown category id are skipped, so
     * input that is all unknown returns an empty list instead.
     */
    private fun toEqConfigs(data: List<CloudEqPreset>?): List<EqConfig>? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val list = mutableListOf<EqConfig>()
        data.forEach { bean ->
            val category = EnumEQCategory.fromCategoryId(bean.categoryId) ?: return@forEach
            val eqPreset = toEqPreset(category, bean) ?: return@forEach
            list.add(eqPreset)
        }
        return list
    }

    /**
     * Builds log text only, one config per line, and prints "null" for a missing list.
     */
    private fun joinEqConfigs(eqBeans: List<EqConfig>?): String {
        eqBeans ?: return "null"
        return StringBuilder().apply {
            eqBeans.forEach { appendLine(it.toString()) }
        }.toString()
    }

    private fun loadPlaytimeBoostEqs(context: Context) {
        context.assets.open("portable_play_time_boost_eq.json").use { inputStream ->
            val reader = InputStreamReader(inputStream)
            // Parses the whole asset as a JSON array of CloudEqPreset through the captured list
            // type.
            val data = JsonParser.gson.fromJson<List<CloudEqPreset>>(reader, eqListType.type)
            val bands = toEqConfigs(data)
            // Replaces the list as a whole, and a null conversion result leaves it empty.
            playtimeBoostEqs = bands?.let { ArrayList<EqConfig>(it) } ?: ArrayList<EqConfig>()
            reader.close() // 关闭流防止泄漏
        }
    }

    private suspend fun setDeviceEQ(
        device: DiscoverDevice,
        setEQ: EqSetRequest?,
        localEQConfig: EqConfig,
        context: Context,
        logTag: String
    ): EqSettings? {
        // The write uses the category the device reports now, and CUSTOM when the device has no EQ
        // yet.
        val category = device.deviceEQ?.category ?: EnumEQCategory.CUSTOM
        val eqSettings = DeviceInfoBuilder.buildEqSettings(localEQConfig, category, setEQ, localEQConfig, device)
        val advancedEQ = syncSetAdvancedEQWithTimeout(device, eqSettings, device.timeoutFor())
        // Converts the device's reply into EqSettings, the value handleSetEQ checks for null to
        // decide success.
        return EqRepository.toEqSettings(advancedEQ, context, device.deviceId, logTag)
    }

    /**
     * Each call cancels the earlier reset, so the flag stays true until one second after the
     * latest call. The job runs in a new scope on the IO dispatcher, separate from the caller's
     * scope.
     */
    suspend fun setSeekingState() {
        seekingJob?.cancel()
        seekingState = true
        Logger.info("PortableCustomEQRepository", "PortableCustomEQRepository setSeekingState() >>> true")

        seekingJob = CoroutineScope(AppDispatchers.io).launch {
            try {
                delay(1000)
                seekingState = false
                Logger.info("PortableCustomEQRepository", "PortableCustomEQRepository setSeekingState() >>> false")
            } catch (e: CancellationException) {
                Logger.info("PortableCustomEQRepository", "PortableCustomEQRepository setSeekingState() delay cancelled")
            }
        }
    }

    fun isSeeking(): Boolean {
        Logger.info("PortableCustomEQRepository", "PortableCustomEQRepository isSeeking() >>>$seekingState")
        return seekingState == true
    }

    /**
     * For portable Playtime Boost devices, id is the saved category rather than what the device
     * reports; on other devices a RESERVED_2 sub-category is reported as CHILL. kind is
     * CUSTOM_FULL only for a CUSTOM_FULL category and CUSTOM for any other, while bands are built
     * the same way in both cases.
     */
    suspend fun buildEqResult(
        device: DiscoverDevice,
        eqSettings: EqSettings,
        context: Context,
        logTag: String
    ): EqResult {
        val localEQs = LocalEqStore.getEqConfigs(context, device.deviceId ?: "")
        val eqCategory = eqSettings.category
        val eqSubCategory = eqSettings.subCategory
        val eqSubCategoryId = eqSubCategory?.categoryId
        val joinedEqBeans = joinEqConfigs(localEQs)
        Logger.info(logTag, "PortableCustomEQRepository  == $eqCategory == $eqSubCategoryId == toGetEQ() >>> eqBeans:$joinedEqBeans")

        val subCategoryId: String? =
            if (device.isPortable && ProductCatalog.isPlaytimeBoostDevice(device.deviceId)) {
                // Reads the value setRegionSwitchEQ stored when boost was turned on, and falls
                // back to SIGNATURE if nothing was saved.
                ConfigurationStore.getString(
                    context,
                    "getEQ_${device.deviceName}",
                    EnumEQCategory.SIGNATURE.categoryId
                )
                    ?: EnumEQCategory.SIGNATURE.categoryId
            } else {
                when (eqSettings.subCategory?.categoryId) {
                    EnumEQCategory.RESERVED_2.categoryId -> EnumEQCategory.CHILL.categoryId
                    else -> eqSettings.subCategory?.categoryId
                }
            }
        return when (eqSettings.category) {
            EnumEQCategory.CUSTOM_FULL -> EqResult(
                isOpen = eqSettings.isEnabled,
                id = subCategoryId,
                kind = EnumEQCategory.CUSTOM_FULL.categoryId,
                bands = DeviceInfoBuilder.buildEqBands(eqSettings, localEQs)
            )

            else -> EqResult(
                isOpen = eqSettings.isEnabled,
                id = subCategoryId,
                kind = EnumEQCategory.CUSTOM.categoryId,
                bands = DeviceInfoBuilder.buildEqBands(eqSettings, localEQs)
            )
        }
    }

    companion object

}
