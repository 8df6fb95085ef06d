package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.command.one.bean.EQPayload
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.moment.MomentActivity
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.EQItem
import com.quavorio.webview.GetEQ
import com.quavorio.webview.HybridTools
import com.quavorio.webview.SetEQ
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Callback to the hybrid page: (code, message, data)
internal typealias HybridCallback = (String, String?, JSONObject?) -> Unit

class OneHybridViewModel(private val launcher: ActivityResultLauncher<Intent>?) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice,
            OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    companion object {
        private const val TAG = "OneHybridViewModel"
    }

    private var checkFwRsp: CheckFWResp? = null

    @Volatile
    private var lastSetEQTs = 0L

    private fun handleEnterOTA(
        activity: Activity,
        device: OneDevice,
        callback: HybridCallback
    ) {
        val ret = when (OneOtaActivity.launchOtaPage(
            activity,
            launcher,
            device,
            checkFwRsp ?: run {
                Logger.e(TAG, "handleEnterOTA() >>> missing checkFwRsp")
                callback("-1", null, null)
                return
            },
        )) {
            true -> "0"
            else -> "-1"
        }
        callback(ret, null, null)
    }

    private fun handleEnterMoment(
        activity: Activity,
        device: OneDevice,
        callback: HybridCallback
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // When the firmware lacks Moment support the page only gets an OTA guide event and
            // this callback is never invoked.
            if (!supportMomentFirmware(device)) {
                sendEvent(OHVMEvent.OtaGuide(checkFwRsp))
                return@launch
            }
            val ret = when (MomentActivity.portal(activity, device)) {
                true -> "0"
                else -> "-1"
            }
            callback(ret, null, null)
        }
    }

    private suspend fun supportMomentFirmware(device: OneDevice): Boolean {
        // A cached true flag skips the fetch; a false or missing one still triggers a fresh query.
        if (device.featSupportExt?.featSupport?.isSoundScapeSupport == true) {
            Logger.d(TAG, "supportMomentFirmware() >>> support soundscape by cached feature support.")
            return true
        }
        Logger.d(TAG, "supportMomentFirmware() >>> start to fetch featSupport")
        // The feature query runs on the default dispatcher; a null result counts as unsupported.
        return withContext(DISPATCHER_DEFAULT) {
            featSupport(device)
        }?.also {
            Logger.d(TAG, "supportMomentFirmware() >>> ${it.soundscape}")
        }?.isSoundScapeSupport
            ?: run {
                Logger.w(TAG, "isUnSupportMomentFirmware() >>> can't get feat support. regard as dont support")
                false
            }
    }

    private suspend fun onGetEq(
        device: OneDevice,
        callback: HybridCallback
    ) {
        val eqRsp = getEQ(device)
        Logger.d(
            TAG,
            "onNonPresetEQDevice() >>> eqRsp:\n${GsonUtil.parseBeanToJson(eqRsp)}"
        )
        callback(
            eqRsp.errorCode ?: "-1",
            null,
            JSONObject(
                GsonUtil.parseBeanToJson(
                    GetEQ(
                        success = eqRsp.success(),
                        eqId = eqRsp.eqSetting?.eqID,
                        originalId = eqRsp.eqSetting?.eqID,
                        eqList = mapToEQList(eqRsp.eqSetting)
                    )
                )
            )
        )
    }

    /**
     * A single EQ setting becomes a one-item list; a null setting gives a null list.
     */
    private fun mapToEQList(eqSetting: EQSetting?): List<EQItem>? {
        return eqSetting?.run {
            listOf(
                EQItem(
                    name = eqName,
                    eqId = eqID,
                    fs = eqPayload?.fs?.map { it.toInt() },
                    gain = eqPayload?.gain?.map { it.toDouble() },
                    maxGain = 6.0,
                    minGain = -6.0
                )
            )
        }
    }

    private suspend fun onGet7BandsEq(
        device: OneDevice,
        callback: HybridCallback
    ) {
        val eqListRsp = getEQList(device)
        Logger.d(
            TAG,
            "onGet7BandsEq() >>> eqList:\n${GsonUtil.parseBeanToJson(eqListRsp)}"
        )
        callback(
            eqListRsp.errorCode ?: "-1",
            null,
            JSONObject(
                GsonUtil.parseBeanToJson(
                    GetEQ(
                        success = eqListRsp.success(),
                        eqId = eqListRsp.activeEQID,
                        originalId = "0",
                        eqList = mapToEQList(eqListRsp.eqList)?.filter { item ->
                            // without preset EQ support only the "0" item is shown
                            device.supportPresetEq || item.eqId == "0"
                        }
                    )
                )
            )
        )
    }

    private fun mapToEQList(eqList: List<EQListItem>?): List<EQItem>? {
        return eqList?.map { item ->
            item.run {
                EQItem(
                    name = eqName,
                    eqId = eqID,
                    fs = eqListPayload?.fs?.map { it.toInt() },
                    gain = eqListPayload?.gain?.map { it.toDouble() },
                    maxGain = 6.0,
                    minGain = -6.0
                )
            }
        }
    }

    private fun handleSetEQ(device: OneDevice, data: JsonObject?, callback: HybridCallback) {
        // Stamped before parsing, so a request that fails to parse still updates the time;
        // @Volatile makes the write visible to other threads.
        lastSetEQTs = System.currentTimeMillis()
        val eq = GsonUtil.parseJsonToBean(data?.toString(), SetEQ::class.java) ?: run {
            Logger.w(TAG, "handleSetEQ() >>> fail to parse data as SetEQ:${data?.toString()}")
            callback("-1", "fail to parse set eq bean", null)
            return
        }
        // Devices with 7-band EQ take an active-EQ request; the others get a full EQ setting.
        if (device.support7BandsEq) {
            handleSet7BandsEQ(device, eq, callback)
        } else {
            handleSetEQ(device, eq, callback)
        }
    }

    private fun handleSetEQ(device: OneDevice, eq: SetEQ, callback: HybridCallback) {
        val setEQRequest: EQSetting = retrieveEqSetting(device, eq, callback) ?: run {
            callback("-1", "fail to retrieve set eq request", null)
            return
        }
        // The setting is sent to the device first and then stored on the device instance.
        device.setEQ(setEQRequest)
        device.updateEQSettings(setEQRequest)
        callback("0", "set eq success", null)
    }

    private fun handleSet7BandsEQ(device: OneDevice, eq: SetEQ, callback: HybridCallback) {
        val setActiveEQRequest: SetActiveEQItemRequest =
            retrieve7BandsEQRequest(device, eq, callback) ?: run {
                callback("-1", "fail to retrieve set active eq request", null)
                return
            }
        device.setActiveEQ(setActiveEQRequest)
        device.updateActiveEQ(setActiveEQRequest)
        callback("0", "set preset eq success", null)
    }

    private fun retrieveEqSetting(
        device: OneDevice,
        eq: SetEQ,
        callback: HybridCallback
    ): EQSetting? {
        // Without a cached EQ setting on the device there is nothing to base the request on, so
        // null is returned.
        val setting = device.eqExt?.data?.eqSetting?.let {
            EQSetting(
                eqName = it.eqName,
                eqID = it.eqID,
                eqStatus = it.eqStatus,
                band = it.band,
                eqPayload = EQPayload(
                    type = it.eqPayload?.type,
                    q = it.eqPayload?.q,
                    gain = eq.gain?.map { gain -> HybridTools.toScaledFloat(gain) },
                    fs = it.eqPayload?.fs
                )
            )
        }
        if (setting == null) {
            Logger.w(TAG, "retrieveEqSetting() >>> empty eq settings from device instance")
            callback("-1", "eq list is empty", null)
            return null
        }
        return setting
    }

}
