package com.quavorio.webview.models

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.FirebaseEventManager
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.portalUrl
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.streaming.roon.RoonReadyManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.RoonReadyStatus
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val logTag: String = "OneCommanderGroupHybridViewModel"

/**
 * Hybrid view model for a grouped OneDevice. The Roon Ready campaign is kept between calls so that
 * the copy and redeem handlers use the coupon the status handler fetched.
 */
class OneCommanderGroupHybridViewModel(
    override val device: OneDevice
) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    /**
     * Written only by handleGetRoonReadyStatus. Until it holds a non-blank device coupon code, the
     * copy and redeem handlers do nothing.
     */
    var campaign: CampaignResponse? = null

    var featureSupport: FeatureSupport? = null

    private fun handleGetFlexListeningFeature(
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            var result: ProdSettingResponse<*, *>? = null
            // result stays null when pureVoice is absent or unsupported. notifyBroadcasting still
            // runs, so the callback is always answered with "0".
            featureSupport?.pureVoice?.takeIf { it.isSupport }?.run {
                result = device.getProSetting(barPort = Tools.getBarPort(device))
            }
            notifyBroadcasting(func, result)
        }
    }

    fun notifyBroadcasting(
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        prodSetting: ProdSettingResponse<*, *>?,
    ) {
        val flexListeningFeature = BeanMap.toFlexListeningFeature(prodSetting)
        Logger.d(logTag, "FlexListeningFeature: $flexListeningFeature")
        func("0", null, Tools.toJSONObj(flexListeningFeature))
    }

    private fun reportCampaignBanner(
        dut: BaseDevice<*, *, *, *, *, *>,
        campaign: CampaignResponse?,
    ) {
        // Campaign ids are joined with ";" into one event parameter, for example ids 3 and 7 give
        // "3;7". A null campaign or null list reports nothing.
        campaign?.campaigns?.map {
            it.id
        }?.joinToString(";")?.let {
            Logger.d(logTag, "roon_ready_firebase $it")
            FirebaseEventManager.report(
                "event_campaign_banner",
                dut,
                mapOf("di_campaign_ids" to it)
            )
        }
    }

    private fun handleGetRoonReadyStatus(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        val roonReadySupport = device.featSupportExt?.featSupport?.isRoonReadySupport ?: false
        Logger.d(logTag, "handleGetRoonReadyStatus() roonReady support $roonReadySupport")
        val featSupport = device.featSupportExt?.featSupport
        Logger.d(logTag, "handleGetRoonReadyStatus() featSupport $featSupport")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // No reply is sent when the card was already clicked or Roon Ready is unsupported. The
            // web page gets a callback only on the supported, unclicked path.
            device.uuid.let { uuid ->
                if (RoonReadyManager.hasClickRoonReadyCard(uuid)) {
                    return@launch
                }

                if (roonReadySupport) {
                    // The cached campaign short-circuits only when its coupon code is non-blank. A
                    // missing or blank cached coupon falls through to the remote fetch, which
                    // overwrites campaign, possibly with null.
                    campaign = RoonReadyManager.getCampaignFromCache(uuid)

                    campaign?.couponCampaign?.data?.let {
                        if (!it.deviceCouponCode.isNullOrBlank()) {
                            RoonReadyStatus(
                                isRoonReadyAvailable = true,
                                couponCode = it.deviceCouponCode,
                            ).run {
                                reportCampaignBanner(device, campaign)
                                func(
                                    "0",
                                    null,
                                    JSONObject(GsonUtil.parseBeanToJson(this))
                                )
                            }
                            return@launch
                        }
                    }

                    campaign = RoonReadyManager.getRemoteCouponCampaign(device)

                    val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
                    // Availability follows the coupon alone, and the banner is reported only when
                    // a coupon exists. A failed or empty fetch still replies, with
                    // isRoonReadyAvailable false.
                    RoonReadyStatus(
                        isRoonReadyAvailable = !couponCode.isNullOrBlank(),
                        couponCode = couponCode
                    ).run {
                        if (!couponCode.isNullOrBlank())
                            reportCampaignBanner(device, campaign)
                        func(
                            "0",
                            null,
                            JSONObject(GsonUtil.parseBeanToJson(this))
                        )
                    }
                }
            }
        }
    }

    private fun handleCopyCouponCode(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        Logger.d(logTag, "onCustomEvent() >>> handleCopyCouponCode")
        campaign?.couponCampaign?.data?.deviceCouponCode?.takeIf {
            it.isNotBlank()
        }?.run {
            val clipboard: ClipboardManager =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return@run
            val clip = ClipData.newPlainText("Copied Text", this)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun handleToRoonReadyWeb(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        Logger.d(logTag, "onCustomEvent() >>> handleToRoonReadyWeb")
        campaign?.couponCampaign?.data?.deviceCouponCode?.takeIf {
            it.isNotBlank()
        }?.let { couponCode ->
            val configUrl =
                AppConfigurationUtils.getRoonRedeemFormat()?.format(couponCode)
            val defaultUrl = "https://roon.link/redeem?code=%s".format(couponCode)

            activity.portalUrl(configUrl, defaultUrl)
        }
    }

    private fun handleEnterQSG(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        pidFromJS: String?,
    ) {
        Logger.d(logTag, "handleEnterQSG()")
        // A null pid, an unknown model or a model without a QSG url sends no callback.
        pidFromJS?.let { pid ->
            val configration = AppConfigurationUtils.getModelConfig(pid)
            configration?.urls?.urlQsg?.let { url ->
                Logger.d(logTag, "launchQsg pid: $pid, \nurls: $url")
                loadingUrlInAppWebView(activity, url, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
                func("0", null, null)
            }
        }
    }

    private fun handleEnterProductSupport(
        activity: CommonHybridActivity,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit,
        pidFromJS: String?,
    ) {
        Logger.d(logTag, "handleEnterProductSupport()")
        // As with the quick start guide, the callback fires only when a support url is found for
        // the pid.
        pidFromJS?.let { pid ->
            val configration = AppConfigurationUtils.getModelConfig(pid)
            configration?.urls?.urlSupport?.let { url ->
                Logger.d(logTag, "handleEnterProductSupport pid: $pid, \nurls: $url")
                loadingUrlInAppWebView(activity, url, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
                func("0", null, null)
            }
        }
    }

    private fun loadingUrlInAppWebView(
        activity: CommonHybridActivity,
        linkUrl: String,
        title: String
    ) {
        Logger.d(logTag, "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(
            activity,
            linkUrl,
            title
        )
    }

    /**
     * This device parameter shadows the class property. The play info sent is fixed and does not
     * depend on it.
     */
    private fun handleGetPlayInfo(
        activity: FragmentActivity,
        device: OneDevice,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        // The bridge call is acknowledged first, then the fixed play info is pushed.
        func("0", null, null)
        val playInfo = PlayInfo(
            status = 5,
            artistName = "Audio",
            albumName = "Wireless TV"
        )
        notifyPlayInfo(playInfo)
    }

    fun notifyDeviceInfo() {
        val deviceInfo =
            BeanMap.toDeviceInfo(
                device,
                if (device.isWiFiOnline()) EnumDeviceInfoStatus.WIFI_CONNECTED else EnumDeviceInfoStatus.BLE_CONNECTED,
                device.groupInfoExt?.groupInfo
            )
        notifyDeviceInfo(deviceInfo)
    }

    private fun handleSecondaryDeviceInfos() {
        val secondaryDeviceInfoList =
            with(BeanMap) { device.toSecondaryDeviceInfoList() }
        notifySecondaryDeviceInfos(secondaryDeviceInfoList)
    }

    private fun handleVolumeChange(
        device: OneDevice,
        data: JsonObject?,
        func: (resultCode: String, errMsg: String?, byteArray: JSONObject?) -> Unit
    ) {
        // A missing data object or "volume" key is ignored without a reply. The value is rounded
        // through Tools before it is applied.
        data?.get("volume")?.asInt?.let {
            Logger.i(logTag, "handleVolumeChange() >>> volume[$it]")
            device.remoteVolume = Tools.roundPercentage(it)
            func("0", null, null)
        }
    }
}
