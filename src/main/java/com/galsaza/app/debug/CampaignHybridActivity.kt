/*
 * Hosts a campaign web page in a hybrid container and answers the page's bridge calls. Callers
 * open it through start with a URL and an optional device uuid. The uuid stays in the intent, and
 * device resolves it through DeviceStore on each read. Custom events from the page are routed in
 * onCustomEvent. Banner events become FirebaseEventManager reports tagged with that device. Each
 * callback gets "0" on success or "-1" with a message on failure.
 */
package com.galsaza.app.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quavorio.FirebaseEventManager
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.HybridTools
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.models.IHybridViewModel
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch
import org.json.JSONObject

class CampaignHybridActivity :
    CommonHybridActivity(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    companion object {
        private const val TAG = "CampaignHybridActivity"
        private const val BUNDLE_UUID = "bundle_uuid"

        /**
         * The URL is passed through HybridTools.appendUnionParams before it is stored under
         * "Bundle_Url". The uuid extra is added only when it is non-null, so without one device
         * reads as null.
         */
        fun start(context: Context, url: String, uuid: String?) {
            val intent = Intent(context, CampaignHybridActivity::class.java)
            intent.putExtra("Bundle_Url", HybridTools.appendUnionParams(url))
            if (uuid != null) {
                intent.putExtra(BUNDLE_UUID, uuid)
            }
            context.startActivity(intent)
        }
    }

    override val tag: String
        get() = TAG

    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    override var notificationInvoker: IHybridNotification? = null

    /**
     * This looks the device up again on every read rather than caching it, so it follows changes
     * in DeviceStore. It is null when the intent carries no uuid.
     */
    override val device: BaseDevice<*, *, *, *, *, *>?
        get() = intent.getStringExtra(BUNDLE_UUID)?.let { DeviceStore.find(it) }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity is set up first, and only then is the page URL loaded.
        super<CommonHybridActivity>.onCreate(savedInstanceState)
        loadUrlFromBundle()
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, extra: JSONObject?) -> Unit
    ) {
        // Handlers run in lifecycleScope, so they are cancelled when the activity is destroyed.
        // Event names other than the two listed do nothing, and their callback is never invoked.
        lifecycleScope.launch {
            when (eventName) {
                "enterBrowserWebPage" -> onCustomEvent(this@CampaignHybridActivity, eventName, data, callback)
                "sendCampaignBannerEventAction" -> handleSendCampaignBannerEventAction(data, callback)
            }
        }
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, extra: JSONObject?) -> Unit
    ) {
        // Every navigation request is acknowledged with "0", but no page change happens here.
        callback("0", null, null)
    }

    override fun onPopPage(callback: (code: String?, message: String?) -> Unit) {
        // The success reply is sent before finish() closes the activity.
        callback("0", "pop page")
        finish()
    }

    fun handleSendCampaignBannerEventAction(
        data: JsonObject?,
        callback: (code: String?, message: String?, extra: JSONObject?) -> Unit
    ) {
        Logger.d(TAG, "handleSendCampaignBannerEventAction() >>> data: $data")
        if (data == null) {
            return callback("-1", "data is null", null)
        }
        try {
            // For example, {"event_action":"click","slot":"2"} gives the name "click" and
            // dimensions {slot=2}. Without the key, the name falls back to
            // "CampaignBannerEventName".
            val eventName = data.takeIf { it.keySet().contains("event_action") }
                ?.get("event_action")?.asString
                ?: "CampaignBannerEventName"
            val dimensions = data.keySet()
                .filter { it != "event_action" }
                .associateWith { data.get(it).asString }
            FirebaseEventManager.report(eventName, device, dimensions)
            Logger.d(TAG, "handleSendCampaignBannerEventAction() >>> eventName: $eventName, dimensions: $dimensions")
            callback("0", "success", null)
        } catch (throwable: Throwable) {
            // Any failure, including a bad value in data, is reported as "-1" with the throwable's
            // message.
            callback("-1", throwable.message, null)
        }
    }
}
