/*
 * Reads and writes a PartyBox device's EQ for the web view layer. Devices where isGen2() holds use
 * the simple EQ calls; all others use the advanced EQ calls together with a preset list parsed
 * locally by pid. getEQSetting can answer twice: first from the device's cached raw settings, then
 * from a fresh synchronous read, with both mapped through toGetEQ. setEQSetting parses JSON into
 * SetEQ, sends it to the setter for the device's generation and reports "0" or "-1" with a reason.
 * Before each device write, setSeekingState opens a one-second window that isSeeking reports.
 */
package com.quavorio.webview.repository

import android.content.Context
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.eq.EQBean
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQLevel
import com.quavorio.connect.isGen2
import com.quavorio.connect.syncGetAdvancedEQWithTimeout
import com.quavorio.connect.syncGetSimpleEQWithTimeout
import com.quavorio.connect.syncSetAdvancedEQWithTimeout
import com.quavorio.connect.syncSetSimpleEQWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.eq.EQExts
import com.quavorio.eq.LocalPartyBoxEqPreset
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.BeanMap
import com.quavorio.webview.EQItem
import com.quavorio.webview.GetEQ
import com.quavorio.webview.SetEQ
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.model.EnumEQCategory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomEQRepository {

    companion object {
        const val TAG = "CustomEQRepository"

        private const val EQ_SET_NOTIFY_DEBOUNCE_MILLS = 600L
    }


    /**
     * Has three states: true during the window, false once the timer runs out, and null after
     * resetSeekingState. isSeeking treats false and null alike. It is Volatile so that a write
     * from the timer coroutine is seen by readers on other threads.
     */
    @Volatile
    private var seekingState: Boolean? = false
    /**
     * Holds the pending reset timer so that a later call can cancel it.
     */
    private var seekingJob: Job? = null
    /**
     * Cancelling the old timer first means repeated calls extend the window. Calls at 0 ms and 700
     * ms keep the state true until about 1700 ms. The timer runs in a new CoroutineScope rather
     * than the caller's, so this returns without waiting.
     */
    suspend fun setSeekingState() {
        seekingJob?.cancel()
        seekingState = true
        Logger.d(TAG, "CustomEQRepository setSeekingState() >>> true")
        seekingJob = CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            try {
                delay(1000L)
                seekingState = false
                Logger.d(TAG, "CustomEQRepository setSeekingState() >>> false")
            } catch (e: CancellationException) {
                Logger.d(TAG, "CustomEQRepository setSeekingState() delay cancelled")
            }
        }

    }

    fun isSeeking(): Boolean {
        Logger.d(TAG, "CustomEQRepository isSeeking() >>>${seekingState}")
        return seekingState == true
    }

    /**
     * Reset the seeking state to null (not true/false)
     */
    fun resetSeekingState() {
        Logger.d(TAG, "CustomEQRepository resetSeekingState() >>>")
        // A timer still pending from setSeekingState is not cancelled, so it will later overwrite
        // this null with false.
        seekingState = null
    }


    suspend fun getEQSetting(
        context: Context,
        device: PartyBoxDevice,
        logTag: String,
        callback: (res: GetEQ?) -> Unit
    ) {
        // When a cached raw value exists and converts, the callback fires at once. Callers must
        // therefore handle two callbacks, possibly a cached result followed by null.
        val eqSettingsFromCache: EQSettings? = if (device.rawEQSettings != null) {
            with(EQExts) { device.rawEQSettings.toEQSettings(context, device.pid, logTag) }
        } else {
            null
        }
        if (eqSettingsFromCache != null) {
            callback(toGetEQ(device, eqSettingsFromCache, context, logTag))
        }

        // Non-Gen2 devices read the advanced EQ and Gen2 devices the simple EQ, matching the split
        // in toGetEQ.
        val rawEQSettings = if (!device.isGen2()) {
            device.syncGetAdvancedEQWithTimeout(device.getBLEProtocol())
        } else {
            device.syncGetSimpleEQWithTimeout(device.getBLEProtocol())
        }
        val eqSettings = with(EQExts) { rawEQSettings.toEQSettings(context, device.pid, logTag) }

        // This null is sent even if cached data was already delivered above.
        if (eqSettings == null) {
            Logger.w(logTag, "CustomEQRepository handleGetEQ() >>> no eq settings cache currently")
            callback(null)
            return
        }
        Logger.d(logTag, "CustomEQRepository handleGetEQ() >>> eqSettings:$eqSettings")
        callback(toGetEQ(device, eqSettings, context, logTag))

    }

    private suspend fun setGen3EQSetting(
        setEQ: SetEQ, context: Context, device: PartyBoxDevice, logTag: String,
        callback: (resultCode: String, reason: String?) -> Unit
    ) {
        // A device with no pid is looked up with an empty key.
        val localEQConfig =
            LocalPartyBoxEqPreset.getOrParse(context, device.pid ?: "")
        if (localEQConfig == null) {
            Logger.w(logTag, "CustomEQRepository handleGetEQ() >>> no eq config list from local")
            callback("-1", null)
            return
        }
        // Takes the first local preset whose category id equals the requested eqId.
        val eqBean = localEQConfig.find { config -> config.eqCategory.categoryId == setEQ.eqId }
        if (eqBean == null) {
            Logger.w(logTag, "CustomEQRepository didn't find target eq bean match id[${setEQ.eqId}]")
            callback(
                "-1",
                "didn't find target eq bean match id[${setEQ.eqId}]"
            )
            return
        }
        // The seeking window opens only after the lookup succeeds, so a rejected request leaves
        // the seeking state untouched.
        setSeekingState()
        val eqSettings = setDeviceEQ(device, setEQ, eqBean, context, logTag)
        Logger.w(logTag, "CustomEQRepository eqSettings:$eqSettings")
        // Success means only that the device's reply converted to EQSettings. Its content is not
        // compared with the request.
        if (eqSettings != null) {
            callback("0", "set preset eq success")
        } else {
            callback("-1", "set preset eq fail")
        }
    }

    private suspend fun setGen2EQSetting(
        setEQ: SetEQ, device: PartyBoxDevice, logTag: String, callback: (resultCode: String, reason: String?) -> Unit
    ) {
        // The Gen2 path maps SetEQ directly and never consults the local preset list.
        val simpleEQSettings = BeanMap.toGen2EQSettings(setEQ)
        setSeekingState()
        val success = device.syncSetSimpleEQWithTimeout(device.getBLEProtocol(), simpleEQSettings)
        if (success) {
            callback("0", "set preset eq success")
        } else {
            callback("-1", "set preset eq fail")
        }
    }

    suspend fun setEQSetting(
        context: Context,
        device: PartyBoxDevice,
        logTag: String,
        data: JsonObject?,
        callback: (resultCode: String, reason: String?) -> Unit
    ) {
        // Any data that cannot be mapped to SetEQ returns -1 before the device is touched.
        val setEQ = GsonUtil.parseJsonToBean(data?.toString(), SetEQ::class.java)
        if (setEQ == null) {
            Logger.w(logTag, "CustomEQRepository handleSetEQ() >>> fail to parse data as SetEQ:${data?.toString()}")
            callback("-1", "fail to parse set eq bean")
            return
        }

        if (device.isGen2()) {
            setGen2EQSetting(setEQ, device, logTag, callback)
        } else {
            setGen3EQSetting(setEQ, context, device, logTag, callback)
        }
    }


    private suspend fun setDeviceEQ(
        device: PartyBoxDevice,
        setEQ: SetEQ,
        localEQConfig: EQBean,
        context: Context,
        logTag: String
    ): EQSettings? {
        // The version comes from the cached raw settings and falls back to CUSTOM when no cache
        // exists.
        val eqSettings = with(BeanMap) { localEQConfig.toGen3EQSettings(
            device.rawEQSettings?.version ?: EnumEQCategory.CUSTOM, setEQ, localEQConfig
        ) }
        return with(EQExts) { (
            device.syncSetAdvancedEQWithTimeout(eqSettings, device.getBLEProtocol())).toEQSettings(
            context, device.pid, logTag
        ) }
    }

    /**
     * Builds a single CUSTOM item whose current values are the band gains and whose defaults are
     * zeros of the same length. Gains [1, -2, 0] give defaults [0, 0, 0]. If customEQC1 or its
     * bands are missing, both lists are null. The range bounds come from the POS_2 and NEG_2
     * levels.
     */
    private fun toGen2GetEQ(eqSettings: EQSettings): GetEQ {
        val valueList = eqSettings.customEQC1?.bands?.map { it.level.gain }
        return GetEQ(
            eqSettings.success(),
            eqSettings.eqCategory?.categoryId,
            EnumEQCategory.CUSTOM.categoryId,
            listOf(
                EQItem(
                    EnumEQCategory.CUSTOM.categoryId,
                    EnumEQCategory.CUSTOM.categoryId,
                    valueList?.map { 0 },
                    valueList,
                    EnumCustomEQLevel.POS_2.gain,
                    EnumCustomEQLevel.NEG_2.gain
                )
            )
        )
    }

    private fun toGen3GetEQ(
        device: PartyBoxDevice,
        eqSettings: EQSettings,
        context: Context,
        logTag: String
    ): GetEQ {
        // Unlike setGen3EQSetting, this path does not reject a null preset list; it passes the
        // list to mapToEQList as it is.
        val eqBeans = LocalPartyBoxEqPreset.getOrParse(context, device.pid ?: "")
        Logger.d(logTag, "CustomEQRepository toGen3GetEQ() >>> eqBeans:${Tools.printList(eqBeans)}")

        return GetEQ(
            eqSettings.success(),
            eqSettings.eqCategory?.categoryId,
            when (eqSettings.version) {
                // Only CUSTOM_FULL is reported as is. Any other version, including null, is
                // reported as CUSTOM.
                EnumEQCategory.CUSTOM_FULL -> EnumEQCategory.CUSTOM_FULL
                else -> EnumEQCategory.CUSTOM
            }.categoryId,
            BeanMap.mapToEQList(eqSettings, eqBeans)
        )
    }

    // Gen2 devices only support the simple EQ, others use the local preset config
    fun toGetEQ(device: PartyBoxDevice, eqSettings: EQSettings, context: Context, logTag: String): GetEQ =
        if (device.isGen2()) toGen2GetEQ(eqSettings) else toGen3GetEQ(device, eqSettings, context, logTag)

}
