package com.quavorio.webview

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityHybirdBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base of the hybrid pages: shows activity_hybird with a CommonWebView in its webview_container,
 * hands the page's bridge requests to the subclass (IHybridBusinessEvents) and pushes the view
 * models' notifications to the page (WebViewBridge).
 */
abstract class CommonHybridActivity : AppCompatBaseActivity(), IHybridBusinessEvents, WebViewBridge {

    private var binding: ActivityHybirdBinding? = null
    private var webView: CommonWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hybird)
    }

    fun getBinding(): ActivityHybirdBinding? = binding

    private fun requireWebView(): CommonWebView = webView ?: CommonWebView(this, lifecycleScope, this).also {
        webView = it
        binding?.webviewContainer?.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Creates the web view and loads the page named by the "Bundle_Url" extra.
     */
    fun setupWebView() = loadUrlFromBundle()

    fun loadUrlFromBundle() = loadUrl(intent?.getStringExtra("Bundle_Url"))

    fun loadUrl(url: String?) {
        Logger.d(tag, "loadUrl() >>> $url")
        if (url.isNullOrBlank()) return
        requireWebView().loadUrl(url)
    }

    fun evaluateJavascript(script: String) {
        webView?.evaluateJavascript(script, null)
    }

    fun clearWebviewHistory() {
        webView?.clearHistory()
    }

    override fun notifyArray(eventName: String, params: JSONArray) {
        webView?.notification(eventName, params)
    }

    override fun notifyObj(eventName: String, params: JSONObject?) {
        webView?.notification(eventName, params)
    }

    override fun onDestroy() {
        webView?.run {
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
        super.onDestroy()
    }
}
