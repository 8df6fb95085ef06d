/*
 * Hybrid web screen built on CommonHybridActivity: start puts the URL under the "Bundle_Url"
 * extra, and onCreate calls the base setupWebView. The overrides answer the page's bridge
 * requests. A pop request replies with code "0" and then closes the screen, and a navigate request
 * is just acknowledged with "0". A custom event is handed to the activity-scoped FaqViewModel in a
 * coroutine.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class FaqWebActivity : CommonHybridActivity() {
    companion object {
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, FaqWebActivity::class.java)
            intent.putExtra("Bundle_Url", url)
            activity.startActivity(intent)
        }
    }

    private val viewModel by viewModels<FaqViewModel>()

    /**
     * The callback runs before finish, so the reply reaches the page while the activity is still
     * open.
     */
    override fun onPopPage(callback: (code: String?, message: String?) -> Unit) {
        Logger.log("QuickStartGuideWebActivity", "onPopPage() >>> ")
        callback("0", "pop page")
        finish()
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, payload: JSONObject?) -> Unit
    ) {
        Logger.log("QuickStartGuideWebActivity", "onNavigate() >>>")
        callback("0", null, null)
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, message: String?, payload: JSONObject?) -> Unit
    ) {
        Logger.log(
            "QuickStartGuideWebActivity",
            "onCustomEvent() >>> $eventName data: ${data?.toString()}"
        )
        // lifecycleScope cancels this work if the activity is destroyed, and the callback is then
        // left to the view model to invoke.
        lifecycleScope.launch(AppDispatchers.Default) {
            viewModel.onCustomEvent(
                this@FaqWebActivity,
                eventName,
                data,
                callback
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setupWebView()
    }
}
