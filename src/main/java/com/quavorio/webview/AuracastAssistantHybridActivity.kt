/*
 * Opens a hybrid web page for one device found by UUID and passes the page's custom events to a
 * device-specific view model. launch() checks pid and uuid, fetches the assistant URL and starts
 * the activity with URL and UUID extras. init() then looks the device up in DeviceStore, loads the
 * URL and builds the view model, which observes this activity's lifecycle and gets the activity as
 * its notification invoker. Navigation requests are answered with "0", and pop requests are
 * acknowledged before the screen closes.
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
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.webview.models.PartyBoxAuracastAssistantHybridViewModel
import com.quavorio.webview.models.PartyBoxAuracastAssistantHybridViewModelFactory
import kotlinx.coroutines.launch
import org.json.JSONObject

class AuracastAssistantHybridActivity : CommonHybridActivity() {

    /**
     * Set only after the lookup in init() succeeds, so it stays null when init() finishes early.
     */
    private var device: BaseDevice<*, *, *, *, *, *>? = null
    /**
     * Stays null when init() finishes early, so onCustomEvent then calls nothing through it.
     */
    var hybridViewModel: IHybridViewModel<*, *, *, *, *, *, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // Missing extras become empty strings, so the blank check below also covers an absent
        // UUID.
        val uuid = intent.getStringExtra("Bundle_UUID") ?: ""
        val url = intent.getStringExtra("Bundle_Url") ?: ""
        Logger.d(TAG, "init() >>> uuid[$uuid] url:$url")

        // Returning right after finish() keeps a blank UUID from loading any page or building a
        // view model.
        if (uuid.isBlank()) {
            Logger.e(TAG, "init() >>> invalid input value. uuid[$uuid]")
            finish()
            return
        }

        val device = DeviceStore.find(uuid)
        if (device == null) {
            Logger.e(TAG, "init() >>> cant find device by uuid[$uuid]")
            finish()
            return
        }

        Logger.i(
            TAG, "init() >>> UUID[${device.uuid}],hashCode[${
                device.hashCode()
            }]"
        )

        super.loadUrl(url)

        this.device = device
        buildViewModles(device)
    }

    /**
     * Throws for unsupported device types because mapOnlineViewModel does, and that exception
     * leaves onCreate.
     */
    private fun buildViewModles(device: BaseDevice<*, *, *, *, *, *>) {
        val viewModel = mapOnlineViewModel(device)
        hybridViewModel = viewModel
        viewModel.notificationInvoker = this

        lifecycle.addObserver(viewModel)

        Logger.i(
            TAG, "buildViewModels() >>> target device:\n" +
                    device.toString()
        )
    }

    private fun mapOnlineViewModel(device: BaseDevice<*, *, *, *, *, *>):
            IHybridViewModel<*, *, *, *, *, *, *> {
        // Only PartyBoxDevice is mapped; every other device type ends in IllegalArgumentException.
        return when (device) {


            is PartyBoxDevice -> {
                val uuid = device.uuid ?: ""
                // ViewModelProvider scoped to this activity hands back the existing instance after
                // recreation, so the factory with uuid and launcher is used only when none exists
                // yet.
                ViewModelProvider(
                    this,
                    PartyBoxAuracastAssistantHybridViewModelFactory(this, uuid, launcher)
                ).get(PartyBoxAuracastAssistantHybridViewModel::class.java)
            }

            else -> {
                throw IllegalArgumentException("Un support device type currently:${device.productLine}")
            }
        }
    }


    companion object {
        private const val TAG = "AuracastAssistantHybridActivity"

        /**
         * Returns false and starts nothing when pid or uuid is blank or no assistant URL is
         * available; pid is only checked, never put in the intent.
         */
        fun launch(activity: Activity, pid: String?, uuid: String?): Boolean {
            if (pid.isNullOrBlank() || uuid.isNullOrBlank()) {
                return false
            }

            val targetUrl = HybridTools.getAuracastAssistantUrl() ?: return false

            val intent = Intent(activity, AuracastAssistantHybridActivity::class.java)
            intent.putExtra("Bundle_Url", targetUrl)
            intent.putExtra("Bundle_UUID", uuid)
            activity.startActivity(intent)
            return true
        }
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: ((String?, String?, JSONObject?) -> Unit)
    ) {
        // lifecycleScope cancels this work when the activity is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // no repeats, 15 s timeout; reports "-1" to the page on timeout
            Tools.repeatWithTimeout(
                0,
                15000L,
                {
                    hybridViewModel?.onCustomEvent(
                        this@AuracastAssistantHybridActivity,
                        eventName,
                        data,
                        callback
                    )
                },
                {
                    callback.invoke("-1", null, null)
                }
            )
        }
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: ((String?, String?, JSONObject?) -> Unit)
    ) {
        // Navigation is not handled here; the page gets "0" at once.
        callback.invoke("0", null, null)
    }

    override fun onPopPage(callback: ((String?, String?) -> Unit)) {
        // The page is answered before finish() so the callback runs while the activity is still
        // open.
        callback.invoke("0", "pop page")
        finish()
    }
}
