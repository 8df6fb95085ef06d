package com.quavorio.webview.models

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.FirebaseEventManager
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.connect.syncSetGeneralConfig
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multiroom.MultiRoomLearnMoreActivity
import com.quavorio.portalActivity
import com.quavorio.portalUrl
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.streaming.roon.RoonReadyManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JsLightInfo
import com.quavorio.webview.RoonReadyStatus
import com.quavorio.webview.toJsBassBoostInfo
import com.quavorio.widget.ColorPickerDialog
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.TopPanelActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class OneHybridViewModel(

    private val device: OneDevice,

    ) : ViewModel(),
    IHybridViewModel<
            OneBusiness,
            DefaultSppBusinessSession,
            OneBTDevice,
            OneRole,
            OneAuracastRole,
            DeviceItem,
            OneDevice> {

    /**
     * Copy and redeem read the coupon code from this field, so they do nothing until the Roon
     * Ready status handler has stored a campaign with a code.
     */
    var campaign: CampaignResponse? = null

    /**
     * Must be assigned before the colour picker opens, because it is read for the dialog's initial
     * colour and accessing an unassigned lateinit property throws.
     */
    lateinit var uiState: UiState

    private var notificationInvoker: IHybridNotification? = null

    override fun setNotificationInvoker(invoker: IHybridNotification?) {
        this.notificationInvoker = invoker
    }

    override fun getNotificationInvoker() = notificationInvoker

    private fun reportCampaignBanner(dut: BaseDevice<*, *, *, *, *, *>, campaignResponse: CampaignResponse?) {
        val campaigns = campaignResponse?.campaigns ?: return
        // Campaign ids 3 and 7 are reported as "3;7"; an empty campaign list gives an empty
        // string.
        val ids = campaigns.map { it.id }.joinToString(";")
        Logger.d("OneHybridViewModel", "roon_ready_firebase $ids")
        FirebaseEventManager.report("event_campaign_banner", dut, mapOf("di_campaign_ids" to ids))
    }

    private fun handleGetRoonReadyStatus(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        val roonReadySupport = device.featSupportExt?.featSupport?.isRoonReadySupport() == true
        Logger.d("OneHybridViewModel", "handleGetRoonReadyStatus() roonReady support $roonReadySupport")
        Logger.d("OneHybridViewModel", "handleGetRoonReadyStatus() featSupport ${device.featSupportExt?.featSupport}")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Returns without invoking the callback when the card was already clicked or Roon
            // Ready is unsupported, so the page gets no status reply at all in those cases.
            if (RoonReadyManager.hasClickRoonReadyCard(device.UUID) || !roonReadySupport) {
                return@launch
            }
            // Use the cached campaign when it already carries a coupon code
            campaign = RoonReadyManager.getCampaignFromCache(device.UUID)
            val cachedCouponCode = campaign?.couponCampaign?.data?.deviceCouponCode
            if (!cachedCouponCode.isNullOrBlank()) {
                val status = RoonReadyStatus(true, cachedCouponCode)
                reportCampaignBanner(device, campaign)
                callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
                return@launch
            }
            campaign = RoonReadyManager.getRemoteCouponCampaign(device)
            val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
            // The available flag is false for a null or blank code, but the status is still sent
            // back with "0".
            val status = RoonReadyStatus(!couponCode.isNullOrBlank(), couponCode)
            if (!couponCode.isNullOrBlank()) {
                reportCampaignBanner(device, campaign)
            }
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        }
    }

    private fun handleCopyCouponCode(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> handleCopyCouponCode")
        // With no stored code nothing is copied and the callback is never invoked.
        val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
        if (!couponCode.isNullOrBlank()) {
            val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            manager.setPrimaryClip(ClipData.newPlainText("Copied Text", couponCode))
        }
    }

    private fun handleToRoonReadyWeb(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> handleToRoonReadyWeb")
        val couponCode = campaign?.couponCampaign?.data?.deviceCouponCode
        if (!couponCode.isNullOrBlank()) {
            // The configured format takes precedence; the literal below is only the fallback. A
            // "%s" format with code "AB12" yields the URL ending "code=AB12".
            val redeemUrl = AppConfigurationUtils.getRoonRedeemFormat()?.let { String.format(it, couponCode) }
            val defaultUrl = String.format("https://roon.link/redeem?code=%s", couponCode)
            activity.portalUrl(redeemUrl, defaultUrl)
        }
    }

    private fun handleEnterQSG(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d("OneHybridViewModel", "handleEnterQSG()")
        // A null pid or a model without this URL returns without invoking the callback.
        if (pidFromJS == null) {
            return
        }
        val urlQsg = AppConfigurationUtils.getModelConfig(pidFromJS)?.urls?.urlQsg ?: return
        Logger.d("OneHybridViewModel", "launchQsg pid: $pidFromJS, \nurls: $urlQsg")
        loadingUrlInAppWebView(activity, urlQsg, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
        callback.invoke("0", null, null)
    }

    private fun handleEnterProductSupport(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d("OneHybridViewModel", "handleEnterProductSupport()")
        if (pidFromJS == null) {
            return
        }
        val urlSupport = AppConfigurationUtils.getModelConfig(pidFromJS)?.urls?.urlSupport ?: return
        Logger.d("OneHybridViewModel", "handleEnterProductSupport pid: $pidFromJS, \nurls: $urlSupport")
        loadingUrlInAppWebView(activity, urlSupport, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
        callback.invoke("0", null, null)
    }

    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.d("OneHybridViewModel", "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    private fun handleSetBassBoostInfo(callback: (String, String?, JSONObject?) -> Unit, data: JsonObject) {
        viewModelScope.launch {
            runCatching {
                // A missing "value" key sends null as the config value instead of failing.
                val value = data.get("value")?.asString
                device.syncSetGeneralConfig(GeneralConfigType("Bass Boost EQ", value))
                callback.invoke("0", null, null)
            }.onFailure { e ->
                callback.invoke("-1", e.message, null)
            }
        }
    }

    private fun handleGetBassBoostInfo(callback: (String, String?, JSONObject?) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val response = device.syncGetGeneralConfig(GeneralConfigType("Bass Boost EQ"))
                // A null response or a non-integer value throws here; runCatching turns that into
                // a "-1" reply carrying the exception message.
                val intValue = response!!.toIntValue()!!
                callback.invoke("0", null, Tools.toJSONObj(intValue.toJsBassBoostInfo()))
            }.onFailure { e ->
                callback.invoke("-1", e.message, null)
            }
        }
    }

    private fun handleEnterMultiRoom(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        if (activity.portalActivity(MultiRoomLearnMoreActivity::class.java, device)) {
            callback.invoke("0", null, null)
        } else {
            callback.invoke("-1", null, null)
        }
    }

    private fun handleEnterColorPicker(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        // The outcome is pushed as a "lightInfo" notification rather than through the callback,
        // which this handler never invokes. A picked 0xFF3366CC becomes red 51, green 102, blue
        // 204.
        ColorPickerDialog(activity, { color: Int ->
            // Split the picked ARGB colour into its red, green and blue channels
            val picker = ColorPicker(0, color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff)
            (device as OneBusiness).setColorPicker(picker)
            // uiState is replaced with a copy so the next dialog opens on the colour just picked.
            uiState = uiState.copy(colorPicker = picker)
            // Nothing reaches the page when no notification invoker is set.
            getNotificationInvoker()?.notifyObj(
                "lightInfo",
                Tools.toJSONObj(JsLightInfo.fromUltimateLight(uiState.ultimateLight, picker))
            )
        }, uiState.colorPicker.color).show()
    }

    private fun handleEnterTopPanelSettings(activity: CommonHybridActivity, callback: (String, String?, JSONObject?) -> Unit) {
        // Reports "0" whatever portalActivity returns, unlike the multi-room handler.
        activity.portalActivity(TopPanelActivity::class.java, device)
        callback.invoke("0", null, null)
    }

    companion object

}
