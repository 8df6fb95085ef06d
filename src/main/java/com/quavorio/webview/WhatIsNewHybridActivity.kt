/*
 * Shows a web page describing what is new on a device and answers that page's requests.
 * launchActivity accepts only a OneDevice, looks up the page URL and puts the device's identifiers
 * and OneOS versions into the intent. onCreate reads these extras back into fields, finds the
 * device again by uuid in DeviceStore, clears its OneOS version history and binds a
 * WhatIsNewViewModel to the activity lifecycle. Events from the page arrive in onCustomEvent.
 * "getWhatsNewStatus" is answered from the stored fields, and every event is also passed to the
 * view model under a timeout fallback.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.modelName
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.WhatIsNewViewModel
import com.quavorio.webview.models.WhatIsNewViewModelFactory
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

class WhatIsNewHybridActivity : CommonHybridActivity() {
    companion object {
        private const val TAG = "WhatIsNewHybridActivity"
        private const val BUNDLE_PRODUCT_LINE = "Bundle_PRODUCT_LINE"
        private const val PID = "PID"
        private const val CID = "CID"
        private const val MODELNAME = "MODELNAME"
        private const val ONEOSVER = "ONEOSVER"
        private const val PREONEOSVER = "PREONEOSVER"

        fun launchActivity(
            activity: Activity?,
            device: BaseDevice<*, *, *, *, *, *>? = null
        ): Boolean {
            // Any other device type, including null, returns false so the caller knows nothing was
            // started.
            if (device !is OneDevice) {
                return false
            }
            activity?.run {
                // If no URL is found, the method returns false before any intent is built.
                val url = HybridTools.getWhatIsNewUrl(this) ?: return false
                Logger.d(TAG, "url: $url")
                val intent = Intent(this, WhatIsNewHybridActivity::class.java).apply {
                    putExtra("Bundle_Url", url)
                    // onCreate reads "Bundle_UUID" back to find the same device in DeviceStore.
                    putExtra("Bundle_UUID", device.uuid)
                    putExtra(PID, device.pid)
                    putExtra(CID, device.cid)
                    putExtra(MODELNAME, device.modelName())
                    putExtra(ONEOSVER, device.getOneOsVer())
                    putExtra(PREONEOSVER, device.getPrevOneOsVer())
                }
                startActivity(intent)
                return true
            }
            // This is reached only when activity is null.
            return false
        }
    }

    @JvmField
    var viewModel: IHybridViewModel<*, *, *, *, *, *, *>? = null

    var pId: String? = null

    var cId: String? = null

    var modelName: String? = null

    var oneOSVer: String? = null

    var preOneOSVer: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.loadUrlFromBundle()
        val uuid = intent?.getStringExtra("Bundle_UUID")
        // launchActivity puts no such extra, so this is -1 when launched from there; it is only
        // logged.
        val productLineOri = intent.getIntExtra(BUNDLE_PRODUCT_LINE, -1)
         pId = intent.getStringExtra(PID)
         // cId and modelName default to "01" and preOneOSVer to "0.0", while pId and oneOSVer stay
         // null when absent; these are the values getWhatsNewStatus reports.
         cId = intent.getStringExtra(CID) ?: "01"
         modelName = intent.getStringExtra(MODELNAME) ?: "01"
         oneOSVer = intent.getStringExtra(ONEOSVER)
         preOneOSVer = intent.getStringExtra(PREONEOSVER) ?: "0.0"
        // online mode for common device
        Logger.d(TAG, "initAsOnline() >>> uuid[$uuid] productLine[$productLineOri]")
        // A missing or blank uuid closes the activity before a view model is created, so viewModel
        // stays null.
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "initAsOnline() >>> invalid input value. uuid[$uuid]")
            finish()
            return
        }

        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.e(TAG, "initAsOnline() >>> cant find device by uuid[$uuid] and productLineOri[$productLineOri]")
            finish()
            return
        }
        // The history is cleared only after the device lookup succeeds.
        device.clearHistoryOneOSVersion()
        // The model observes this activity's lifecycle and gets the activity as its notification
        // target.
        viewModel = ViewModelProvider(this, WhatIsNewViewModelFactory(this, null)).get(WhatIsNewViewModel::class.java).apply {
            lifecycle.addObserver(this)
            notificationInvoker = this@WhatIsNewHybridActivity
            gattConnectStatusListener = null
            Logger.i(TAG, "onCreate()")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the observer that onCreate added.
        viewModel?.run {
            lifecycle.removeObserver(this)
        }
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: ((code: String?, message: String?, data: JSONObject?) -> Unit)
    ) {
        Logger.d(TAG, "eventName: $eventName, data: $data")
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The reply has code "0" and a JSONObject built from the Gson serialization of the
            // five fields; there is no early return, so this event is also forwarded below.
            if ("getWhatsNewStatus" == eventName) {
                    val whatsNewStatus = WhatsNewStatus(pId, cId, oneOSVer, preOneOSVer, modelName)

                    callback("0", null, JSONObject(GsonUtil.parseBeanToJson(whatsNewStatus)))
            }

            // The second lambda answers "-1" with no data; it is passed alongside the 9000 ms
            // argument.
            Tools.repeatWithTimeout(0, 9000L, {
                viewModel?.onCustomEvent(
                    this@WhatIsNewHybridActivity,
                    eventName,
                    data,
                    callback
                )
            }, {callback("-1", null, null)})
        }
    }

    private fun handleStartOnBoarding(
        activity: WhatIsNewHybridActivity,
        data: JsonObject?,
        callback: ((code: String?, message: String?, data: JSONObject?) -> Unit)
    ) {
        // Null data is answered with "-1" at once.
        if (data == null) {
            callback("-1", null, null)
            return
        }
        val nearbyProduct = GsonUtil.parseJsonToBean(data.toString(), NearbyProduct::class.java)
        if (nearbyProduct != null) {
            nearbyProduct.id?.let { DeviceStore.findOne(it) }
        }
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: ((code: String?, message: String?, data: JSONObject?) -> Unit)
    ) {
        // Navigation requests are acknowledged with "0", and no page change happens here.
        callback("0", null, null)
    }

    override fun onPopPage(callback: ((code: String?, message: String?) -> Unit)) {
        // The page gets "0" before the whole activity finishes.
        callback("0", "pop page")
        finish()
    }
}
