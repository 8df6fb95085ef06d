/*
 * Shows a bundled HTML page from the app's one_app asset folder for a device passed in as JSON.
 * onResume decodes the intent extra into a RedirectDevice and checks that its linkFileName stays
 * inside that folder. It then builds linkUrl with query flags such as installed-app state and web
 * language, and calls initWebView, which configures the WebView, installs a client and loads
 * linkUrl. While mRedirectDevice is set, links the page tries to follow are handed to other apps
 * instead of loading in place, and the back icon closes the screen.
 */
package com.galsaza.view.redirect

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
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
import com.galsaza.action.lan.LocaleLan
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper
import java.io.IOException

class RedirectActivity : AppCompatActivity(), View.OnClickListener {

    private var backView: ImageView? = null
    private var webView: WebView? = null
    private var tvTitle: TextView? = null
    /**
     * Set in onResume before initWebView runs; the WebView client reads it to choose how a clicked
     * link is opened.
     */
    private var mRedirectDevice: RedirectDevice? = null
    /**
     * Rebuilt on every onResume: the asset branch assigns the base URL before appending one query
     * string, so queries never pile up across resumes.
     */
    private var linkUrl: String? = null
    private var localeLanList = arrayListOf(LocaleLan.LAN_EN, LocaleLan.LAN_FR, LocaleLan.LAN_ES, LocaleLan.LAN_PT, LocaleLan.LAN_DE, LocaleLan.LAN_IT, LocaleLan.LAN_NL, LocaleLan.LAN_NO, LocaleLan.LAN_FI, LocaleLan.LAN_RU, LocaleLan.LAN_SV, LocaleLan.LAN_PL, LocaleLan.LAN_SK, LocaleLan.LAN_DA, LocaleLan.LAN_AR, LocaleLan.LAN_JP, LocaleLan.LAN_KO, LocaleLan.LAN_TW, LocaleLan.LAN_ZH, LocaleLan.LAN_ID, LocaleLan.LAN_PTBR, LocaleLan.LAN_ESMX, LocaleLan.LAN_HE, LocaleLan.LAN_CS)
    companion object{
        var TAG = "RedirectActivity"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redirect_device)
        initView()
    }

    private fun initView() {
        backView = findViewById(R.id.iv_back)
        webView = findViewById(R.id.web_view)
        tvTitle = findViewById(R.id.tv_title)

        backView?.setOnClickListener(this)

        tvTitle?.visibility = View.GONE
        // clearCache(true) also drops disk-cached files, which together with LOAD_NO_CACHE in
        // initWebView means each load reads the asset page afresh.
        webView?.clearCache(true)
        webView?.clearHistory()

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
        // Both extras are read on every resume, so the page and its install flags are recomputed
        // whenever the screen comes back to the foreground.
        var str = intent.getStringExtra("RedirectDevice")
        var fromPage = intent.getStringExtra("from_page")
        // Gson maps JSON keys to fields by their SerializedName, so the extra must carry keys such
        // as deviceName and linkFileName.
        var redirectDevice: RedirectDevice = Gson().fromJson(str, RedirectDevice::class.java)
        LogsUtil.d(TAG, "onResume redirectDevice $redirectDevice")
        var locale_lan = LocaleLanConfigUtil.getLocaleLanForWeb()
        mRedirectDevice = redirectDevice
        // The file name is used only if isInsideAssetFolder accepts it; a null or rejected name
        // goes to the elvis branch instead.
        redirectDevice.linkFileName?.takeIf { isInsideAssetFolder(it) }?.let {
            linkUrl = "file:///android_asset/one_app/" + it
            LogsUtil.d(TAG, "onResume linkUrl before: $linkUrl")
            // With a device name the query is chosen by that name; without one it is chosen by the
            // exact relative file name.
            if (redirectDevice.deviceName != null) {
                val modeList = arrayListOf<String>("JBL Bar 5.0", "JBL Bar 5.1")
                when (redirectDevice.deviceName) {
                    in modeList -> {
                        // The device name is inserted as written, spaces included, followed by
                        // &lang= and the web language.
                        linkUrl += "?barName=${redirectDevice.deviceName}&lang=${locale_lan}"
                    }
                    "JBL Bar 9.1" -> {
                        // install is true or false depending on whether googleHomeIntent finds a
                        // launch intent for its package.
                        linkUrl += "?install=${googleHomeIntent(this@RedirectActivity) != null}&lang=${locale_lan}"
                    }
                    in arrayListOf("JBL PartyBox 110", "JBL PartyBox 310", "JBL PartyBox 710") -> {
                        linkUrl += "?install=${isAppInstalled(this@RedirectActivity, "com.ralteto.partybox")}&lang=${locale_lan}"
                    }
                    else -> {
                        linkUrl += "?lang=${LocaleLanConfigUtil.getLocaleLanForWeb()}"
                    }
                }
            }else{
                LogsUtil.d(TAG, "onResume linkFileName: $it")
                // Both checks compare the whole relative path, so only these two exact names get a
                // query here; any other file keeps the bare URL with no lang parameter.
                if (it == "src/jbl_portable.html") {
                    linkUrl += "?install=${isAppInstalled(this@RedirectActivity, "com.quavorio.ble.jbllink")}&lang=${locale_lan}"
                }
                if (it == "src/jbl_partybox.html") {
                    linkUrl += "?install=${isAppInstalled(this@RedirectActivity, "com.ralteto.partybox")}&lang=${locale_lan}"
                }
            }
            LogsUtil.d(TAG, "onResume linkUrl after: $linkUrl")
            // initWebView is reached only on this branch, after linkUrl has its final value.
            initWebView()
        } ?: run {
            linkUrl = "file:///android_asset/one_app/" + "?lang=${LocaleLanConfigUtil.getLocaleLanForWeb()}"
        }
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        // Transparent so the layout behind shows through until the page paints.
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.settings?.apply {
            javaScriptCanOpenWindowsAutomatically = true
            //加载webview界面适应手机屏幕 两个配合使用
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setDisplayZoomControls(false)//是否显示缩放按钮，默认 false

            //使内置的缩放功能是否生效
            setBuiltInZoomControls(true)
            //禁用或者启用 WebView 的所有缩放机制。默认为启用，此值为 true。
            setSupportZoom(false)
            setJavaScriptEnabled(true)//设置支持js
            allowFileAccess = true
            //使内置的缩放功能是否生效
            setDisplayZoomControls(true)
            setBuiltInZoomControls(true)
            // Compatibility mode lets the WebView load some insecure subresources on a secure page
            // by its own rules.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            blockNetworkImage = false
            textZoom = 100
            //支持存储
            domStorageEnabled = true
            databaseEnabled = true
            //允许加载本地html文件/false直接访问不了assets
            allowFileAccessFromFileURLs = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
        }
        webView?.visibility = View.VISIBLE
        // The client is installed before loadUrl, so the very first load already goes through
        // these callbacks.
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any certificate error cancels that request rather than proceeding with it.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val requestUrl = request?.url.toString()
                // stopLoading here plus returning true below keeps the WebView on the asset page
                // while another app opens the target.
                view?.stopLoading()
                LogsUtil.d(TAG, "shouldOverrideUrlLoading requestUrl: $requestUrl")
                LogsUtil.d(TAG, "shouldOverrideUrlLoading mRedirectDevice $mRedirectDevice")
                mRedirectDevice?.let {
                    var intent = Intent()
                    // Only the third bar name is special: if its launch intent exists that app
                    // starts and the clicked URL is ignored; otherwise, as for every other device,
                    // an ACTION_VIEW intent opens the clicked URL.
                    when (it.deviceName){
                        "JBL Bar 9.1" -> {
                            var googleHomeIntent = googleHomeIntent(this@RedirectActivity)
                            if (googleHomeIntent != null) {
                                this@RedirectActivity.startActivity(googleHomeIntent)
                            }else{
                                intent.action = Intent.ACTION_VIEW
                                var content_url = Uri.parse(requestUrl)
                                intent.data = content_url
                                this@RedirectActivity.startActivity(intent)
                            }

                        }
                        else -> {
                            intent.action = Intent.ACTION_VIEW
                            var content_url = Uri.parse(requestUrl)
                            intent.data = content_url
                            this@RedirectActivity.startActivity(intent)
                        }
                    }
                    // True tells the WebView not to load the URL itself.
                    return true
                }
                // Reached only when mRedirectDevice is null; the default result lets the WebView
                // navigate in place.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogsUtil.d(TAG, "onPageStarted url $url")
            }
        }
        // linkUrl is non-null here because onResume assigns it just before calling this method.
        linkUrl?.let {
            webView?.loadUrl(it)
            LogsUtil.d(TAG, "loadUrl: $it")
            webView?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Only the back icon is registered in initView, so any other id does nothing.
        when(v?.id){
            R.id.iv_back -> {
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun googleHomeIntent(context: Context): Intent? {
        // Returns null when the package has no launchable activity, which onResume turns into
        // install=false and the link handler into the ACTION_VIEW fallback.
        return context.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    private fun isInsideAssetFolder(fileName: String): Boolean {
        // Uri.parse splits the path on '/', so src/jbl_portable.html yields android_asset,
        // one_app, src, jbl_portable.html and passes; an empty name yields only two segments and
        // fails.
        val segments = Uri.parse("file:///android_asset/one_app/" + fileName).pathSegments
        if (segments.size < 3 || segments[0] != "android_asset" || segments[1] != "one_app") {
            return false
        }
        // Each segment is also split on backslashes, so a plain .. or . segment, or one like
        // a\..\b, rejects the whole name.
        return segments.none { segment ->
            segment.split('\\').any { part -> part == ".." || part == "." }
        }
    }

    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // A package with no launcher activity counts as not installed here.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        return launchIntent != null
    }

    /**
     * Compares each name listed for that asset path with fileName and returns the built URL on an
     * exact match; returns null if none matches or listing throws IOException.
     */
    private fun getFilePath(fileName: String): String? {
        try {
            val list = assets.list("file:///android_asset/one_app/")!!
            for (s in list) {
                if (s == fileName) {
                    val filePath = "file:///android_asset/one_app/" + "/" + fileName
                    LogsUtil.d(TAG, "getFilePath: $filePath")
                    return filePath
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
