package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.isNonePlayableDevice
import com.quavorio.log.Logger
import com.quavorio.multichannel.QSymphonyHelper
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.music.player.isMediaPlayerSupport
import com.quavorio.music.service.MusicServiceSDKHelper
import com.quavorio.portalActivity
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.GetEQ
import com.quavorio.webview.IHybridNotification
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import org.json.JSONObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class OneHybridViewModel(
    override val device: OneDevice,
    val launcher: ActivityResultLauncher<Intent>,
    val loginHelper: MusicServiceSDKHelper,
) : ViewModel(),
    IHybridViewModel<
            OneBusiness, DefaultSppBusinessSession,
            OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    /**
     * With default arguments there is no replay and no buffer, so events emitted while nothing
     * collects are dropped.
     */
    val eventStream = MutableSharedFlow<OHVMEvent>()
    override val tag: String = "OneHybridViewModel"
    var campaign: CampaignResponse? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var notificationInvoker: IHybridNotification? = null

    var primaryGreenLEDJob: Job? = null

    inner class OneDeviceListenerProxy(owner: LifecycleOwner) : IOneDeviceListener {
        private val owner: LifecycleOwner = owner
        private val activity: FragmentActivity? = owner as? FragmentActivity
    }

    private fun handleSetDeviceAudioSource(
        data: JsonObject?,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel", "AUDIO_SOURCE handleSet() >>> uuid[${device.uuid}] data:${data}")
        data?.let {
            data["activeAudioSourceId"]?.asString?.let {
                device.setDeviceAudioSource(SetDeviceAudioSourceRequest(it))
                callback("0", null, null)
                // Returning here keeps the callback to a single call. A null payload or a missing
                // id falls through to the "-1" reply.
                return
            }
        }
        callback("-1", null, null)
    }

    private fun handleGetQSymphonyInfo(
        data: JsonObject?,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        Logger.d("OneHybridViewModel", "handleGetQSymphonyInfo() >>> uuid[${device.uuid}] data:${data}")

        // Both lambdas are tied to viewModelScope, so no reply is sent once the ViewModel is
        // cleared. Success replies "0" with the info serialized through Gson.
        QSymphonyHelper.getQSymphonyInfo(viewModelScope, device, {
            Logger.d("OneHybridViewModel", "handleGetQSymphonyInfo#getQSymphonyInfo() >>> $it")
            val json = GsonUtil.parseBeanToJson(it)
            callback("0", "success", JSONObject(json))
        }, {
            Logger.e("OneHybridViewModel", "handleGetQSymphonyInfo#getQSymphonyInfo() >>> error")
            callback("-1", null, null)
        })
    }

    private fun handleEnterFullPlayer(
        device: OneDevice,
        activity: CommonHybridActivity,
        callback: (code: String, msg: String?, json: JSONObject?) -> Unit
    ) {
        // Neither early return below calls callback, so the page gets no reply when entry is
        // refused.
        if (device.isNonePlayableDevice) {
            Logger.w(
                "OneHybridViewModel",
                "handleEnterFullPlayer() >>> sub device not able to enter full player. [${device.uuid}]"
            )
            return
        }
        // Entry is allowed if the device is online over Wi-Fi or supports the media player.
        if (!device.isWiFiOnline && !device.isMediaPlayerSupport) {
            Logger.w(
                "OneHybridViewModel",
                "handleEnterFullPlayer() >>> device neither wifi online nor ble controllable. [${device.uuid}]"
            )
            return
        }
        activity.portalActivity(FullPlayerActivity::class.java, device)
        callback("0", null, null)
    }

    private suspend fun syncBuildGetEQ(
        device: OneDevice,
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null,
    ): GetEQ? {
        val featSupportExt = device.featSupportExt
        Logger.d(
            "OneHybridViewModel",
            "syncBuildGetEQ() >>> cached featSupport:\n${featSupportExt?.featSupport.toString()}"
        )
        // The cached feature support is preferred, and the device is queried only when none is
        // cached. The value is only logged. The branch below depends on support7BandsEq alone.
        val featSupport = device.featSupportExt?.featSupport ?: getFeatureSupport(device)
        Logger.d("OneHybridViewModel", "syncBuildGetEQ() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        // This reads the cache only, so it is null when featSupport above had to be fetched. It is
        // used for logging only.
        val band = device.featSupportExt?.featSupport?.userEQ?.band
        Logger.d("OneHybridViewModel", "syncBuildGetEQ() >>> featSupport band:\n$band, ${device.support7BandsEq}")

        return if (device.support7BandsEq) {
            syncBuild7BandsGetEQ(eqListResponse)
        } else {
            syncBuildNon7BandsGetEQ(eqResponse)
        }
    }

    private suspend fun syncBuild7BandsGetEQ(
        eqListResponse: EQListResponse? = null,
    ): GetEQ? {
        val eqListExt = device.eqListExt
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> cached eqList:\n${eqListExt?.data.toString()}")
        // A response passed in is used as is. The device is queried only when none is given.
        val responseLatest = eqListResponse ?: getEQList(device)
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> eqList:\n${GsonUtil.parseBeanToJson(responseLatest)}")
        // On failure null is returned, so the caller gets no GetEQ at all.
        if (!responseLatest.success()) {
            Logger.w("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> fail to get eq list")
            return null
        }
        val id = responseLatest.activeEQID
        // mapToEQList may yield null, which is passed on as a null eqList.
        val list = responseLatest.eqList.mapToEQList()
            ?.filter {
                device.supportPresetEq || it.eqId == "0" // filter out all preset eq if the device not supported
            }
        // The 7-band result always has support7Bands true and activeLeftEQ "0".
        return GetEQ(
            support7Bands = true,
            activeEQ = id,
            activeLeftEQ = "0",
            eqList = list,
        )
    }

    private suspend fun syncBuildNon7BandsGetEQ(
        eqResponse: EQResponse? = null,
    ): GetEQ {
        val eqExt = device.eqExt
        Logger.d("OneHybridViewModel", "syncBuild7BandsGetEQ() >>> cached eqRsp:\n${eqExt?.data.toString()}")
        val responseLatest = eqResponse ?: getEQ(device)
        Logger.d("OneHybridViewModel", "syncBuildNon7BandsGetEQ() >>> eqRsp:\n${GsonUtil.parseBeanToJson(responseLatest)}")
        val eqSetting = responseLatest.eqSetting
        // Here support7Bands only reflects whether the request succeeded. A null eqSetting leaves
        // both active ids null.
        return GetEQ(
            support7Bands = responseLatest.success(),
            activeEQ = eqSetting?.eqID,
            activeLeftEQ = eqSetting?.eqID,
            eqList = eqSetting.mapToEQList()
        )
    }

    companion object
}
