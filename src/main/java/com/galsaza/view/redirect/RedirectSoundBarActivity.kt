package com.galsaza.view.redirect

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.quavorio.bar.app.R
import com.quavorio.utils.Utils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper

class RedirectSoundBarActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in onResume only when the parsed device has a linkFileName; initWebView appends the
     * language query before loading it.
     */
    private var linkUrl: String? = null
    private var mRedirectDevice: RedirectDevice? = null
    private var backView: ImageView? = null
    private var webView: WebView? = null
    private var tvTitle: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redirect_soundbar)
        initView()
    }

    private fun initView() {
        backView = findViewById<ImageView>(R.id.iv_back)
        webView = findViewById<WebView>(R.id.web_view)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        backView?.setOnClickListener(this)
        webView?.clearCache(true)
        webView?.clearHistory()
    }

    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
        // Runs on every resume, so coming back from RedirectActivity parses the same extra again
        // and reloads the page.
        val redirectDeviceStr = intent.getStringExtra("RedirectDevice")
        intent.getStringExtra("from_page")
        val redirectDevice: RedirectDevice = Gson().fromJson(redirectDeviceStr,RedirectDevice::class.java)
        LogsUtil.d(TAG, "redirectDevice $redirectDevice")
        this.mRedirectDevice = redirectDevice
        val linkFileName: String? = redirectDevice.linkFileName
        if (linkFileName != null) {
            linkUrl = "file:///android_asset/one_app/$linkFileName"
            initWebView()
        }
    }


    private fun initWebView() {
        // Colour 0 is fully transparent, so the layout behind the WebView shows through the page.
        webView?.setBackgroundColor(0)
        val cs = webView?.settings
        if (cs != null) {
            cs.setJavaScriptCanOpenWindowsAutomatically(true)
            cs.useWideViewPort = true
            cs.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            cs.displayZoomControls = false
            cs.javaScriptEnabled = true
            cs.allowFileAccess = true
            cs.builtInZoomControls = true
            cs.setSupportZoom(false)
            cs.loadWithOverviewMode = true
            cs.displayZoomControls = true
            cs.builtInZoomControls = true
            cs.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cs.blockNetworkImage = false
            cs.setTextZoom(100)
            cs.setDomStorageEnabled(true)
            cs.setDatabaseEnabled(true)
            cs.setAllowFileAccessFromFileURLs(true)
            cs.setLoadsImagesAutomatically(true)
            cs.setDefaultTextEncodingName("utf-8")
            // Never uses the cache, so each load reads the current asset files.
            cs.cacheMode = WebSettings.LOAD_NO_CACHE
            cs.allowFileAccess = true
        }
        webView?.visibility = View.VISIBLE
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel() // Reject pages with SSL certificate errors
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Links in the page use custom strings such as "bartype:5.1", which are matched
                // exactly below.
                val barType = request?.url.toString()
                view?.stopLoading()
                LogsUtil.d(TAG, "shouldOverrideUrlLoading barType: $barType")
                val i = Intent(this@RedirectSoundBarActivity, RedirectActivity::class.java)
                val mRedirectDevice = RedirectDevice()
                // A URL matching no branch leaves the new device with its default fields, and
                // RedirectActivity is still started with it.
                when (barType) {
                    "bartype:5.0" -> {
                        mRedirectDevice.deviceName = "JBL Bar 5.0"
                        mRedirectDevice.linkFileName = "src/jbl_bar.html"
                    }
                    "bartype:5.1" -> {
                        mRedirectDevice.deviceName = "JBL Bar 5.1"
                        mRedirectDevice.linkFileName = "src/jbl_bar.html"
                    }
                    "bartype:9.1" -> {
                        mRedirectDevice.deviceName = "JBL Bar 9.1"
                        mRedirectDevice.linkFileName = "src/google_home.html"
                    }
                }
                // Serialized under the same "RedirectDevice" key that onResume reads, so the next
                // activity gets the format this one parses.
                val redirectDevice: String = Gson().toJson(mRedirectDevice)
                i.putExtra("RedirectDevice", redirectDevice)
                startActivity(i)
                // True tells the WebView that the app has handled the URL, so the WebView does not
                // load it.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogsUtil.d(TAG, "onPageStarted url $url")
            }
        }
        // Example: with a web language value of "en", the URL becomes ...jbl_bar.html?lang=en; the
        // log shows the URL without the query.
        linkUrl?.let {
            val language: String = LocaleLanConfigUtil.getLocaleLanForWeb()
            webView?.loadUrl("$it?lang=$language")
            LogsUtil.d(TAG, "loadUrl: $it")
            webView?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // initView registers this listener only on the back image.
        if (v?.id == R.id.iv_back) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    companion object {
        var TAG: String = "RedirectSoundBarActivity"
    }
}
