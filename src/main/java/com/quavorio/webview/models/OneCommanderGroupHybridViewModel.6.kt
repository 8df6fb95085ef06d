package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.command.one.bean.EQListItem
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.control.controller.RemoteControllerActivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.portalActivity
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.GetEQ
import com.quavorio.webview.NetworkInfo
import com.galsaza.utils.GsonUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OneCommanderGroupHybridViewModel(
    private val device: OneDevice,
    private val _networkCardVisible: MutableLiveData<Boolean>,
    private val eventStream: MutableSharedFlow<OHVMEvent>,
) : ViewModel(), IHybridViewModel<OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice> {

    lateinit var eqListCache: EQListResponse


    private fun handleEnterProductInfo(
        activity: Activity,
        device: OneDevice,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        Logger.d("OneCommanderGroupHybridViewModel", "handleEnterProductInfo()")
        ProductInfoActivity.launchProductInfoPage(activity, device = device)
        callback("0", null, null)
    }

    private fun handleEnterProductSettings(
        activity: CommonHybridActivity,
        device: OneDevice,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        // A true result from the launch maps to "0" and false maps to "-1".
        BaseProductSettingsActivity.portal(activity, device, 233)
            .let { if (it) "0" else "-1" }
            .let { callback(it, null, null) }
    }

    private fun EQListItem.isCustomEQ() = "0" == eqID

    private fun handleEnterCalibration(callback: (String, String?, JSONObject?) -> Unit) {
        // tryEmit drops the event when the flow has no buffer space, yet the callback still
        // reports "0".
        eventStream.tryEmit(OHVMEvent.ShowCalibrationGuideDialog)
        callback("0", null, null)
    }

    private fun handleEnterRemoteControl(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        activity.portalActivity(
            RemoteControllerActivity::class.java,
            getDevice()
        ).let { if (it) "0" else "-1" }
            .let { callback(it, null, null) }
    }

    suspend fun notifyNetworkInfo(isVisible: Boolean) {
        // A hidden card is still reported, with the not-displayed style and no network name.
        if (!isVisible) {
            notifyNetworkInfo(
                NetworkInfo(
                    status = EnumNetworkCardViewStyle.NOT_DISPLAYED.value,
                    ssid = null
                )
            )
            return
        }
        val eSSID = eSSIDFromCache()
        // A blank or absent stored network name means the device was never set up; any stored name
        // means it is set up but offline.
        val viewStyle = if (eSSID.isNullOrBlank()) {
            EnumNetworkCardViewStyle.NEVER_SETUP_BEFORE
        } else {
            EnumNetworkCardViewStyle.NETWORK_NOT_CONNECTED
        }
        notifyNetworkInfo(
            NetworkInfo(
                status = viewStyle.value,
                ssid = eSSID
            )
        )
    }

    private var featureSupport: FeatureSupport? = null

    private var sESSID: String? = null

    @Volatile
    private var sESSIDRestoreFlag: Boolean = false

    /**
     * Reads the network name stored for this device once, then answers from memory.
     */
    private suspend fun eSSIDFromCache(): String? {
        // The flag is set before the load finishes, so a second caller arriving during the load
        // gets the current null. If the context or uuid is missing, null stays cached for the life
        // of this ViewModel.
        if (sESSIDRestoreFlag) {
            return sESSID
        }
        sESSIDRestoreFlag = true
        return withContext(DISPATCHER_IO) {
            LocalCacheAdapter.getTargetDeviceCache(
                context = WAApplication.me ?: return@withContext null,
                uuid = getDevice().uuid ?: return@withContext null
            )
        }?.let { LocalCacheAdapter.toDecryptedIfNeed(it.essid, it.isEncrypted) }.also { sESSID = it }
    }

    fun refreshNetworkCardViewStyle() {
        // The network card shows only while the device is not online over Wi-Fi.
        _networkCardVisible.value = !getDevice().isWiFiOnline()
    }

    suspend fun syncBuildGetEQ(
        device: OneDevice,
        eqResponse: EQResponse? = null,
        eqListResponse: EQListResponse? = null
    ): GetEQ? {
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildGetEQ() >>> cached featSupport:\n${this.featureSupport}")
        // Feature support is fetched once and reused; a null result is retried on the next call.
        this.featureSupport = this.featureSupport ?: getFeatureSupport(device)
        val band: String? = this.featureSupport?.userEQ?.band
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildGetEQ() >>> featSupport:\n${GsonUtil.parseBeanToJson(this.featureSupport)}")
        Logger.d(
            "OneCommanderGroupHybridViewModel",
            "syncBuildGetEQ() >>> featSupport band:\n$band, ${band == "7"}"
        )
        // Only 7-band devices build from the EQ list; all others build from the single current EQ
        // setting.
        return if (this.featureSupport?.is7BandSupport() == true) syncBuild7BandsGetEQ(
            eqListResponse
        )
        else syncBuildNon7BandsGetEQ(eqResponse)
    }

    private suspend fun syncBuild7BandsGetEQ(eqListResponse: EQListResponse? = null): GetEQ? {
        val eqList = eqListResponse?: getEQList(getDevice())
        // The cache is written before the success check, so it also holds a failed response.
        // Reading it before any 7-band build throws, because it is lateinit.
        eqListCache = eqList
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuild7BandsGetEQ() >>> eqList:\n${GsonUtil.parseBeanToJson(eqListCache)}")
        if (!eqListCache.success()) {
            Logger.w("OneCommanderGroupHybridViewModel", "syncBuild7BandsGetEQ() >>> fail to get eq list")
            return null
        }
        return GetEQ(
            success = true,
            activeEQID = eqListCache.activeEQID,
            activeEQFavourite = "0",
            // Without preset support only the custom EQ is offered
            eqList = eqListCache.eqList.mapToEQList()
                ?.filter {
                    // With presetSupport equal to "true", every entry is kept; otherwise only
                    // entries with id "0" are kept, which isCustomEQ treats as the custom EQ.
                    this.featureSupport?.userEQ?.presetSupport=="true" || it.eqId == "0"
                }
        )
    }

    private suspend fun syncBuildNon7BandsGetEQ(eqResponse: EQResponse? = null): GetEQ {
        val eqRsp = eqResponse?: getEQ(getDevice())
        Logger.d("OneCommanderGroupHybridViewModel", "syncBuildNon7BandsGetEQ() >>> eqRsp:\n${GsonUtil.parseBeanToJson(eqRsp)}")
        return GetEQ(
            success = eqRsp.success(),
            activeEQID = eqRsp.eqSetting?.eqID,
            activeEQFavourite = eqRsp.eqSetting?.eqID,
            eqList = eqRsp.eqSetting.mapToEQList()
        )
    }

}
