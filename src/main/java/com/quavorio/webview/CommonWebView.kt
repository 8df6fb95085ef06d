/*
 * Hosts the app's hybrid web pages, handing their bridge calls to native code and sending the
 * answers back as script. init() sets up rendering, storage and file access, installs the page and
 * console clients, and exposes a CustomJSBridge under the name "AndroidObj". Bridge calls arrive
 * through the IHybridRawEvents overrides and are passed on to businessListener. Its reply is
 * turned into script by HybridTools.formatCallback, carrying the page's callbackID, and run in the
 * page. Native-side events reach the page the same way through formatNotification. While
 * businessListener is null, events other than logging get no answer.
 */
package com.quavorio.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

class CommonWebView : WebView, IHybridRawEvents {
    private var businessListener: IHybridBusinessEvents? = null
    /**
     * Set in every secondary constructor before init(), because linkJSInterface hands it to the
     * bridge.
     */
    private var scope: CoroutineScope

    /**
     * Convenience form that delegates with null attributes.
     */
    constructor(context: Context,
                scope: CoroutineScope,
                eventsListener: IHybridBusinessEvents?) : this(context, null, scope, eventsListener)

    constructor(context: Context,
                attrs: AttributeSet?,
                scope: CoroutineScope,
                eventsListener: IHybridBusinessEvents?) : super(context, attrs) {
        // Both fields must be assigned before init(). Otherwise the bridge would be built with an
        // unset scope.
        this.scope = scope
        this.businessListener = eventsListener
        init()
    }

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int,
                scope: CoroutineScope,
                eventsListener: IHybridBusinessEvents?) : super(context, attrs, defStyleAttr) {
        this.scope = scope
        this.businessListener = eventsListener
        init()
    }

    companion object {
        private const val TAG = "CommonWebView"
        private const val TAG_CONSOLE = "CommonWebViewConsole"
        private const val LOGGER = "WebViewLogger"
    }

    private fun init() {
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        overScrollMode = OVER_SCROLL_NEVER
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWebViewClient(CustomWebViewClient())
        setWebChromeClient(CustomWebChromeClient())

        // Removes these interface names if present, so pages cannot call them.
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")

        settings.run {
            savePassword = false
            javaScriptEnabled = true
            allowContentAccess = true
            databaseEnabled = true
            domStorageEnabled = true
            // The directory comes from getDir with mode 0, which is private to the app.
            @Suppress("DEPRECATION")
            setDatabasePath(context.getDir("database", 0).path)

            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false

            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setEnableSmoothTransition(true)
            useWideViewPort = true
            loadWithOverviewMode = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        linkJSInterface()
    }

    /**
     * The bridge gets both evaluation paths: a suspending one for answers it must wait for, and a
     * callback one for fire-and-forget calls.
     */
    private fun linkJSInterface() {
        addJavascriptInterface(
            CustomJSBridge(
                scope,
                this,
                this::syncEvaluateJS,
                this::asyncEvaluateJS
            ),
            "AndroidObj"
        )
    }

    /**
     * The listener replies through the lambda with a code, a message and a result. That reply is
     * wrapped with this callbackID so the page can match it to its own request.
     */
    override fun onCustomEvent(eventName: String?, data: JsonObject?, callbackID: String?) {
        Logger.d(TAG, "onCustomEvent() >>> eventName[$eventName] data:$data callbackID[$callbackID]")
        businessListener?.run {
            onCustomEvent(eventName, data) { code, msg, result ->
                val script = HybridTools.formatCallback(
                    code = code,
                    msg = msg,
                    callbackID = callbackID,
                    data = result
                )

                // Scripts answering getProductImage are left out of the log; all other event
                // replies are logged in full.
                if (eventName != "getProductImage") {
                    Logger.d(TAG, "onCustomEvent() >>> exe script:$script")
                }

                evaluateJavascript(script) { }
            }
        }
    }

    override fun onNavigate(pageTitle: String?, pageName: String?, isPush: String?, data: JsonObject?, callbackID: String?) {
        Logger.d(TAG, "onNavigate() >>> pageTitle[$pageTitle] pageName[$pageName] isPush[$isPush] data:$data callbackID[$callbackID]")
        businessListener?.run {
            onNavigate(pageTitle, pageName, isPush, data) { code, msg, result ->
                val script = HybridTools.formatCallback(
                    code = code,
                    msg = msg,
                    callbackID = callbackID,
                    data = result
                )

                Logger.d(TAG, "onNavigate() >>> exe script:$script")
                evaluateJavascript(script) { }
            }
        }
    }

    override fun onPopPage(callbackID: String?) {
        Logger.d(TAG, "onPopPage() >>> ")
        businessListener?.run {
            onPopPage { code, msg ->
                val script = HybridTools.formatCallback(
                    code = code,
                    msg = msg,
                    callbackID = callbackID,
                    data = null
                )

                Logger.d(TAG, "onPopPage() >>> exe script:$script")
                evaluateJavascript(script) { }
            }
        }
    }

    override fun onLogger(event: LoggerEvent, callbackID: String?) {
        // Null or blank messages are dropped. No reply script is evaluated for logging, so
        // callbackID plays no part here.
        if(event.message.isNullOrBlank()) return
        // level: 0 debug, 1 info, 2 warn, 3 error
        when(event.level) {
            0 -> Logger.d(LOGGER, event.message)
            1 -> Logger.i(LOGGER, event.message)
            2 -> Logger.w(LOGGER, event.message)
            3 -> Logger.e(LOGGER, event.message)
            else -> Logger.d(LOGGER, event.message)
        }
    }

    /**
     * Pushes a native event with an object payload into the page. Backslashes are stripped only
     * from the logged copy, not from the script that runs.
     */
    internal fun notification(eventName: String?, params: JSONObject?) {
        val script = HybridTools.formatNotification(
            eventName = eventName,
            params = params
        )

        Logger.d(TAG, "notification json object >>> exe script:${script.replace("\\", "")}")
        evaluateJavascript(script) { }
    }

    internal fun notification(eventName: String?, params: JSONArray?) {
        val script = HybridTools.formatNotification(
            eventName = eventName,
            params = params
        )

        Logger.d(TAG, "notification json array >>> exe script:${script.replace("\\", "")}")
        evaluateJavascript(script) { }
    }

    /**
     * Suspends until the page returns the JSON-encoded value of the script's last expression. For
     * example, "1+1" yields "2" and a string 'a' yields "\"a\"". It switches to
     * DISPATCHER_FAST_MAIN because evaluateJavascript is called from the view's thread.
     */
    internal suspend fun syncEvaluateJS(
        javascript: String
    ): String = withContext(DISPATCHER_FAST_MAIN) {
        suspendCoroutine { cont ->
            evaluateJavascript(javascript) {
                cont.resume(it)
            }
        }
    }

    /**
     * Returns at once; cb, if given, receives the result later.
     */
    internal fun asyncEvaluateJS(
        javascript: String, cb: ValueCallback<String>?
    ) = evaluateJavascript(javascript, cb)

    /**
     * Besides destroying the view, this clears its history, its cache including disk files, and
     * form data.
     */
    override fun destroy() {
        super.destroy()
        Logger.d(TAG, "destroy() >>> ")
        clearHistory()
        clearCache(true)
        clearFormData()
    }

    private inner class CustomWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger.d(TAG, "shouldOverrideUrlLoading() >>> $url")
            val target = Uri.parse(url)
            val page = Uri.parse(view.url.orEmpty())
            // Only the page's own site (or its own local files) stays in this view with the bridge;
            // any other link opens in the browser, as the pages' enterBrowserWebPage does.
            if ((target.host ?: target.scheme).equals(page.host ?: page.scheme, ignoreCase = true)) {
                view.loadUrl(url)
            } else {
                runCatching { view.context.startActivity(Intent(Intent.ACTION_VIEW, target)) }
            }
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling stops the load, so a page with a certificate error is never shown.
            handler?.cancel()
            Logger.e(TAG, "SSL Error blocked: ${error?.url}")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.d(TAG, "onPageFinished() >>> $url")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.d(TAG, "onPageStarted() >>> $url")
        }
    }

    private inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * Every console line is copied to the log; the default result is kept.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Logger.d(TAG_CONSOLE, "web console: ${consoleMessage?.message()}")
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * Replaces the listener; bridge events after this call go to the new one.
     */
    fun setListener(eventsListener: IHybridBusinessEvents) {
        businessListener = eventsListener
    }
}
