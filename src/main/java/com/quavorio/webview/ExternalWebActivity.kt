/*
 * Shows one web page full-screen in a WebView, with a progress bar and an optional title. Callers
 * go through start, which passes the URL and title as intent extras. onCreate inflates the
 * binding, sets it as content, then runs initViews. initViews stores the WebView and ProgressBar
 * in lateinit fields before attaching the clients, because the client callbacks read progressBar.
 * It loads the URL last, after the clients are attached. goBackOrFinish steps back through the
 * WebView history and closes the screen only when there is nothing left to go back to.
 */
package com.quavorio.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.quavorio.log.Logger2
import com.quavorio.widget.AppCompatBaseActivity
import com.quavorio.bar.app.databinding.ActivityExternalWebBinding

class ExternalWebActivity : AppCompatBaseActivity() {

    companion object {
        private const val TAG = "ExternalWebActivity"

        /**
         * The title extra is added only when it is non-null, and initViews also skips blank
         * titles, so the layout keeps its own title text in both cases.
         */
        fun start(
            activity: Activity,
            url: String,
            title: String?,
        ) {
            val intent = Intent(activity, ExternalWebActivity::class.java)
            intent.putExtra("web_url", url)
            title?.let {
                intent.putExtra("web_title", title)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    private fun bindWebClients() {
        webView.webChromeClient = object : WebChromeClient() {
            // newProgress runs from 0 to 100: for example, 45 sets the bar to 45 and keeps it
            // visible, while 100 hides it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Logger2.log(TAG) {
                    "onProgressChanged, newProgress: $newProgress"
                }
                progressBar.progress = newProgress
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

        webView.webViewClient = object : WebViewClient() {
            // Pages with certificate errors are never loaded.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handler?.cancel()
            }

            // Each new load resets the bar to 0 and shows it again, so the bar never starts from
            // the previous page's value.
            override fun onPageStarted(view: WebView, url: String, faviconBitmap: Bitmap?) {
                Logger2.log(TAG) { "onPageStarted: $url" }
                progressBar.progress = 0
                progressBar.visibility = View.VISIBLE
            }

            // Hides the bar even when onProgressChanged never reported 100 for this load.
            override fun onPageFinished(view: WebView, url: String) {
                Logger2.log(TAG) { "onPageFinished: $url" }
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun initViews(binding: ActivityExternalWebBinding) {
        val title = intent.getStringExtra("web_title")
        if (!title.isNullOrBlank()) {
            binding.tvTitle.text = title
        }
        webView = binding.webView
        progressBar = binding.progressBar

        bindWebClients()

        configureWebView()
    }

    /**
     * Renderer priority is bound, and because the waive flag is true it is lowered while the view
     * is not visible. Compatibility mode lets a secure page load some insecure subresources. With
     * no web_url extra, nothing is loaded and the WebView stays empty.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        settings.blockNetworkImage = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        val url = intent.getStringExtra("web_url")
        Logger2.log(TAG) {
            "web_url: $url"
        }

        if (url != null) {
            webView.loadUrl(url)
        }
    }

    /**
     * setActivity hands this activity to the layout's binding variable, and the lifecycle owner
     * lets lifecycle-aware bindings in the layout update.
     */
    private fun inflateBinding(): ActivityExternalWebBinding {
        val binding = ActivityExternalWebBinding.inflate(layoutInflater)
        binding.setActivity(this)
        binding.setLifecycleOwner(this)
        return binding
    }

    /**
     * Reads the webView lateinit field, so it must not run before initViews has assigned it.
     */
    fun goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = inflateBinding()
        setContentView(binding.root)
        initViews(binding)
    }
}
