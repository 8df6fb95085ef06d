/*
 * Runs an Alexa login for one speaker device inside a WebView. It loads a splash page, exposes a
 * JavaScript bridge that the page calls to skip or start setup, and polls the device through
 * ApiRequest, first for a login-code URL and later for login status. initView picks the splash URL
 * from a preset avsResult or from the device's AVS info, while initCBLCode polls in the background
 * for the code URL, which setupAlexa loads once the page asks for it. When the web flow reports
 * authorization, initQuery and initTimeOut poll isAlexaLogin. loginSuccess, loginFailed or
 * loginBack then end in onBackKeyDown, which pops the fragment and posts an "amazon_login" event
 * with 1 or 0. The flags and URLs below are read and written from io-scheduler threads, the
 * JavaScript bridge thread and the main thread.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.quavorio.bar.app.R
import com.quavorio.bean.CommonEvent
import com.quavorio.log.Logger
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.UserPhoneInfo
import com.galsaza.utils.cbl.AlexaManager
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AlexaAvsInfo
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AmazonAlexaLoginStatusUtil

import config.GlobalUIConfig

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AlexaLoginWebViewFragment : FragTabBackBase() {

    companion object {
        val TAG: String = AlexaLoginWebViewFragment::class.java.simpleName
        private const val AMAZON_ALEXA = "AMAZON-ALEXA"
    }

    var cview: View? = null
    var webView: WebView? = null
    var dataInfo: DataFragInfo? = null
    /**
     * Volatile because it is written by the io-thread poller in initCBLCode and read by setupAlexa
     * on the JavaScript bridge thread.
     */
    @Volatile
    var url: String? = null
    /**
     * URL most recently loaded or queued for loading; loadLoginURL reads it on the main thread.
     */
    private var currentUrl: String? = null
    var headerView: View? = null
    var vTitle: TextView? = null
    private var vback: Button? = null

    var loadingLayout: RelativeLayout? = null

    private var webSettings: WebSettings? = null
    var tv_refresh: TextView? = null
    /**
     * When set before initView runs, the device AVS query is skipped and its product_id and
     * client_id feed the splash URL.
     */
    var avsResult: AlexaAvsInfo.AVS_Result? = null

    /**
     * Holds the code-URL poller; it is disposed as soon as a usable URL arrives, which stops
     * further ticks without firing doOnComplete.
     */
    private val mCBLDisposable = CompositeDisposable()
    private val mDisposable = CompositeDisposable()
    /**
     * Set when the page navigates to the null or cancel URL; the next HTTP error is then treated
     * as a failed login.
     */
    private var bNullWebAlexaURL: Boolean = false
    var from: Int? = 0

    /**
     * Once true, onDestroy no longer calls loginBack; every exit path sets it.
     */
    private var hasLoginResult = false
    private var loginSuccess: Boolean? = false
    private lateinit var uuid: String
    private lateinit var ip: String
    /**
     * Set when setup starts. It makes skipAlexa a no-op and lets the code poller load its URL
     * straight away.
     */
    @Volatile
    private var clickBtn = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.fragment_alexa_login_web_view, null)
        Logger.i("UI", "page=" + javaClass.getSimpleName() + ":onCreate")
        // A null device gives the string "null" here, because toString on a nullable returns it,
        // so both lateinit fields are always set before initView uses uuid.
        uuid = dataInfo?.deviceItem?.uuid.toString()
        ip = dataInfo?.deviceItem?.IP.toString()
        initView()
        bindSlots()
        initUtils()
        initCBLCode()
        return cview
    }

    override fun onResume() {
        super.onResume()
        Logger.d(AMAZON_ALEXA, "$TAG onResume")
        activity?.run {
            NavigationBarColorHelper.setNavigationBarColor(this)
        }
    }

    override fun initView() {
        super.initView()
        headerView = cview?.findViewById(R.id.vheader)
        vback = cview?.findViewById(R.id.vback)
        vTitle = cview?.findViewById<TextView>(R.id.vtitle)
        loadingLayout = cview?.findViewById(R.id.vlayout)
        webView = cview?.findViewById(R.id.webView)
        tv_refresh = cview?.findViewById(R.id.tv_refresh)
        
        // Clearing all cookies means no earlier web session is carried into this login page.
        CookieSyncManager.createInstance(context)
        CookieManager.getInstance().removeAllCookie()

        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            setSupportZoom(true)
        }?.also {
            webSettings = it
        }
        vback?.visibility = View.INVISIBLE
        webView?.requestFocus()
        webView?.clearCache(true)
        // Despite its name this is a WebViewClient, which handles page events, errors and
        // navigation.
        webView?.webViewClient = WebViewChromeClient()

        // Exposes WebAppInterface to page scripts as the global object AlexaSplashScreen.
        webView?.addJavascriptInterface(WebAppInterface(), "AlexaSplashScreen")

        // If avsResult is set but either id is null, no page is loaded at all.
        val result = avsResult
        if (result != null) {
            val productId = result.product_id
            val clientId = result.client_id
            if (productId != null && clientId != null) {
                gotoSplashView(uuid, productId, clientId)
            }
        } else {
            getAVSInfo()
        }
    }

    /**
     * Builds the splash URL through AlexaManager and loads it; the !! throws if that URL is null.
     * It then starts the diagnostic reachability logging.
     */
    private fun gotoSplashView(tmp_uuid: String, name: String, clientID: String) {
        val splashScreenUrl = AlexaManager.getSplashScreenUrl(tmp_uuid, name, clientID)
        currentUrl = splashScreenUrl
        webView?.loadUrl(splashScreenUrl!!)
        alexaAvailable()
    }

    /**
     * Asks the device at its IP for AVS info. A missing result or a failed request falls back to
     * the device uuid for all three splash parameters; a result with a null id loads nothing.
     */
    private fun getAVSInfo() {
        DeviceCustomerSettingAction.makeDeviceGetAvsInfo(
            dataInfo?.deviceItem?.IP,
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    Logger.i(AMAZON_ALEXA, "$TAG getAVSInfo $content")
                    val result = content?.run {
                        GsonParseUtil.getInstance().fromJson(this, AlexaAvsInfo::class.java)
                    }
                    when (result?.result) {
                        null -> {
                            gotoSplashView(uuid, uuid, uuid)
                        }
                        else -> {
                            val productId = result?.result?.product_id
                            val clientId = result?.result?.client_id
                            if (productId != null && clientId != null) {
                                gotoSplashView(uuid, productId, clientId)
                            }
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    Logger.i(AMAZON_ALEXA, "$TAG getAVSInfo ${t?.localizedMessage}")
                    gotoSplashView(uuid, uuid, uuid)
                }
            })
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener { onBackKeyDown() }
    }

    override fun initUtils() {
        super.initUtils()
        vTitle?.typeface =
            FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)

        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        StatusBarUtils.setCustomStatusBarColor(
            activity,
            true,
            GlobalUIConfig.color_navigationbar_bg
        )
    }

    /**
     * 20 ticks on the io scheduler, the first after 5 s and then every 5 s, so the poll ends after
     * about 100 s and then calls loginFailed unless a URL was found first.
     */
    private fun initCBLCode() {
        var cblDisposable = Flowable.intervalRange(0, 20, 5, 5, TimeUnit.SECONDS, Schedulers.io())
            .doOnComplete {
                loginFailed("initCBLCode")
            }
            .life(this)
            .subscribe { l ->
                Logger.d(AMAZON_ALEXA, "$TAG getCBLStatus $ip request")
                ApiRequest.getCBLStatus(ip).life(this).subscribe({ bean ->
                    Logger.d(AMAZON_ALEXA, "$TAG getCBLCode$l status:$bean")
                    when {
                        // In states 2, 3 and 4 the device is asked to log out, so a later tick can
                        // receive a fresh code; no URL is taken on those ticks.
                        bean.state == 3 || bean.state == 2 || bean.state == 4 -> {
                            ApiRequest.getCBLLogout(ip).life(this)
                                .subscribe({
                                    Logger.i(
                                        AMAZON_ALEXA,
                                        "$TAG logout status success ${it.value}"
                                    )
                                }, {
                                    Logger.i(
                                        AMAZON_ALEXA,
                                        "$TAG logout status failed. ${it?.localizedMessage}"
                                    )
                                })
                        }
                        else -> {
                            // msg is used as the login URL only when it contains "cbl-code";
                            // otherwise the tick is ignored and polling continues.
                            var loginUrl = bean.msg?.run {
                                takeIf { it.contains("cbl-code") }
                            }
                            loginUrl?.run {
                                if (UserPhoneInfo.isLanguageJapan()) {
                                    // Case-insensitive replacement of every "us" with "jp" in the
                                    // URL when the phone language is Japanese.
                                    loginUrl = loginUrl?.replace("us", "jp", true)
                                }
                                url = loginUrl
                                // If the user already started setup, the URL is loaded now;
                                // otherwise setupAlexa loads it later from url.
                                if (clickBtn) {
                                    currentUrl = url
                                    loadLoginURL()
                                }
                                mCBLDisposable.dispose()
                            }
                        }
                    }
                }, {
                    // A failed status request only hides the loading dialog; the remaining ticks
                    // still run.
                    queryFail()
                }
                )
            }
        mCBLDisposable.add(cblDisposable)
    }

    /**
     * Posted to Dispatchers.Main because callers run on io or bridge threads.
     */
    private fun queryFail() {
        GlobalScope.launch(Dispatchers.Main){
            showLoading(false)
        }
        Logger.d(AMAZON_ALEXA, "$TAG queryFail")
    }

    private fun showLoading(showLoading: Boolean) {
        WAApplication.me.showProgDlg(activity, showLoading, "")
    }

    /**
     * The WebView is touched only inside the main-thread coroutine, because callers include the io
     * poller and the JavaScript bridge.
     */
    private fun loadLoginURL() {
        Logger.d(AMAZON_ALEXA, "$TAG loadLoginURL: $currentUrl")
        GlobalScope.launch(Dispatchers.Main) {
            showLoading(true)
            currentUrl?.also {
                webView?.loadUrl(it)
            }
        }
    }

    /**
     * Records a failed result and pops the page 1.5 s later through a main-looper Handler, so it
     * can be called from any thread.
     */
    fun loginFailed(error:String) {
        hasLoginResult = true
        loginSuccess = false
        Handler(Looper.getMainLooper()).postDelayed({ onBackKeyDown() }, 1500)
        Logger.d(AMAZON_ALEXA, "$TAG loginFailed $error")
    }

    /**
     * Called from the page's setUpAlexa on the bridge thread. It starts the 10-minute status
     * timeout, and loads the code URL now if it is already known; otherwise initCBLCode loads it
     * when it arrives because clickBtn is set.
     */
    fun setupAlexa() {
        initTimeOut()
        GlobalScope.launch(Dispatchers.Main) {
            showLoading(true)
        }
        clickBtn = true
        url?.run {
            currentUrl = url
            loadLoginURL()
        }
    }

    private fun loginBack(){
        hasLoginResult = true
        onBackKeyDown()
    }

    private fun initTimeOut() {
        // Ticks at 1, 2 … 10 minutes; on completion after the tenth minute the login counts as
        // failed.
        var disposable = Flowable.intervalRange(0, 10, 1,1, TimeUnit.MINUTES, Schedulers.io())
            .doOnComplete {
                loginFailed("initTimeOut")
            }
            .lifeOnMain(this)
            .subscribe { l ->
            ApiRequest.isAlexaLogin(ip).filter {
                // The filter drops false replies, so loginSuccess runs only when the device
                // reports it is logged in.
                return@filter it
            }.subscribe({
                loginSuccess()
            }, {
                queryFail()
            })
        }
    }

    /**
     * Shows loading for 500 ms, then moves the device's entry from the not-logged-in list to the
     * logged-in list with type OPTION_1. It also refreshes dataInfo.deviceItem from the device
     * manager and pops back; the event then carries 1.
     */
    private fun loginSuccess(){
        hasLoginResult = true
        loginSuccess = true
        Logger.d(AMAZON_ALEXA, "$TAG loginSuccess")
        GlobalScope.launch(Dispatchers.Main) {
            showLoading(true)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            showLoading(false)
            val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
            val loginItem = AmazonAlexaLoginStatusUtil.getNoLoginItem(uuid)
            loginItem?.item_type = SETTING_ITEM_TYPE.OPTION_1
            AmazonAlexaLoginStatusUtil.addLoginItem(loginItem)
            AmazonAlexaLoginStatusUtil.removeNoLoginItem(loginItem)
            dataInfo?.deviceItem = deviceItem
            onBackKeyDown()
        }, 500)
    }

    /**
     * Worked timing: tick i arrives at 3+3i s, and the filter keeps i 0–9 and 10, 12 … 18. That
     * gives 15 queries at 3…30 s and then 33, 39, 45, 51 and 57 s; completion after tick 19 at 60
     * s calls loginFailed. Each authorizing navigation starts one of these pollers.
     */
    private fun initQuery() {
        // Polls every 3 s for the first ten ticks, then every other tick
        mDisposable.add(Flowable.intervalRange(0, 20, 3, 3, TimeUnit.SECONDS, Schedulers.io())
            .filter { it < 10 || it % 2 == 0L }
            .doOnComplete {
                loginFailed("initQuery")
            }
            .life(this)
            .subscribe {
                ApiRequest.isAlexaLogin(ip).filter {
                    it
                }.subscribe({
                    loginSuccess()
                    // Disposing stops the remaining ticks, so doOnComplete and its loginFailed
                    // never fire after a success.
                    mDisposable.dispose()
                }, {
                    queryFail()
                }
                )
            })
    }

    /**
     * Methods here are called by page JavaScript on a WebView background thread, not the main
     * thread; the msg argument is not used.
     */
    inner class WebAppInterface {

        @JavascriptInterface
        fun skipAlexa(msg: String) {
            Logger.d(AMAZON_ALEXA, "$TAG splash skipAlexa ")
            // Once setup has started, a later skip request from the page is ignored.
            if (clickBtn) return
            GlobalScope.launch(Dispatchers.Main) {
                // loginBack marks a result without setting loginSuccess, so the posted event
                // carries 0.
                loginBack()
            }

        }

        @JavascriptInterface
        fun setUpAlexa(msg: String) {
            Logger.d(AMAZON_ALEXA, "$TAG splash setUpAlexa ")
            setupAlexa()
        }
    }

    inner class WebViewChromeClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.i(AMAZON_ALEXA, "$TAG onPageStarted $url")
            tv_refresh?.visibility = View.GONE
            showLoading(true)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Logger.i(AMAZON_ALEXA, "$TAG onPageFinished")
            // On the redirect page the script clicks the element with id cbl-continue-button
            // without user input, and the loading dialog stays up for the next page.
            if (url.contains("redirect_get_request")){
                view.evaluateJavascript("this.document.getElementById(\"cbl-continue-button\").click()") {
                    Logger.i(AMAZON_ALEXA, "$TAG cbl-continue-button auto click")
                }
            }else{
                tv_refresh?.visibility = View.GONE
                showLoading(false)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling aborts any page load that has a certificate error.
            handler?.cancel()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            Logger.d(AMAZON_ALEXA, "$TAG onReceivedError ${error.errorCode} ${error.description}")
            showLoading(false)
            tv_refresh?.visibility = View.VISIBLE
            // Besides showing the refresh text, this logs Wi-Fi, connectivity and DNS reachability
            // for diagnosis.
            alexaAvailable()
        }

        override fun shouldOverrideUrlLoading(view: WebView, resource: WebResourceRequest): Boolean {
            val url = resource.url.toString()
            Logger.d(AMAZON_ALEXA, "$TAG shouldOverrideUrlLoading $url")
            // Authorized URLs start status polling, and the null or cancel URLs arm
            // bNullWebAlexaURL for onReceivedHttpError.
            when {
                url.contains("successfully_authorized_user_code") ||
                        url.contains("code_already_authorized") -> {
                    initQuery()
                }
                TextUtils.equals(url, "https://alexa-voice-service-setup.amazon.com/null") -> {
                    bNullWebAlexaURL = true
                }
                // Lowercasing makes the cancel-URL check case-insensitive.
                url.lowercase(Locale.ROOT).contains("cancelurl&continueurl") -> {
                    bNullWebAlexaURL = true
                }
            }
            // The super call returns false, so the WebView still loads every URL itself.
            return super.shouldOverrideUrlLoading(view, resource)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (bNullWebAlexaURL) {
                // The flag is cleared first, so only the first HTTP error after such a navigation
                // fails the login.
                bNullWebAlexaURL = false
                loginFailed("no thanks null url error.")
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        Logger.i(AMAZON_ALEXA, "$TAG onBackKeyDown")
        // Setting hasLoginResult here keeps onDestroy from calling loginBack and re-entering this
        // method.
        hasLoginResult = true
        GlobalScope.launch(Dispatchers.Main) {
            showLoading(false)
        }
        AlbumMetadataUpdater.me().notifyAlarmContextChanged("")
        // When the activity is finishing or destroyed, neither the pop nor the event happens.
        if (activity?.isDestroyed == true || activity?.isFinishing == true){
            return
        }
        try {
            // Any exception from popBack is swallowed, so the event below is still posted.
            FragTabUtils.popBack(activity)
        }catch (e:Exception){

        }
        EventBus.getDefault().post(CommonEvent("amazon_login").also {
            // The value is 1 only after loginSuccess and 0 for failure, skip, back press or
            // destroy.
            it.value = if (loginSuccess == true)1 else 0
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A page destroyed without any result still goes through onBackKeyDown, which pops the
        // fragment and posts value 0.
        if (!hasLoginResult)
            loginBack()
    }

    /**
     * Diagnostic only: it logs Wi-Fi state, connectivity and DNS resolution of two hosts on the IO
     * dispatcher, and the results do not change the login flow.
     */
    private fun alexaAvailable() {
        GlobalScope.launch(Dispatchers.IO) {
            val wifiEnabled = NetworkUtils.getWifiEnabled()
            val connected = NetworkUtils.isConnected()
            Logger.d(AMAZON_ALEXA, "$TAG wifiEnabled:$wifiEnabled connected:$connected")
            NetworkUtils.isAvailableByDnsAsync("alexa-voice-service-setup.amazon.com") {
                Logger.d(AMAZON_ALEXA, "$TAG isAvailableByDns alexa: $it")
            }
            NetworkUtils.isAvailableByDnsAsync("www.amazon.com") {
                Logger.d(AMAZON_ALEXA, "$TAG isAvailableByDns amazon: $it")
            }
        }
    }

}
