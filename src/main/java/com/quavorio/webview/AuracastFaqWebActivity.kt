/*
 * Shows a web page whose URL comes from the "Bundle_Url" extra, which portal() puts into the
 * launching intent. Custom events from the page are only logged and never answered. Navigation is
 * answered with "0", and a pop request is acknowledged before the activity closes.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import com.quavorio.log.Logger
import org.json.JSONObject

class AuracastFaqWebActivity : CommonHybridActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.loadUrlFromBundle()
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: ((String?, String?, JSONObject?) -> Unit)
    ) {
        // The callback is not invoked here, so the page gets no reply to custom events.
        Logger.d(TAG, "onCustomEvent() >>> $eventName data: ${data?.toString()}")
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: ((String?, String?, JSONObject?) -> Unit)
    ) {
        Logger.d(TAG, "onNavigate() >>>")
        callback.invoke("0", null, null)
    }

    override fun onPopPage(callback: ((String?, String?) -> Unit)) {
        Logger.d(TAG, "onPopPage() >>> ")
        callback.invoke("0", "pop page")
        finish()
    }

    companion object {
        private const val TAG = "QuickStartGuideWebActivity"
        /**
         * The URL is passed on unchecked.
         */
        fun portal(activity: Activity, url: String) {
            val intent = Intent(activity, AuracastFaqWebActivity::class.java)
            intent.putExtra("Bundle_Url", url)
            activity.startActivity(intent)
        }
    }

}
