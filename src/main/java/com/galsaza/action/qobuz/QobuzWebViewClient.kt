/*
 * Prepares a WebView for the Qobuz login page and watches its navigation to pick out an
 * authorization code. initWebView turns on JavaScript, DOM storage and zoom, then installs a
 * private client bound to the caller's callback, so it has to run before the page is loaded. The
 * client logs page events. When a redirect to DataUtils.sRedirectUrl carries the code parameter,
 * it reports onSuccess with that code. When the access-denied error comes back, it reports
 * onCancel. A null WebView is reported through onError and nothing is set up.
 */
package com.galsaza.action.qobuz

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galsaza.action.log.print_log.LogsUtil

object QobuzWebViewClient {
    fun initWebView(webView: WebView?, callback: LPQobuzAuthCallback?) {
        if (webView == null) {
            callback?.onError(Exception("WebView is null"))
            return
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.domStorageEnabled = true
        webView.requestFocus()
        webView.webViewClient = LpvrWebViewClient(callback)
    }

    private class LpvrWebViewClient(private val callback: LPQobuzAuthCallback?) : WebViewClient() {
        var bHasCode = false
        var strScope = "scope"
        /**
         * This is the query parameter name whose value is passed to onSuccess as the authorization
         * code.
         */
        var strCode = "code_autorisation"
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogsUtil.d("MUZO-UI", "Qobuz login onPageStarted = $url")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            LogsUtil.d("MUZO-UI", "Qobuz login onPageFinished = $url")
            super.onPageFinished(view, url)
        }


        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            LogsUtil.d(
                "MUZO-UI",
                "Qobuz login onReceivedError = $errorCode$description   failingUrl = $failingUrl"
            )
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * Only two kinds of URL are handled here: the redirect carrying the code and the
         * access-denied error. Returning true keeps the WebView from loading them, and any other
         * URL goes to the default handling.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url
            if (url != null) {
                val urlString = url.toString()
                // The query may carry the authorization code, so it is left out of the log
                LogsUtil.d(
                    "MUZO-UI",
                    "Qobuz login shouldOverrideUrlLoading = " + url.buildUpon().clearQuery().build()
                )
                if (urlString.contains(DataUtils.sRedirectUrl)) {
                    val paramNames = url.queryParameterNames
                    // The parameter names are scanned first, so a redirect without a code falls
                    // through to default loading instead of reporting a null code.
                    paramNames?.forEach { paramName ->
                        if (strCode == paramName) {
                            callback?.onSuccess(url.getQueryParameter(strCode))
                            // Loading stops once the code is handed over, so the redirect target
                            // is not shown in the view.
                            view?.stopLoading()
                            return true
                        }
                    }
                } else if (urlString.contains("error_description=Access+not+permitted.&error=access_denied")) {
                    callback?.onCancel()
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Receives the login outcome: the code on success, onError when no WebView was given, or
     * onCancel when access is denied.
     */
    interface LPQobuzAuthCallback {
        fun onSuccess(authCode: String?)
        fun onError(e: Exception?)
        fun onCancel()
    }
}
