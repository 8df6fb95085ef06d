package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.command.one.bean.EQListPayload
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQPayload
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.rearSpeakerStatus
import com.quavorio.webview.BeanMap
import com.quavorio.webview.EQItem
import com.quavorio.webview.SetEQ
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class OneCommanderGroupHybridViewModel :
    ViewModel(), IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    var uiState = UiState()

    private val getEQFlow = MutableSharedFlow<OHVMEvent.GetEQEvent>()
    private val setEQFlow = MutableSharedFlow<OHVMEvent.SetEQEvent>()

    private suspend fun handleGetEQ(device: OneDevice, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        // When no EQ can be built, this returns without invoking result, so the web side gets no
        // reply for this call.
        val eq = syncBuildGetEQ(device) ?: return
        // The reply goes to the caller first; the broadcast to other listeners follows.
        result.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(eq)))
        notifyEQInfo(eq)
    }

    // Web EQ items use integer frequencies and a gain range of -6..6.
    private fun EQSetting?.mapToEQList(): List<EQItem>? {
        // A null setting gives null, not an empty list. Frequencies are truncated by toInt, so
        // 62.5 becomes 62.
        if (this == null) return null
        return listOf(
            EQItem(
                eqName,
                eqID,
                eqPayload?.fs?.map { it.toInt() },
                eqPayload?.gain?.map { it.toDouble() },
                6.0,
                -6.0
            )
        )
    }

    /**
     * Null gives null and an empty list gives an empty list, one EQItem per device entry in the
     * same order.
     */
    private fun List<EQListItem>?.mapToEQList(): List<EQItem>? {
        if (this == null) return null
        return map { item ->
            EQItem(
                item.eqName,
                item.eqID,
                item.eqListPayload?.fs?.map { it.toInt() },
                item.eqListPayload?.gain?.map { it.toDouble() },
                6.0,
                -6.0
            )
        }
    }

    private fun handleSetEQ(device: OneDevice, eventBeanJson: JsonObject?, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        val setEQ: SetEQ = GsonUtil.parseJsonToBean(eventBeanJson?.toString(), SetEQ::class.java) ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "handleSetEQ() >>> fail to parse data as SetEQ:${eventBeanJson?.toString()}")
            result("-1", "fail to parse set eq bean", null)
            return
        }
        // Parsing failures are answered here. A parsed request is answered later by whoever
        // collects setEQFlow.
        setEQFlow.tryEmit(OHVMEvent.SetEQEvent(setEQ = setEQ, result = result))
    }

    private fun handleSetEQ(device: OneDevice, setEQ: SetEQ, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        // retrieveEqSetting may already have reported a failure through result, so a failed
        // request can get two "-1" replies.
        val setEQRequest = retrieveEqSetting(device, setEQ, result) ?: let {
            result("-1", "fail to retrieve set eq request", null)
            return
        }
        (device as OneBusiness).setEQ(setEQRequest)
        // The cached device settings are updated only after the command is sent, so later reads
        // show the new gains without a fresh query.
        device.updateEQSettings(setEQRequest)

        result("0", "set eq success", null)
    }

    internal fun handleSet7BandsEQ(device: OneDevice, setEQ: SetEQ, result: (code: String?, info: String?, data: JSONObject?) -> Unit) {
        val setEQRequest = retrieve7BandsEQRequest(device, setEQ, result) ?: let {
            result("-1", "fail to retrieve set active eq request", null)
            return
        }
        device.setActiveEQ(setEQRequest, Tools.getBarPort(device))

        // The cache mirrors the request without waiting for a device reply, so it can run ahead of
        // the device if the command fails.
        eqListCache?.activeEQID = setEQRequest.activeEQID
        // Only the custom EQ stores gains set by the user. Presets keep their own gains, so they
        // are not touched.
        if (setEQRequest.isCustomEQActive) {
            eqListCache?.findCustomEQ()?.eqListPayload?.gain = setEQRequest.eqPayload?.gain
        }
        result("0", "set preset eq success", null)
    }

    private fun retrieveEqSetting(
        device: OneDevice,
        setEQ: SetEQ,
        result: (code: String?, info: String?, data: JSONObject?) -> Unit
    ): EQSetting? {
        val eqResponse = device.eqExt?.data
        val eqSetting = eqResponse?.eqSetting ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "retrieveEqSetting() >>> empty eq settings from device instance")
            result("-1", "eq list is empty", null)
            return null
        }
        // Only the gain comes from the web request. Name, id, status, band, type, q and
        // frequencies are copied from the device's last reported setting.
        return EQSetting(
            eqSetting.eqName,
            eqSetting.eqID,
            eqSetting.eqStatus,
            eqSetting.band,
            EQPayload(eqSetting.eqPayload?.type, eqSetting.eqPayload?.q, setEQ.gain?.map(Number::toFloat), eqSetting.eqPayload?.fs)
        )
    }

    private fun retrieve7BandsEQRequest(
        device: OneDevice,
        setEQ: SetEQ,
        result: (code: String?, info: String?, data: JSONObject?) -> Unit
    ): SetActiveEQItemRequest? {
        val eqListCache = eqListCache ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "retrieve7BandsEQRequest() >>> empty eq list from device instance")
            result("-1", "eq list is empty", null)
            return null
        }
        val eqItems = eqListCache.eqList
        val eqItem = eqItems?.find { it.eqID == setEQ.eqId } ?: let {
            Logger.w("OneCommanderGroupHybridViewModel", "setEQOnPresetEQSupport() >>> didn't find target eq item match id[${setEQ.eqId}]")
            result("-1", "didn't find target eq item match id[${setEQ.eqId}]", null)
            return null
        }
        // For a preset, the web gains are ignored and the preset's stored gains are sent, so the
        // only change is which EQ is active.
        val eqListPayload = EQListPayload(if (eqItem.isCustomEQ()) setEQ.gain?.map(Number::toFloat) else eqItem.eqListPayload?.gain, eqItem.eqListPayload?.fs)
        return SetActiveEQItemRequest(eqItem.eqID, eqItem.band, eqListPayload)
    }

    private suspend fun getFeatureSupport(device: OneDevice): FeatureSupport =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onPRELightingSupport(deviceId: String?, response: FeatureSupportResponse<FeatureSupport?>?) {
                    // Callbacks arrive for every device on this listener, so replies from other
                    // devices are ignored.
                    if (device.uuid != deviceId) return
                    // Unregistering before resuming keeps a later callback from resuming the
                    // continuation a second time.
                    device.unregisterDeviceListener(this)
                    val data = response?.data
                    // A success response without data counts as a failure.
                    if (response?.isSuccess == true && data != null) {
                        continuation.resume(data)
                    } else {
                        val exception = GetFeatureFailException()
                        continuation.resumeWithException(exception)
                    }
                }
            }

            // A cancelled caller would otherwise leave the listener registered on the device.
            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            // The listener is registered before the request is sent, so a fast reply is not
            // missed.
            device.registerDeviceListener(listener)
            device.getFeatureSupport(Tools.getBarPort(device))
        }

    private suspend fun getEQList(device: OneDevice): EQListResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onGetEQList(deviceId: String?, response: EQListResponse?) {
                    // Replies from other devices are ignored. The listener is removed before
                    // resuming, so only one reply is handled.
                    if (device.uuid != deviceId) return
                    device.unregisterDeviceListener(this)
                    if (response?.isSuccess == true) {
                        continuation.resume(response)
                    } else {
                        val exception = GetEQListFailException()
                        continuation.resumeWithException(exception)
                    }
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            device.registerDeviceListener(listener)
            device.getEQList(Tools.getBarPort(device))
        }

    private suspend fun getEQ(device: OneDevice): EQResponse =
        suspendCancellableCoroutine { continuation ->
            val listener = object : IGattListener {
                override fun onGetEQ(deviceId: String?, response: EQResponse?) {
                    // The same pattern as getEQList: filter by uuid, unregister, then resume once.
                    if (device.uuid != deviceId) return
                    device.unregisterDeviceListener(this)
                    if (response?.isSuccess == true) {
                        continuation.resume(response)
                    } else {
                        val exception = GetEQListFailException()
                        continuation.resumeWithException(exception)
                    }
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }
            device.registerDeviceListener(listener)
            device.getEQ(Tools.getBarPort(device))
        }

    private suspend fun syncNotifyEQInfo(eqResponse: EQResponse? = null, eqListResponse: EQListResponse? = null) {
        getEQFlow.tryEmit(OHVMEvent.GetEQEvent(eqResponse = eqResponse, eqListResponse = eqListResponse))
    }

    internal fun updateJsSoundbarFeature(rears: List<Rear>?) {
        Logger.d("OneCommanderGroupHybridViewModel", "updateJsSoundbarFeature() >>> [${device.uuid}] rear_speaker_status rsp:$rears")
        // When rearSpeaker is null it stays null, and only the status field is replaced. The outer
        // let always runs, so the copy of jsSoundbarFeature is always made.
        val newFeature = uiState.jsSoundbarFeature.rearSpeaker?.let {
            uiState.jsSoundbarFeature.rearSpeaker?.copy(rearSpeakerStatus = rears?.rearSpeakerStatus())
        }.let { uiState.jsSoundbarFeature.copy(rearSpeaker = it) }
        // uiState is replaced with a copy rather than changed in place, and the whole
        // soundbarFeature object is pushed to the page each time.
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    internal fun updateJsSoundbarFeatureBySurroundLevel(level: Int?) {
        val newFeature = uiState.jsSoundbarFeature.rearSpeaker?.let {
            uiState.jsSoundbarFeature.rearSpeaker?.copy(surroundLevel = level)
        }.let { uiState.jsSoundbarFeature.copy(rearSpeaker = it) }
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    internal fun updateJsSoundbarFeatureByPureVoice(status: Boolean?) {
        // Unlike the rear speaker updates, pureVoice is set whether or not rearSpeaker exists.
        val newFeature = uiState.jsSoundbarFeature.copy(pureVoice = status)
        uiState = uiState.copy(jsSoundbarFeature = newFeature)
        notificationInvoker?.notifyObj("soundbarFeature", Tools.toJSONObj(uiState.jsSoundbarFeature))
    }

    fun notifyBroadcastingByUpnp(prodSetting: ProdSettingResponse<*, *>) {
        val broadcastingInfo = BeanMap.toFlexListeningFeature(prodSetting)
        Logger.d("OneCommanderGroupHybridViewModel", "notifyBroadcastingByUpnp: $broadcastingInfo")
        notificationInvoker?.notifyObj("broadcastingInfo", Tools.toJSONObj(broadcastingInfo))
    }

}
